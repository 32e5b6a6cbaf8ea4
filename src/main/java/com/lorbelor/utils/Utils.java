package com.lorbelor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

public class Utils {

    private static final int FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void makeActivityFullScreen(View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(FULL_SCREEN_FLAGS);
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Reapplies the same flags whenever the fullscreen flag is cleared, so the
                    // screen returns to this state.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(FULL_SCREEN_FLAGS);
                    }
                }
            });
        }
    }

    public static boolean showAd(Activity context) {
        SharedPreferences settings = context.getPreferences(Context.MODE_PRIVATE);
        long timelapseAdLastWatched = settings.getLong("timelapseAdLastWatched", 0);
        // Wall-clock time, as stored by SettingsActivity.onRewarded, so a reboot does not reset it.
        long elapsedMillis = System.currentTimeMillis() - timelapseAdLastWatched;
        // For example, 5,400,000 ms gives 1.5 hours, which passes the check below.
        double elapsedInHours = (elapsedMillis / 1000d / 60 / 60);

        //show ad every hour or only first time
        return timelapseAdLastWatched == 0 || elapsedInHours > 1;
    }
}
