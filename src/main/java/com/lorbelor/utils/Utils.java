package com.lorbelor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

public class Utils {

    public static void makeActivityFullScreen(View decorView) {
        if (Build.VERSION.SDK_INT >= 19) {
            decorView.setSystemUiVisibility(5894);
            final View finalView = decorView;
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Reapplies the same flags whenever bit 4 is cleared, so the screen returns to
                    // this state.
                    if ((visibility & 4) == 0) {
                        finalView.setSystemUiVisibility(5894);
                    }
                }
            });
        }
    }

    public static boolean showAd(Activity context) {
        SharedPreferences settings = context.getPreferences(Context.MODE_PRIVATE);
        long timelapseAdLastWatched = settings.getLong("timelapseAdLastWatched", 0);
        // Wall-clock time, as stored by SettingsActivity.onRewarded, so a reboot does not reset it.
        long elapsedRealtime = System.currentTimeMillis() - timelapseAdLastWatched;
        // For example, 5,400,000 ms gives 1.5 hours, which passes the check below.
        double elapsedInHours = (elapsedRealtime / 1000d / 60 / 60);

        //show ad every hour or only first time
        return timelapseAdLastWatched == 0 || elapsedInHours > 1;
    }
}
