package com.evvitra.wallpaper.drumsetbestwallpaper;

import android.content.SharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The made-up "recurrence" preferences that the tests start from. getaway.loadSettings reads the
 * network keys and the request code once per process, so every test gives the same ones.
 */
final class recurrence {

    static final String ADMOB = "net-a";
    static final String FACEBOOK = "net-b";
    static final String UNITY = "net-c";
    static final int REQUEST = 4242;
    static final String APP = "org.example.moreapps";

    /** The keys with "grateful" holding the given undertake text; the caller adds and commits. */
    static SharedPreferences.Editor with(String indicates41) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("recurrence", 0).edit()
                .putString("relevance", ADMOB)
                .putString("madhu", FACEBOOK)
                .putString("starr", UNITY)
                .putString("sanchez", String.valueOf(REQUEST))
                .putString("announces", APP)
                .putString("grateful", "{\"indicates41\":\"" + indicates41 + "\"}");
    }

    static deferred open() {
        return Robolectric.buildActivity(deferred.class).setup().get();
    }

    /** What the ad stand-ins logged as shown. */
    static List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ads")) {
            shown.add(item.msg);
        }
        return shown;
    }
}
