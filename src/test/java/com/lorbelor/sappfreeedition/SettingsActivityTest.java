/*
 * Exercises the countdown settings dialog and the ad timing that depends on the activity's private
 * preferences, reusing the scoreboard tests' tap, looper and dialog helpers. Settings open from
 * the scoreboard's settings icon and are found by their fragment tag. The keys countdownMinutes
 * and timelapseAdLastWatched carry state between the settings, the scoreboard and the ad checks. A
 * FixedRandom put into the activity's generator field makes the interstitial decision predictable
 * and records whether it was drawn at all.
 */
package com.lorbelor.sappfreeedition;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.lorbelor.sappfreeedition.ScoreActivityTest.choose;
import static com.lorbelor.sappfreeedition.ScoreActivityTest.idle;
import static com.lorbelor.sappfreeedition.ScoreActivityTest.interstitialLoaded;
import static com.lorbelor.sappfreeedition.ScoreActivityTest.tap;
import static com.lorbelor.sappfreeedition.ScoreActivityTest.runFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.lorbelor.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    ScoreActivity activity;
    SettingsActivity settings;

    /** Stands in for the activity's generator: the same draw each time, and a count of draws. */
    static class FixedRandom extends Random {
        /**
         * Returned by each nextFloat call; a test may change it between resets.
         */
        float draw;
        /**
         * Counts nextFloat calls; the other Random methods are not overridden and are not counted.
         */
        int draws;

        FixedRandom(float draw) {
            this.draw = draw;
        }

        @Override
        public float nextFloat() {
            draws++;
            return draw;
        }
    }

    @Before
    public void launch() throws Exception {
        activity = (ScoreActivity) Launcher.launch();
    }

    SharedPreferences preferences() {
        // Activity.getPreferences reads the file named after the activity class, so these are the
        // values ScoreActivity itself uses.
        return activity.getPreferences(Context.MODE_PRIVATE);
    }

    void openSettings() {
        tap(activity.settings);
        // Found by the tag settingsActivity once tap has let the looper commit the fragment; null
        // if the dialog did not open.
        settings = (SettingsActivity) activity.getSupportFragmentManager().findFragmentByTag("settingsActivity");
    }

    void closeSettings() {
        // Dismissing makes the dialog save its minutes and update the scoreboard, which the step
        // test checks afterwards.
        settings.getDialog().dismiss();
        idle();
    }

    String minutes() {
        return ((TextView) settings.getView().findViewById(R.id.textview_countdown_minutes)).getText().toString();
    }

    void touch(int button, int action) {
        // Zero times and coordinates are enough, because the buttons react to the action of the
        // raw touch event rather than to clicks.
        settings.getView().findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    Button watchVideo() {
        return settings.getView().findViewById(R.id.button_watch_video);
    }

    void watchedMinutesAgo(long minutes) {
        // Backdates the last-watched time by the given number of minutes from now.
        long watched = System.currentTimeMillis() - Duration.ofMinutes(minutes).toMillis();
        preferences().edit().putLong("timelapseAdLastWatched", watched).commit();
    }

    void resetScore() {
        tap(activity.reset);
        choose(BUTTON_POSITIVE);
    }

    @Test
    public void settingsStepTheCountdownMinutesAndCountdownStartsFromThem() {
        tap(activity.chronometer);
        openSettings();
        assertEquals("10", minutes());
        touch(R.id.button_plus, MotionEvent.ACTION_DOWN);
        touch(R.id.button_plus, MotionEvent.ACTION_UP);
        touch(R.id.button_plus, MotionEvent.ACTION_DOWN);
        // Each DOWN steps once and UP does nothing: 10 to 11, 11 to 12, then minus brings it back
        // to 11.
        touch(R.id.button_minus, MotionEvent.ACTION_DOWN);
        assertEquals("11", minutes());
        closeSettings();
        assertEquals(11, preferences().getLong("countdownMinutes", 0));
        assertEquals("11:00", activity.chronometer.getText().toString());
        tap(activity.startStop);
        runFor(1);
        // The countdown starts from the saved 11 minutes, so one second in shows 10:59.
        assertEquals("10:59", activity.chronometer.getText().toString());
        openSettings();
        assertEquals("11", minutes());
    }

    @Test
    public void holdingStepsAgainOnlyAfterSixMoves() {
        openSettings();
        touch(R.id.button_minus, MotionEvent.ACTION_DOWN);
        // DOWN steps 10 to 9; six moves add nothing, then the next two moves step again, to 8 and
        // then 7.
        for (int i = 0; i < 6; i++) touch(R.id.button_minus, MotionEvent.ACTION_MOVE);
        assertEquals("9", minutes());
        touch(R.id.button_minus, MotionEvent.ACTION_MOVE);
        touch(R.id.button_minus, MotionEvent.ACTION_MOVE);
        assertEquals("7", minutes());
    }

    @Test
    public void minutesStayBetween1And99() {
        // The starting value is set through preferences because the dialog reads it from there
        // when it opens.
        preferences().edit().putLong("countdownMinutes", 1).commit();
        openSettings();
        touch(R.id.button_minus, MotionEvent.ACTION_DOWN);
        assertEquals("1", minutes());
        closeSettings();
        preferences().edit().putLong("countdownMinutes", 99).commit();
        openSettings();
        touch(R.id.button_plus, MotionEvent.ACTION_DOWN);
        assertEquals("99", minutes());
    }

    @Test
    public void watchedVideoDisablesItselfAndHoldsAdsBack() {
        FixedRandom random = new FixedRandom(0f);
        activity.generator = random;
        openSettings();
        assertTrue(watchVideo().isEnabled());
        // The rewarded video plays through to its reward at once; this stores the watch time and
        // disables the button, which stays disabled after reopening.
        tap(watchVideo());
        assertFalse(watchVideo().isEnabled());
        assertTrue(preferences().getLong("timelapseAdLastWatched", 0) > 0);
        closeSettings();
        openSettings();
        assertFalse(watchVideo().isEnabled());
        closeSettings();
        tap(activity.startStop);
        tap(activity.startStop);
        resetScore();
        // A draw of 0 would show an ad, yet none is drawn, so a recent video stops the reset from
        // even deciding.
        assertEquals(0, random.draws);
    }

    @Test
    public void adsShowBeforeAnyVideoAndAgainOnlyAfterAnHour() {
        // No watch time is stored yet, so ads show. Watched 59 minutes ago is within the hour; 61
        // minutes ago is past it.
        assertTrue(Utils.showAd(activity));
        watchedMinutesAgo(59);
        assertFalse(Utils.showAd(activity));
        watchedMinutesAgo(61);
        assertTrue(Utils.showAd(activity));
    }

    @Test
    public void eachResetShowsALoadedInterstitialOnAbout30PercentOfCallsAndLoadsTheNext() throws Exception {
        FixedRandom random = new FixedRandom(0.3f);
        activity.generator = random;
        tap(activity.startStop);
        tap(activity.startStop);
        resetScore();
        // 0.3 counts as a show: exactly one draw, nothing logged, and the next interstitial
        // already loaded.
        assertEquals(1, random.draws);
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
        assertTrue(interstitialLoaded(activity));
        random.draw = 0.31f;
        tap(activity.reset);
        choose(BUTTON_NEGATIVE);
        // At 0.31 the ad is skipped, and this message is logged under TAG.
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        tap(activity.reset);
        choose(BUTTON_NEUTRAL);
        // Each reset choice draws once, so positive, negative and neutral make three draws.
        assertEquals(3, random.draws);
    }
}
