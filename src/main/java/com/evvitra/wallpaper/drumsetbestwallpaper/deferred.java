/*
 * Shows a full-screen page built from strings stored in the "recurrence" preferences: eight tiles,
 * each with two labels and an image that opens a link, plus a share menu item and an ad request
 * made through getaway. onCreate reads the stored strings into fields, and openAppPage and
 * onOptionsItemSelected later use those fields, so onCreate has to have run before either of them.
 * Each image's link key is read again at click time, while the labels are set only once. Activity
 * results go back to getaway.
 */
package com.evvitra.wallpaper.drumsetbestwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class deferred extends Activity {
    String wellness;
    String gift;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    String trustee;
    /**
     * Key under which getaway counts shows and clicks; its value comes from "announces".
     */
    String adKey;
    /**
     * Put in front of a tile's package name to build the URI that openAppPage tries first.
     */
    String appUriPrefix;
    /**
     * Put in front of a package name for both the fallback link in openAppPage and the shared
     * text.
     */
    String storeUriPrefix;
    /**
     * The only package whose activity openAppPage will launch for the first URI.
     */
    String targetPackage;
    /**
     * Default for every preference lookup, so a missing key reads as "" and never as null.
     */
    String empty;
    /**
     * MIME type given to the share intent.
     */
    String shareType;
    String suketu;
    /**
     * Finishes the activity, which is the same thing the enthusiast button does.
     */
    public void exits(View v)
    {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive);
        Button b1=findViewById(R.id.enthusiast);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Kept in a field because each image listener reads its link key from it when clicked, so
        // a value stored after onCreate is still picked up.
        prefs=getSharedPreferences("recurrence",MODE_PRIVATE);

        empty ="";
        trustee=(prefs.getString("trustee",empty));
        adKey=(prefs.getString("announces",empty));
        appUriPrefix=(prefs.getString("household",empty));
        storeUriPrefix=(prefs.getString("mortality",empty));
        gift=(prefs.getString("gift",empty));
        wellness=(prefs.getString("wellness",empty));
        targetPackage=(prefs.getString("tasmania",empty));
        shareType=(prefs.getString("theirs",empty));
        suketu=(prefs.getString("suketu",empty));

        // A local editor that hides the field of the same name. apply writes asynchronously,
        // copying trustee into "hanover" on every creation.
        SharedPreferences.Editor editor = getSharedPreferences("recurrence", MODE_PRIVATE).edit();
        editor.putString("hanover", trustee);
        editor.apply();





        // One textView variable is reused for each label. Every tile gets its own title key and
        // then the shared "victim" text.
        TextView textView=findViewById(R.id.postgresql);

        textView.setText((prefs.getString("marco",empty)));

        textView=findViewById(R.id.invite);
        textView.setText((prefs.getString("visitor",empty)));

        ImageView b= findViewById(R.id.would);
        // b still refers to the image, so the listener below goes on the image and not on this
        // label.
        textView=findViewById(R.id.bootstrap);
        textView.setText((prefs.getString("victim",empty)));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If "xoops" is missing, the package name is "" and the URI is appUriPrefix alone.
                openAppPage(deferred.this, prefs.getString("xoops",empty));
            }
        });



        textView=findViewById(R.id.eating);
        textView.setText((prefs.getString("conserv",empty)));
        b= findViewById(R.id.glossary);
        textView=findViewById(R.id.accents);
        textView.setText((prefs.getString("victim",empty)));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(deferred.this,prefs.getString("dupont",empty));
            }
        });


        textView=findViewById(R.id.careers);
        textView.setText((prefs.getString("calcutta",empty)));
        b= findViewById(R.id.pachai);
        textView=findViewById(R.id.naag);
        textView.setText((prefs.getString("victim",empty)));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(deferred.this,prefs.getString("smartphone",empty));
            }
        });

        textView=findViewById(R.id.responsive);
        textView.setText((prefs.getString("awesome",empty)));
        b= findViewById(R.id.tarak);
        textView=findViewById(R.id.chains);
        textView.setText((prefs.getString("victim",empty)));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(deferred.this, prefs.getString("birding",empty));
            }
        });



        textView=findViewById(R.id.flooring);
        textView.setText((prefs.getString("editions",empty)));
        b= findViewById(R.id.cant);
        textView=findViewById(R.id.refund);
        textView.setText((prefs.getString("victim",empty)));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(deferred.this,prefs.getString("phases",empty));
            }
        });

        textView=findViewById(R.id.until);
        textView.setText((prefs.getString("cyprus",empty)));
        b= findViewById(R.id.please);
        textView=findViewById(R.id.aloud);
        textView.setText((prefs.getString("victim",empty)));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(deferred.this, prefs.getString("underline",empty));
            }
        });

        textView=findViewById(R.id.sheehan);
        textView.setText((prefs.getString("chemistry",empty)));
        b= findViewById(R.id.treasure);
        textView=findViewById(R.id.nutrient);
        textView.setText((prefs.getString("victim",empty)));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(deferred.this,prefs.getString("cross",empty));
            }
        });

        textView=findViewById(R.id.heather);
        textView.setText((prefs.getString("georgian",empty)));
        b= findViewById(R.id.clients);
        textView=findViewById(R.id.coats);
        textView.setText((prefs.getString("victim",empty)));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppPage(deferred.this,prefs.getString("saatatya",empty));
            }
        });
        // Forces a black background whatever the layout sets.
        RelativeLayout rl=findViewById(R.id.mainLL);
        rl.setBackgroundColor(Color.BLACK);

        // "grateful" holds a JSON object. For an empty or missing value Gson returns null, which
        // counts as an object with no fields.
        sudhanshu p=new Gson().fromJson(prefs.getString("grateful",empty),sudhanshu.class);
        // Replaces a null result with default settings so the fields below can be read.
        if (p ==null)
        {
            p =new sudhanshu();
        }
        // undertake always receives a string, and "" when the stored JSON lacks this field.
        if (p.indicates41 ==null)
        {
            p.indicates41 ="";
        }
        // Called before any of the getaway show or click queries in this method.
        getaway.loadSettings(this);
        undertake adSettings=new undertake(p.indicates41);

        // All four checks must hold. Shows and clicks today must each be below their limits,
        // "roberts" must be below 1 (a missing value reads as 0 and passes), and "anisa" must be
        // true (a missing value reads as false and blocks). For example, maxShows 3 with
        // showsToday 3 fails, since 3 < 3 is false.
        if (getaway.showsToday(this, adKey)< adSettings.maxShows && getaway.clicksToday(this,adKey)< adSettings.maxClicks && prefs.getLong("roberts",0)<1 && prefs.getBoolean("anisa",false ))
        {
            // setNetwork and loadAndShow run only when shouldShow returns true.
            if (getaway.shouldShow(this, adKey, adSettings.skip, adSettings.period, adSettings.most))
            {

                getaway.setNetwork(adSettings.network);
                getaway.loadAndShow(adSettings.adUnitId, this, adSettings.holdingPeriod,adKey);
            }

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the jalad menu entries, including action_share, and lets the superclass decide
        // whether the menu is shown.
        getMenuInflater().inflate(R.menu.jalad, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // With prefix "x:" and this app's package "a.b", the text sent is "x:a.b".
                share.putExtra(Intent.EXTRA_TEXT, storeUriPrefix +getPackageName());
                share.setType(shareType);
                // Starts the send intent directly, without a chooser. If no activity accepts it,
                // startActivity throws ActivityNotFoundException.
                startActivity(share);
                return true;

            default:
                // Any item other than share is handed to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Launches appUriPrefix + packageName only through an activity owned by targetPackage;
     * with prefix "x:" and name "a.b" the URI is "x:a.b". Any other handler is ignored.
     */
    public void openAppPage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUriPrefix +packageName));
        boolean installed = false;
        PackageManager pManager = context.getPackageManager();
        // Lists every activity that can view the URI, so the loop can pick out the one owned by
        // targetPackage.
        List<ResolveInfo> resolveInfoList = pManager.
                queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo:resolveInfoList) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            ApplicationInfo applicationInfo = activityInfo.applicationInfo;
            // An exact package-name match. break keeps only the first matching activity.
            if (applicationInfo.packageName.equals(targetPackage)) {
                ComponentName componentName = new ComponentName(
                        applicationInfo.packageName,
                        activityInfo.name);
                // NEW_TASK is needed when context is not an Activity. The other flags reset the
                // target's task if needed and clear activities above the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                installed = true;
                break;
            }
        }
        // No matching app handled the link, open the fallback link instead
        if (!installed) {
            // Reached when no listed activity belongs to targetPackage, including when the list is
            // empty.
            Intent playIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(storeUriPrefix +packageName));
            context.startActivity(playIntent);
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is handed to getaway.onHoldingResult.
        getaway.onHoldingResult(requestCode,resultCode,data);
    }

}
