package com.evvitra.wallpaper.drumsetbestwallpaper;

/**
 * The "grateful" preference as Gson reads it: one JSON object whose indicates41 text undertake
 * parses.
 */
public class sudhanshu {

    public String indicates41;

}
