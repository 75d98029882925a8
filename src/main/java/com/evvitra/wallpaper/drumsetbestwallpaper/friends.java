/*
 * Plain data holder pairing a sudhanshu value with a long.
 */
package com.evvitra.wallpaper.drumsetbestwallpaper;

public class friends {

    public sudhanshu debugging;
    public long conflicts;

}
