package com.evvitra.wallpaper.drumsetbestwallpaper;

/**
 * The ad settings for opening a screen, parsed from one text of eight values separated by commas,
 * in this order: maxShows, maxClicks, skip, period, most, network, adUnitId, holdingPeriod.
 * A missing or empty value gives 0 or "", so the empty text asks for no ad.
 */
public class undertake {

    // Daily caps, compared with getaway.showsToday and getaway.clicksToday.
    public long maxShows;
    public long maxClicks;
    // shouldShow's skip, period and most.
    public long skip;
    public long period;
    public long most;
    // Network name for getaway.setNetwork, ad unit id for getaway.loadAndShow.
    public String network;
    public String adUnitId;
    // loadAndShow's holding period in ms.
    public long holdingPeriod;

    public undertake(String text) {
        String[] values = text.split(",", -1);
        maxShows = number(values, 0);
        maxClicks = number(values, 1);
        skip = number(values, 2);
        period = number(values, 3);
        most = number(values, 4);
        network = word(values, 5);
        adUnitId = word(values, 6);
        holdingPeriod = number(values, 7);
    }

    private static String word(String[] values, int index) {
        return index < values.length ? values[index].trim() : "";
    }

    private static long number(String[] values, int index) {
        String value = word(values, index);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

}
