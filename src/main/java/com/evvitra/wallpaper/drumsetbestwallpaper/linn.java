package com.evvitra.wallpaper.drumsetbestwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fullscreen holding screen shown before an interstitial. It displays the "psychiatry" text and
 * returns RESULT_OK after the given milliseconds.
 */
public class linn extends Activity {
    Bundle extras;
    long holdingPeriod;
    String message;
    SharedPreferences prefs;
    String resultExtraName;
    CountDownTimer timer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        // With no extras, or no "almost" value, holdingPeriod is 0. No timer starts, and the screen
        // never returns RESULT_OK, so onHoldingResult shows nothing.
        if (extras == null) {
            holdingPeriod = 0;
            message = "";
        } else {
            holdingPeriod = extras.getLong("almost");
            message = extras.getString("psychiatry");
        }

        prefs = getSharedPreferences("recurrence", MODE_PRIVATE);
        resultExtraName = prefs.getString("erroneous", "");
        // The same "hanover" write showOneTime does, repeated here so it also happens on the showPreloaded
        // path.
        prefs.edit().putString("hanover", prefs.getString("toxicology", "")).apply();

        // Window features must be requested before setContentView, or the request throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout relativeLayout = new RelativeLayout(this);

        TextView t = new TextView(this);

        RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relParam);

        t.setText(message);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        t.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(t, lp);
        setContentView(relativeLayout);

        if(holdingPeriod > 0) {
            // The tick interval equals the whole duration and onTick does nothing, so this works
            // as a single delay.
            timer = new CountDownTimer(holdingPeriod, holdingPeriod) {
                public void onTick(long newtime) {
                }

                public void onFinish() {
                    Intent result = new Intent();
                    // The extra's name comes from the "erroneous" preference and is empty when
                    // that preference is unset.
                    result.putExtra(resultExtraName, "");
                    // RESULT_OK is the only result that makes onHoldingResult show the ad.
                    setResult(RESULT_OK, result);
                    finish();
                }

            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen left before the delay ends stops its timer, so no late result reaches it.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
