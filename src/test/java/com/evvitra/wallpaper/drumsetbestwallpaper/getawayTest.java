/*
 * Robolectric tests of getaway's ad flow: each test writes the "recurrence" preferences through
 * recurrence.with, commits them, then opens a deferred activity, whose start reads them as
 * undertake settings and may show an ad. What was shown is read back from the "ads" log through
 * recurrence.shown, while holding screens are checked as activities started for result on deferred
 * and answered through receiveResult. The daily counters are read back through getaway.showsToday
 * and getaway.clicksToday under the key that counted them.
 */
package com.evvitra.wallpaper.drumsetbestwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class getawayTest {

    @Test
    public void openingAdMobShowsAfterTheHoldingScreenAndTheDailyCapStopsTheNext() {
        // Parsed by undertake, this text gives maxShows 1, maxClicks 5, skip 0, period 1, most 5,
        // network net-a, adUnitId unit-open and holdingPeriod 800.
        recurrence.with("1,5,0,1,5,net-a,unit-open,800").putBoolean("anisa", true).commit();
        deferred screen = recurrence.open();

        // With a holding period above 0 the ad is not shown when the screen opens; a linn screen
        // is started for result with the 800 ms as its "almost" extra.
        ShadowActivity.IntentForResult holding = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(linn.class.getName(), holding.intent.getComponent().getClassName());
        assertEquals(800, holding.intent.getLongExtra("almost", 0));
        assertTrue(recurrence.shown().isEmpty());
        // Only the RESULT_OK answer to the holding screen shows the ad, and the show counts under
        // recurrence.APP.
        shadowOf(screen).receiveResult(holding.intent, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("AdMob interstitial shown: unit-open"), recurrence.shown());
        assertEquals(1, getaway.showsToday(screen, recurrence.APP));

        // showsToday is now 1, equal to maxShows 1, so this opening starts no holding screen.
        deferred again = recurrence.open();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void openingAdMobWithoutHoldingPeriodShowsAtOnce() {
        // A holding period of 0 skips the holding screen and shows the ad at once.
        recurrence.with("1,5,0,1,5,net-a,unit-now,0").putBoolean("anisa", true).commit();
        deferred screen = recurrence.open();

        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(List.of("AdMob interstitial shown: unit-now"), recurrence.shown());
    }

    @Test
    public void openingFacebookAdShowsOnLoad() {
        recurrence.with("1,5,0,1,5,net-b,fb-open,0").putBoolean("anisa", true).commit();
        recurrence.open();

        assertEquals(List.of("Facebook interstitial shown: fb-open"), recurrence.shown());
    }

    @Test
    public void openingUnityAdShowsWhenReadyAndItsFinishCapStopsTheNext() {
        // The part of the ad unit id after "#" is the placement that is logged; maxClicks 1 is the
        // cap that applies here, while maxShows 5 is left unused.
        recurrence.with("5,1,0,1,5,net-c,game#open-placement,0").putBoolean("anisa", true).commit();
        deferred screen = recurrence.open();

        assertEquals(List.of("Unity ad shown: open-placement"), recurrence.shown());
        // Finishing this ad counts in clicksToday, so the next opening reaches maxClicks 1 and
        // shows nothing.
        assertEquals(1, getaway.clicksToday(screen, recurrence.APP));

        recurrence.with("5,1,0,1,5,net-c,game#next-placement,0").commit();
        recurrence.open();
        assertEquals(1, recurrence.shown().size());
    }

    @Test
    public void openingAdNeedsAnisaAndRobertsBelowOne() {
        // "roberts" 1 blocks the ad even with "anisa" true, and "anisa" false blocks it even with
        // "roberts" 0; only the third setup, with "roberts" unset, shows it.
        recurrence.with("5,5,0,1,5,net-b,fb-gate,0").putBoolean("anisa", true).putLong("roberts", 1).commit();
        recurrence.open();
        recurrence.with("5,5,0,1,5,net-b,fb-gate,0").putBoolean("anisa", false).putLong("roberts", 0).commit();
        recurrence.open();
        assertTrue(recurrence.shown().isEmpty());

        recurrence.with("5,5,0,1,5,net-b,fb-gate,0").putBoolean("anisa", true).commit();
        recurrence.open();
        assertEquals(List.of("Facebook interstitial shown: fb-gate"), recurrence.shown());
    }

    @Test
    public void shouldShowSkipsThenAllowsEveryPeriodWhileBelowMost() {
        // The empty text gives zero caps and no network, so opening shows nothing and the screen
        // only serves as a context.
        recurrence.with("").commit();
        deferred screen = recurrence.open();
        List<Boolean> answers = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            answers.add(getaway.shouldShow(screen, "pace", 2L, 3L, 5L));
        }
        // With skip 2 and period 3 the first two calls answer false, the third true, and after
        // that every third call.
        assertEquals(List.of(false, false, true, false, false, true), answers);

        // Setting the stored count for "pace" to 5, equal to most, makes every further call answer
        // false.
        screen.getSharedPreferences("recurrence", 0).edit().putLong("intranetpace", 5).commit();
        for (int i = 0; i < 3; i++) {
            assertFalse(getaway.shouldShow(screen, "pace", 2L, 3L, 5L));
        }
    }

    @Test
    public void holdingScreenShowsItsTextFullscreenAndReturnsOkAfterItsTime() {
        // "almost" is the time in ms before the screen finishes, "psychiatry" the text it shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), linn.class)
                .putExtra("almost", 1500L).putExtra("psychiatry", "Please wait");
        linn holding = Robolectric.buildActivity(linn.class, intent).setup().get();

        ViewGroup content = (ViewGroup) ((ViewGroup) holding.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) content.getChildAt(0);
        assertEquals("Please wait", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertTrue((holding.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // At 1400 ms the screen is still open; at 1500 ms it finishes with RESULT_OK.
        idle(1400);
        assertFalse(holding.isFinishing());
        idle(100);
        assertTrue(holding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(holding).getResultCode());

        // Without an "almost" extra the screen stays open even after a minute.
        linn bare = Robolectric.buildActivity(linn.class).setup().get();
        idle(60000);
        assertFalse(bare.isFinishing());
    }

    @Test
    public void preloadedAdIsReadyCountedShownAndReleasedOnEachNetwork() {
        recurrence.with("").commit();
        deferred screen = recurrence.open();
        // Each row holds a network key, an ad unit id and the log line expected when that ad
        // shows.
        String[][] networks = {
                {recurrence.ADMOB, "unit-pre", "AdMob interstitial shown: unit-pre"},
                {recurrence.FACEBOOK, "fb-pre", "Facebook interstitial shown: fb-pre"},
                {recurrence.UNITY, "game#pre-placement", "Unity ad shown: pre-placement"}};
        for (String[] network : networks) {
            // A placement per network keeps each count separate, so every showsToday check expects
            // exactly 1.
            String placement = "pre-" + network[0];
            getaway.setNetwork(network[0]);
            getaway.preload(network[1], screen, placement);
            assertTrue(getaway.isLoaded(screen));
            // A delay of 0 shows the preloaded ad without a holding screen.
            getaway.showPreloaded(screen, 0, placement);
            List<String> shown = recurrence.shown();
            assertEquals(network[2], shown.get(shown.size() - 1));
            assertEquals(1, getaway.showsToday(screen, placement));
            getaway.release(screen);
            // Unity has nothing to release; the others are no longer ready.
            assertEquals(network[0].equals(recurrence.UNITY), getaway.isLoaded(screen));
        }
        // The finished Unity ad counts under its own placement.
        assertEquals(1, getaway.clicksToday(screen, "pre-" + recurrence.UNITY));
    }

    @Test
    public void heldAdShowsOnlyForItsRequestCodeAndResultOk() {
        // The "psychiatry" text in the preferences is passed on to the holding screen.
        recurrence.with("").putString("psychiatry", "Wait").commit();
        deferred screen = recurrence.open();
        getaway.setNetwork(recurrence.ADMOB);
        getaway.preload("unit-held", screen, "held");
        getaway.showPreloaded(screen, 700, "held");

        ShadowActivity.IntentForResult holding = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(recurrence.REQUEST, holding.requestCode);
        assertEquals("Wait", holding.intent.getStringExtra("psychiatry"));
        // A result with a different request code, and a RESULT_CANCELED result, both leave the ad
        // unshown but still ready for the later RESULT_OK.
        getaway.onHoldingResult(recurrence.REQUEST + 1, Activity.RESULT_OK, new Intent());
        shadowOf(screen).receiveResult(holding.intent, Activity.RESULT_CANCELED, null);
        assertTrue(recurrence.shown().isEmpty());

        shadowOf(screen).receiveResult(holding.intent, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("AdMob interstitial shown: unit-held"), recurrence.shown());
    }

    @Test
    public void mistakesToastTheirTextsAndShowNothing() {
        // With "leonard" true, mistakes toast the "labeling" or "molding" text.
        recurrence.with("").putBoolean("leonard", true).putString("labeling", "No such network")
                .putString("molding", "Other screen").commit();
        deferred screen = recurrence.open();

        // A network name matching none of the three keys toasts the "labeling" text.
        getaway.setNetwork("net-unknown");
        getaway.preload("unit-x", screen, "mistake");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("No such network", ShadowToast.getTextOfLatestToast());

        getaway.setNetwork(recurrence.UNITY);
        // A net-c unit id without "#" also toasts the "labeling" text.
        getaway.loadAndShow("game-without-placement", screen, 0L, "mistake");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No such network", ShadowToast.getTextOfLatestToast());

        getaway.setNetwork(recurrence.ADMOB);
        getaway.preload("unit-x", screen, "mistake");
        // Showing on an activity other than the one that preloaded toasts the "molding" text,
        // counts no show and logs nothing.
        getaway.showPreloaded(Robolectric.buildActivity(linn.class).setup().get(), 0, "mistake");
        assertEquals("Other screen", ShadowToast.getTextOfLatestToast());
        assertEquals(0, getaway.showsToday(screen, "mistake"));
        assertTrue(recurrence.shown().isEmpty());
    }

    /**
     * Advances the main looper's clock so work posted with a delay of up to ms runs.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
