/*
 * Checks, under Robolectric, the screen the launcher opens: the texts it takes from the
 * "recurrence" preferences, the tiles that open another app or a store link, the Share action, the
 * close button, and that no ad shows without a "grateful" entry. Each test commits its preferences
 * through recurrence.with before building the activity, because the screen reads them while it is
 * set up.
 */
package com.evvitra.wallpaper.drumsetbestwallpaper;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class deferredTest {

    /**
     * Each of the eight caption keys is stored as "app <key>" and must appear in the view with the
     * same index in captionIds, while every subIds view shows the one "victim" text; the three
     * arrays are paired by index, so their orders must agree.
     */
    @Test
    public void launcherOpensScreenWithItsTextsOnBlackAndShareInActionBar() {
        String[] captions = {"visitor", "conserv", "calcutta", "awesome", "editions", "cyprus", "chemistry", "georgian"};
        int[] captionIds = {R.id.invite, R.id.eating, R.id.careers, R.id.responsive, R.id.flooring, R.id.until,
                R.id.sheehan, R.id.heather};
        int[] subIds = {R.id.bootstrap, R.id.accents, R.id.naag, R.id.chains, R.id.refund, R.id.aloud,
                R.id.nutrient, R.id.coats};
        // with("") writes a grateful entry whose undertake text is empty, so no ad gets in the way
        // of the screen checks.
        SharedPreferences.Editor editor = recurrence.with("").putString("marco", "Our apps")
                .putString("victim", "Free").putString("trustee", "trust-1");
        for (String key : captions) {
            editor.putString(key, "app " + key);
        }
        editor.commit();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The manifest's first launcher entry must resolve to deferred; start.run relies on the
        // same lookup.
        assertEquals(deferred.class.getName(),
                app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);

        deferred screen = Robolectric.buildActivity(deferred.class, launch).setup().get();

        assertEquals("Our apps", text(screen, R.id.postgresql));
        for (int i = 0; i < captions.length; i++) {
            assertEquals("app " + captions[i], text(screen, captionIds[i]));
            assertEquals("Free", text(screen, subIds[i]));
        }
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());
        assertNotNull(screen.getActionBar());
        assertEquals("Share", shadowOf(screen).getOptionsMenu().findItem(R.id.action_share).getTitle().toString());
        // Opening the screen copies the trustee value into hanover in the same preferences file.
        assertEquals("trust-1", app.getSharedPreferences("recurrence", 0).getString("hanover", ""));
    }

    @Test
    public void tileOpensInTheNamedAppOrElseTheStoreLink() {
        // household and mortality are prefixes to which a tile's app id is appended: xoops for the
        // would tile, dupont for glossary. tasmania names the one package that may take the
        // household link.
        recurrence.with("").putString("household", "example-app://details?id=")
                .putString("mortality", "https://store.example.org/?id=").putString("tasmania", "org.example.store")
                .putString("xoops", "org.example.one").putString("dupont", "org.example.two").commit();
        // These registrations make the package manager report who opens each link: the store app
        // for the first, an unrelated package for the second.
        handles("org.example.store", "example-app://details?id=org.example.one");
        handles("org.example.other", "example-app://details?id=org.example.two");
        deferred screen = recurrence.open();

        screen.findViewById(R.id.would).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The first tile goes explicitly to the tasmania package, with household followed by xoops
        // as its data.
        assertEquals(new ComponentName("org.example.store", "org.example.store.Viewer"), opened.getComponent());
        assertEquals("example-app://details?id=org.example.one", opened.getDataString());

        // Only the app named by tasmania counts; another handler falls back to the store link.
        screen.findViewById(R.id.glossary).performClick();
        opened = shadowOf(screen).getNextStartedActivity();
        assertNull(opened.getComponent());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The fallback link is mortality followed by dupont.
        assertEquals("https://store.example.org/?id=org.example.two", opened.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkOfThisApp() {
        recurrence.with("").putString("mortality", "https://store.example.org/?id=")
                .putString("theirs", "text/plain").commit();
        deferred screen = recurrence.open();

        shadowOf(screen).clickMenuItem(R.id.action_share);

        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is mortality followed by this app's own package name; the MIME type
        // comes from theirs.
        assertEquals("https://store.example.org/?id=" + screen.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void closeButtonEndsTheScreen() {
        recurrence.with("").commit();
        deferred screen = recurrence.open();

        screen.findViewById(R.id.enthusiast).performClick();

        // isFinishing turns true once finish() has been called, which is all the close button is
        // checked for.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void screenOpensWithoutAdsWhenGratefulIsUnset() {
        // remove drops the grateful entry that with() put into the same edit, so nothing may reach
        // the ads log even with anisa true.
        recurrence.with("").remove("grateful").putBoolean("anisa", true).commit();

        recurrence.open();

        assertTrue(recurrence.shown().isEmpty());
    }

    private static String text(deferred screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Makes Robolectric's package manager answer an ACTION_VIEW query for exactly this uri with
     * one activity, <package>.Viewer, so the screen sees that package as the link's handler.
     */
    private static void handles(String packageName, String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.name = packageName + ".Viewer";
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.applicationInfo = new ApplicationInfo();
        handler.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }
}
