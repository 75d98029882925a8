package com.evvitra.wallpaper.drumsetbestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad helper shared by the whole app. It preloads, checks and shows one interstitial from
 * the network named by setNetwork. All state lives in static fields and in the "recurrence"
 * preferences, so only one ad of each kind is tracked at a time.
 */
public class getaway {
    static public InterstitialAd admobInterstitial = null;
    static private InterstitialAd admobAd = null;
    static private com.facebook.ads.InterstitialAd facebookInterstitial = null;
    static private com.facebook.ads.InterstitialAd facebookAd = null;

    private static final String TAG = "kestrel";

    /**
     * Matched case-sensitively against the lowercased input. The stored network keys must
     * therefore be lowercase, or no branch will ever match.
     */
    public static void setNetwork(String value) {
        networkName = value.toLowerCase();
    }

    /**
     * Loads the network keys and messages once per process, using facebookKey as the "already
     * loaded" flag. It must run before showsToday, clicksToday and the show paths, because they rely
     * on dateSeparator, blank and the keys set here.
     */
    public static void loadSettings(Activity activity) {
        if(facebookKey == null) {
            prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
            numLoads = 0;
            blank = "";
            errorAdString = prefs.getString("heavy", blank);
            requestCodeFallback = prefs.getString("spiritual", blank);
            facebookKey = prefs.getString("madhu", blank);
            admobKey = prefs.getString("relevance", blank);
            unityKey = prefs.getString("starr", blank);
            // If "sanchez" is missing, the value stored under "spiritual" is parsed instead. The
            // result is the request code that onHoldingResult checks against.
            requestCode = Integer.parseInt(prefs.getString("sanchez", requestCodeFallback));
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's count stored under the "scientific" prefix for adKey. showPreloaded and showOneTime
     * add to it on each show request. It is zero on a new day because the key includes the date.
     */
    public static long showsToday(Activity activity, String adKey) {
        // java.sql.Date prints as yyyy-mm-dd. With dateSeparator set to "-" this becomes an
        // eight-digit day, so every adKey gets one counter per local day.
        String key = "scientific" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, blank) + adKey;
        prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Same per-day lookup for the "fable" prefix. The click, leave-app and Unity finish callbacks
     * add to that counter.
     */
    public static long clicksToday(Activity activity, String adKey) {
        String key = "fable" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, blank) + adKey;
        prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // counts this call and decides whether an ad should be shown now
    public static Boolean shouldShow(Activity activity, String adKey, Long skip, Long period, Long most) {
        // The "concrete" counter rises on every call, whether or not the result is true. Callers
        // must not call this just to peek.
        prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "concrete" + adKey;
        Long newCount = prefs.getLong(key, 0);
        newCount++;
        editor.putLong(key, newCount);
        editor.apply();
        prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
        Long shown = prefs.getLong("intranet" + adKey, 0);
        // With skip=2 and period=3, calls 1 and 2 return false, and call 3 (processed 0) returns true.
        // Calls 4 and 5 return false, and call 6 returns true. period must be nonzero. The "intranet"
        // count must also be below most.
        Long processed = newCount - skip - 1;
        return (newCount > skip &&
                processed % period == 0 &&
                (shown < most)
        );
    }

    /**
     * Preloads an ad for a later isLoaded and showPreloaded. The ad is kept in admobInterstitial,
     * facebookInterstitial, or in gameId and placementId for Unity. The one-time objects used by loadAndShow
     * are left alone.
     */
    public static void preload(String interstitialAdUnitId, Activity activity, String placement) {

        prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);

        try {
            // The activity is remembered so that isLoaded and showPreloaded refuse to act from a
            // different activity class.
            hostActivity = activity;
            adContext = activity;
            preloadPlacement = placement;
            lastPlacement = placement;
            numLoads++;

            if (networkName.equals(admobKey)) {
                    admobInterstitial = new InterstitialAd(activity);
                    admobInterstitial.setAdUnitId(interstitialAdUnitId);
                    adRequest = new AdRequest.Builder()
                            .build();
                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {}

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e(TAG, errorCode + errorAdString);
                            if(prefs.getBoolean("leonard", false))
                            Toast.makeText(adContext, errorCode + errorAdString, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdOpened() {}

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                            SharedPreferences.Editor editor = prefs.edit();
                            // The date is read once, so that both counters written below land on
                            // the same day even across midnight.
                            String date = new Date(System.currentTimeMillis()).toString();
                            String key = "fable" + date.replace(dateSeparator, blank) + preloadPlacement;
                            editor.putLong(key, 1 + prefs.getLong(key, 0));

                            // also count under the key stored as "finish"
                            key = "fable" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
                            editor.putLong(key, 1 + prefs.getLong(key, 0));

                            editor.apply();
                            // Everything reads through the shared static prefs, so it is fetched
                            // again after each write.
                            prefs = hostActivity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onAdClosed() {}
                    });
                    admobInterstitial.loadAd(adRequest);
            } else if (networkName.equals(facebookKey)) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, interstitialAdUnitId);

                // Set a listener to get notified on changes or when the user interact with the ad.
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        Log.e(TAG, adError.getErrorMessage() + errorAdString);
                        if(prefs.getBoolean("leonard", false))
                        Toast.makeText(adContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        // Code to be executed when the user clicks on the ad.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "fable" + date.replace(dateSeparator, blank) + preloadPlacement;
                        editor.putLong(key, 1 + prefs.getLong(key, 0));

                        // also count under the key stored as "finish"
                        key = "fable" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
                        editor.putLong(key, 1 + prefs.getLong(key, 0));

                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });

                facebookInterstitial.loadAd();
            } else if (networkName.equals(unityKey)) {
                // Unity ids take the form "gameId#placementId". Any other shape leaves gameId and
                // placementId empty and loads nothing.
                String[] f = interstitialAdUnitId.split("#");
                gameId = "";
                placementId = "";
                if(f.length == 2) {
                    gameId = f[0];
                    placementId = f[1];
                    // Initialization is skipped when the placement is already ready. The listener
                    // below is then not installed by this call.
                    if (!UnityAds.isReady(placementId)) {
                        UnityAds.initialize(hostActivity, gameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if(finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "fable" + date.replace(dateSeparator, blank) + preloadPlacement;
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));

                                    // also count under the key stored as "finish"
                                    key = "fable" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
                                } else if(finishState == UnityAds.FinishState.SKIPPED) {
                                    // skipped ads are not counted
                                } else if(finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "fable" + date.replace(dateSeparator, blank) + preloadPlacement;
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));

                                    // also count under the key stored as "finish"
                                    key = "fable" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("leonard", false))
                                Toast.makeText(adContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("leonard", false));
                    }
                }
            } else {
                // When the network name matches no key, only the optional "labeling" toast is
                // shown.
                if(prefs.getBoolean("leonard", false))
                Toast.makeText(adContext, adContext.getSharedPreferences("recurrence", Context.MODE_PRIVATE).getString("labeling", blank), Toast.LENGTH_LONG).show();
            }
        } catch ( Exception ex) {
            System.out.println(ex.getMessage());
            Log.e(TAG, ex.getMessage() + errorAdString);
            if(prefs.getBoolean("leonard", false))
            Toast.makeText(adContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only if an ad loaded by preload is ready and the caller is the same activity
     * class that loaded it.
     */
    public static boolean isLoaded(Activity activity) {
        if(hostActivity == null) {
            return false; // no ad loaded
        }
        if(activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);

        // Activities are compared by local class name, not by instance. A recreated instance of
        // the same screen still passes.
        if(!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            if(numLoads == 0) {
                return false; // no ad loaded
            }

            if (networkName.equals(admobKey)) {
                if(admobInterstitial == null) {
                    return false;
                }
                return admobInterstitial.isLoaded();
            } else if (networkName.equals(facebookKey)) {
                if(facebookInterstitial == null) {
                    return false;
                }
                return facebookInterstitial.isAdLoaded();
            } else if (networkName.equals(unityKey)) {
                // This clears the placement names used by the one-time path (loadAndShow and showOneTime)
                // as a side effect.
                oneTimeGameId = "";
                oneTimePlacementId = "";
                return UnityAds.isReady(placementId);
            } else {
                if(prefs.getBoolean("leonard", false))
                Toast.makeText(appContext, prefs.getString("labeling", blank), Toast.LENGTH_LONG).show();
                return false;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage() + errorAdString);
            if(prefs.getBoolean("leonard", false))
            Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows the ad loaded by preload. The show request is counted before anything is displayed.
     * A nonzero holdingPeriod first opens linn, and the ad follows only through onHoldingResult.
     */
    public static void showPreloaded(Activity activity, long holdingPeriod, String msg) {
        prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);

        oneTime = false;
        try {
            currentActivity = activity;
            appContext = activity.getApplicationContext();
            // Without an earlier preload call, hostActivity is null. This line then throws, and the
            // catch below handles it.
            if(!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                // Activity has changed lets not process this ad
                if(prefs.getBoolean("leonard", false))
                Toast.makeText(appContext, prefs.getString("molding", blank), Toast.LENGTH_LONG).show();
                return;
            }

            shownPlacement = msg;
            // The per-day "scientific" counter read back by showsToday, for this message and for the
            // aggregate name.
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String key = "scientific" + date.replace(dateSeparator, blank) + msg;
            editor.putLong(key, 1 + prefs.getLong(key, 0));

            // also count under the key stored as "finish"
            key = "scientific" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
            editor.putLong(key, 1 + prefs.getLong(key, 0));
            editor.apply();

            prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);


            // The caller's onActivityResult must pass the result to onHoldingResult, or the ad never shows
            // after the holding screen.
            if(holdingPeriod != 0) {
                Intent intent = new Intent(appContext, linn.class);
                intent.putExtra("almost", holdingPeriod);
                intent.putExtra("psychiatry", prefs.getString("psychiatry", blank));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showSelected();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage() + errorAdString);
            if(prefs.getBoolean("leonard", false))
            Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One-time counterpart of showPreloaded, called from loadAndShow once the AdMob ad has loaded.
     * oneTime makes showSelected pick admobAd, facebookAd or oneTimePlacementId. It starts linn from
     * hostActivity, not from the argument.
     */
    public static void showOneTime(Activity activity, long holdingPeriod, String msg) {
        prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);

        oneTime = true;
        try {

            shownPlacement = msg;
            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String key = "scientific" + date.replace(dateSeparator, blank) + msg;
            editor.putLong(key, 1 + prefs.getLong(key, 0));

            // also count under the key stored as "finish"
            key = "scientific" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
            editor.putLong(key, 1 + prefs.getLong(key, 0));
            editor.apply();

            prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);


            if(holdingPeriod != 0) {
                // Sets "hanover" before linn starts. linn writes the same value again in onCreate.
                prefs.edit().putString("hanover", prefs.getString("toxicology", blank)).apply();
                Intent intent = new Intent(adContext, linn.class);
                intent.putExtra("almost", holdingPeriod);
                intent.putExtra("psychiatry", prefs.getString("psychiatry", blank));
                hostActivity.startActivityForResult(intent, requestCode);
            } else {
                showSelected();
            }
        } catch (Exception ex) {
            if(prefs.getBoolean("leonard", false))
            Toast.makeText(adContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Releases the ads for the current network. AdMob objects are only dropped, Facebook ones are
     * destroyed, and Unity needs nothing.
     */
    public static void release(Activity activity) {

        try {
            if(networkName == null) {
                return;
            }

            // If setNetwork has not been called yet, networkName is null and the method returns early
            // above.
            if(networkName.equals(admobKey)) {
                if(admobInterstitial != null) {
                    admobInterstitial = null;
                }
                if(admobAd != null) {
                    admobAd = null;
                }
            } else if(networkName.equals(facebookKey)) {
                if(facebookInterstitial != null) {
                    facebookInterstitial.destroy();
                }
                if(facebookAd != null) {
                    facebookAd.destroy();
                }
            } else if (networkName.equals(unityKey)) {
            } else {
                if(prefs.getBoolean("leonard", false))
                Toast.makeText(activity, prefs.getString("labeling", blank), Toast.LENGTH_LONG).show();
            }
        } catch(Exception ex) {
            Log.e(TAG, ex.getMessage());
            if(prefs.getBoolean("leonard", false))
            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads an ad and shows it as soon as it is ready, instead of waiting for the caller. AdMob
     * goes through showOneTime, so the holding screen and the counting apply. Facebook and Unity show
     * directly.
     */
    public static void loadAndShow(String adUnitId, Activity activity, Long holdingPeriod, String msg) {
        prefs = activity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);

        try {
            hostActivity = activity;
            adContext = activity;
            oneTimePlacement = msg;
            lastPlacement = msg;
            numLoads++;
            // numLoads is shared with preload. After this call, isLoaded's "nothing loaded" check
            // passes even if preload never ran.
            if (networkName.equals(admobKey)) {
                    admobAd = new InterstitialAd(activity);
                    admobAd.setAdUnitId(adUnitId);
                    adRequest = new AdRequest.Builder()
                            .build();
                    admobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The load callback may arrive after release has dropped the ad. In
                            // that case it is not shown.
                            if(admobAd != null) {
                                showOneTime(hostActivity, holdingPeriod, msg);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            //  Code to be executed when an ad request fails.
                            System.out.println(errorCode + errorAdString);
                            if(prefs.getBoolean("leonard", false))
                            Toast.makeText(adContext, errorCode + errorAdString, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdOpened() {}

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            String key = "fable" + date.replace(dateSeparator, blank) + oneTimePlacement;
                            editor.putLong(key, 1 + prefs.getLong(key, 0));

                            // also count under the key stored as "finish"
                            key = "fable" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
                            editor.putLong(key, 1 + prefs.getLong(key, 0));

                            editor.apply();
                            prefs = hostActivity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
                        }

                        @Override
                        public void onAdClosed() {}
                    });
                    admobAd.loadAd(adRequest);
            } else if (networkName.equals(facebookKey)) {
                facebookAd = new com.facebook.ads.InterstitialAd(activity, adUnitId);

                // Set a listener to get notified on changes or when the user interact with the ad.
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("leonard", false))
                        Toast.makeText(adContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // This shows without the holding screen and without the "scientific" count
                        // that showOneTime adds.
                        if(facebookAd != null) {
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        // Code to be executed when some one clicks on the ad.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "fable" + date.replace(dateSeparator, blank) + oneTimePlacement;
                        editor.putLong(key, 1 + prefs.getLong(key, 0));

                        // also count under the key stored as "finish"
                        key = "fable" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
                        editor.putLong(key, 1 + prefs.getLong(key, 0));

                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });

                facebookAd.loadAd();
            } else if (networkName.equals(unityKey)) {
                // The id uses the same "gameId#placementId" form as in preload. A malformed id
                // gives the optional "labeling" toast.
                String[] f = adUnitId.split("#");
                oneTimeGameId = "";
                oneTimePlacementId = "";
                if(f.length == 2) {
                    oneTimeGameId = f[0];
                    oneTimePlacementId = f[1];
                    // If the placement is already ready, nothing is initialized or shown by this
                    // call.
                    if (!UnityAds.isReady(oneTimePlacementId)) {
                        UnityAds.initialize(hostActivity, oneTimeGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // onUnityAdsReady fires for each placement, so only the one
                                // requested here is shown.
                                if(s.equals(oneTimePlacementId)) {
                                    UnityAds.show(hostActivity, oneTimePlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if(finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "fable" + date.replace(dateSeparator, blank) + oneTimePlacement;
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));

                                    // also count under the key stored as "finish"
                                    key = "fable" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
                                } else if(finishState == UnityAds.FinishState.SKIPPED) {
                                    // skipped ads are not counted
                                } else if(finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String key = "fable" + date.replace(dateSeparator, blank) + oneTimePlacement;
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));

                                    // also count under the key stored as "finish"
                                    key = "fable" + date.replace(dateSeparator, blank) + prefs.getString("finish", blank);
                                    editor.putLong(key, 1 + prefs.getLong(key, 0));

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("recurrence", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("leonard", false))
                                Toast.makeText(adContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("leonard", false));
                    }
                } else {
                    if(prefs.getBoolean("leonard", false))
                    Toast.makeText(adContext, prefs.getString("labeling", blank), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            if(prefs.getBoolean("leonard", false))
            Toast.makeText(adContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Receives the result of linn. The ad is shown only when the request code matches and linn
     * finished with RESULT_OK (-1) after its timer. Backing out of linn returns RESULT_CANCELED,
     * and then no ad is shown.
     */
    static void onHoldingResult(int requestCodeReceived, int resultReceived, Intent data) {

        if (requestCodeReceived == requestCode) {
            if (resultReceived == Activity.RESULT_OK) {
                showSelected();
            }
        }
    }

    static public String oneTimePlacement;
    static public String lastPlacement;
    static public String preloadPlacement;
    static public String shownPlacement;
    static private String previousKey;

    static private Context adContext;
    static private boolean oneTime;
    static private Context appContext;
    static private Activity currentActivity;
    static private AdRequest adRequest;
    static private SharedPreferences prefs;
    static private Activity hostActivity;
    static public String oneTimeGameId = "";
    static public String oneTimePlacementId = "";
    static public String gameId = "";
    static public String placementId = "";
    static private int numLoads;
    static private String errorAdString, requestCodeFallback, facebookKey, unityKey, admobKey, dateSeparator, blank;
    static private String networkName;

    static private int requestCode;
    /**
     * Shows whichever ad the last showPreloaded or showOneTime selected through oneTime. "hanover" is
     * written before each show call.
     */
    static void showSelected() {
        try {
            String defaultHack = prefs.getString("tabs", blank);
            if (networkName.equals(admobKey)) {
                // true means the objects loaded by loadAndShow, and false means those loaded by preload.
                if(oneTime) {
                    if(admobAd != null) {
                        prefs.edit().putString("hanover", defaultHack).apply();
                        admobAd.show();
                    }
                } else {
                    if(admobInterstitial != null) {
                        prefs.edit().putString("hanover", defaultHack).apply();
                        admobInterstitial.show();
                    }
                }
            } else if (networkName.equals(facebookKey)) {
                if(oneTime) {
                    if(facebookAd != null) {
                        prefs.edit().putString("hanover", defaultHack).apply();
                        facebookAd.show();
                    }
                } else {
                    if(facebookInterstitial != null) {
                        prefs.edit().putString("hanover", defaultHack).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if (networkName.equals(unityKey)) {
                if(oneTime) {
                    prefs.edit().putString("hanover", defaultHack).apply();
                    UnityAds.show(hostActivity, oneTimePlacementId);
                } else {
                    prefs.edit().putString("hanover", defaultHack).apply();
                    UnityAds.show(hostActivity, placementId);
                }
            } else {
                if(prefs.getBoolean("leonard", false))
                Toast.makeText(appContext, prefs.getString("labeling", blank), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            if(prefs.getBoolean("leonard", false))
            Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
