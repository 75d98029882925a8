package com.evvitra.wallpaper.drumsetbestwallpaper;

/**
 * The ad settings for opening a screen, parsed from one text of eight values separated by commas,
 * in this order: peter, nonlinear, kosher, mccartney, spelling, scattered, crusade, debugger.
 * A missing or empty value gives 0 or "", so the empty text asks for no ad.
 */
public class undertake {

    // Daily caps: shows (compared with getaway.showsToday) and finishes or clicks (getaway.clicksToday).
    public long peter;
    public long nonlinear;
    // shouldShow's skip, period and most.
    public long kosher;
    public long mccartney;
    public long spelling;
    // Network name for getaway.setNetwork, ad unit id for getaway.loadAndShow.
    public String scattered;
    public String crusade;
    // loadAndShow's holding period in ms.
    public long debugger;

    public undertake(String text) {
        String[] values = text.split(",", -1);
        peter = number(values, 0);
        nonlinear = number(values, 1);
        kosher = number(values, 2);
        mccartney = number(values, 3);
        spelling = number(values, 4);
        scattered = word(values, 5);
        crusade = word(values, 6);
        debugger = number(values, 7);
    }

    private static String word(String[] values, int index) {
        return index < values.length ? values[index].trim() : "";
    }

    private static long number(String[] values, int index) {
        String value = word(values, index);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

}
