/*
 * Drives the scoreboard activity under Robolectric the way a user would. Each test begins with a
 * fresh launch, then taps views, lets the main looper run, and asserts on the text, hints, colour,
 * visibility and enabled state of the activity's views. Clock time moves forward only when a test
 * advances the looper's clock. Dialogs are reached through the most recently shown one, so a
 * choice must directly follow the tap that opened its dialog. The static helpers here are also
 * imported by the settings tests, so changing them changes both suites.
 */
package com.lorbelor.sappfreeedition;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
    /**
     * Replaced before every test; one test also relaunches inside a loop to start over from launch
     * state.
     */
    ScoreActivity activity;

    @Before
    public void launch() throws Exception {
        // The cast holds only while the manifest's launcher activity is ScoreActivity; otherwise
        // every test fails here with ClassCastException.
        activity = (ScoreActivity) Launcher.launch();
    }

    static void idle() {
        // Runs the tasks already due on the main looper so that posted click handlers and dialog
        // callbacks have finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife drops a second click until the main looper has run. */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Half a second more, so that the last second's tick has shown. */
    static void runFor(int seconds) {
        // The 1000L keeps the product a long. For runFor(5) the clock moves 5500 ms, which passes
        // the tick at 5 s but not the one at 6 s. For runFor(601) it moves 601500 ms, one second
        // past a ten-minute countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 500));
    }

    static AlertDialog dialog() {
        // Returns null when no dialog has been shown yet, as the reset test checks. The cast
        // expects the activity to build its dialogs with the support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void choose(int button) {
        // The button is looked up on whichever dialog was shown last. BUTTON_POSITIVE,
        // BUTTON_NEGATIVE and BUTTON_NEUTRAL pick among its three buttons.
        tap(dialog().getButton(button));
    }

    static String title() {
        // alertTitle is the support AlertDialog's own title view, so this reads the title the
        // activity set.
        return ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    static boolean shown(View view) {
        // INVISIBLE and GONE both count as not shown.
        return view.getVisibility() == View.VISIBLE;
    }

    static boolean interstitialLoaded(ScoreActivity activity) throws Exception {
        // mInterstitialAd is private, so it is reached by reflection; renaming that field makes
        // this throw NoSuchFieldException.
        Field ad = ScoreActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        // loadAd sets this flag at once and show() clears it, so true means a request was made
        // after the last show.
        return ((InterstitialAd) ad.get(activity)).isLoaded();
    }

    EditText openNameDialog(View nameOrIcon) {
        // The name view and its edit icon open the same dialog, so either may be passed in.
        tap(nameOrIcon);
        assertEquals("Team Name", title());
        // R.id.custom is the AlertDialog frame that holds a view given through setView; its first
        // child is taken to be the name field.
        return (EditText) ((ViewGroup) dialog().findViewById(R.id.custom)).getChildAt(0);
    }

    void rename(View nameOrIcon, String name) {
        // The field's filter runs inside setText, so what gets saved is what survives the filter,
        // not the text passed in.
        openNameDialog(nameOrIcon).setText(name);
        choose(BUTTON_POSITIVE);
    }

    /**
     * Launch state, and also the state after resetting both score and time. Default names appear
     * only as hints over empty text, scores are 0, the stopwatch shows 00:00 in black, Start is
     * enabled, and the swap, lock and countdown icons are hidden.
     */
    void assertBeforeFirstStart() {
        assertEquals("Team 1", activity.leftTeamName.getHint().toString());
        assertEquals("Team 2", activity.rightTeamName.getHint().toString());
        assertEquals("", activity.leftTeamName.getText().toString());
        assertEquals("0", activity.leftTeamScore.getText().toString());
        assertEquals("0", activity.rightTeamScore.getText().toString());
        assertEquals("00:00", activity.chronometer.getText().toString());
        assertEquals(Color.BLACK, activity.chronometer.getCurrentTextColor());
        assertEquals("Start", activity.startStop.getText().toString());
        assertTrue(activity.startStop.isEnabled());
        assertTrue(shown(activity.editLeftTeam) && shown(activity.editRightTeam));
        assertTrue(shown(activity.settings) && shown(activity.vs) && shown(activity.stopwatch));
        assertFalse(shown(activity.swapTeams) || shown(activity.lockEditing) || shown(activity.unlockEditing));
        assertFalse(shown(activity.countdownFull) || shown(activity.countdownEmpty));
    }

    void runCountdownOut() {
        // Tapping the clock before the first start switches to countdown mode at 10:00;
        // runFor(601) then runs it one second past zero.
        tap(activity.chronometer);
        tap(activity.startStop);
        runFor(601);
    }

    @Test
    public void launcherOpensScoreboardWithAnInterstitialRequested() throws Exception {
        assertBeforeFirstStart();
        assertTrue(interstitialLoaded(activity));
    }

    @Test
    public void tappingAScoreAddsAPointOnceStarted() {
        // A score tap before the first start is ignored.
        tap(activity.leftTeamScore);
        assertEquals("0", activity.leftTeamScore.getText().toString());
        tap(activity.startStop);
        tap(activity.leftTeamScore);
        tap(activity.rightTeamScore);
        tap(activity.rightTeamScore);
        assertEquals("1", activity.leftTeamScore.getText().toString());
        assertEquals("2", activity.rightTeamScore.getText().toString());
    }

    @Test
    public void tappingMinusOneTakesAPoint() {
        tap(activity.startStop);
        tap(activity.rightTeamScore);
        tap(activity.rightTeamScore);
        // The minus-one labels have no field on the activity, so they are found by id.
        tap(activity.findViewById(R.id.textview_subtract_one_right_team));
        assertEquals("1", activity.rightTeamScore.getText().toString());
    }

    @Test
    public void scoresStopAt99AndAt0() {
        tap(activity.startStop);
        // A hundred taps from 0 would reach 100, so the 99 asserted below shows the upper cap.
        for (int i = 0; i < 100; i++) tap(activity.leftTeamScore);
        // The right score is already 0, so this checks that it does not go below 0.
        tap(activity.findViewById(R.id.textview_subtract_one_right_team));
        assertEquals("99", activity.leftTeamScore.getText().toString());
        assertEquals("0", activity.rightTeamScore.getText().toString());
    }

    @Test
    public void lockAndUnlockIconsFreezeAndFreeTheScores() {
        tap(activity.startStop);
        assertTrue(shown(activity.unlockEditing));
        // Tapping the unlock icon while running freezes the scores and shows the lock icon;
        // tapping the lock icon frees them again.
        tap(activity.unlockEditing);
        assertTrue(shown(activity.lockEditing) && !shown(activity.unlockEditing));
        tap(activity.leftTeamScore);
        tap(activity.findViewById(R.id.textview_subtract_one_left_team));
        assertEquals("0", activity.leftTeamScore.getText().toString());
        tap(activity.lockEditing);
        assertTrue(shown(activity.unlockEditing) && !shown(activity.lockEditing));
        tap(activity.leftTeamScore);
        assertEquals("1", activity.leftTeamScore.getText().toString());
    }

    @Test
    public void nameDialogSetsTheTeamNameAsHint() {
        rename(activity.editLeftTeam, "Reds");
        // Tapping the name view itself also opens the dialog, and digits are accepted.
        rename(activity.rightTeamName, "Blues7");
        assertEquals("Reds", activity.leftTeamName.getHint().toString());
        assertEquals("Blues7", activity.rightTeamName.getHint().toString());
        assertEquals("", activity.leftTeamName.getText().toString());
    }

    @Test
    public void nameDialogKeepsTenLettersOrDigitsAndRestoresBlankNames() {
        EditText input = openNameDialog(activity.leftTeamName);
        // The field starts filled with the current hint.
        assertEquals("Team 1", input.getText().toString());
        // Because of the space the whole input is refused, not just the space, so the field ends
        // up empty.
        input.setText("Red Sox");
        assertEquals("", input.getText().toString());
        // Twelve characters are cut to the first ten.
        input.setText("Abcdefghij12");
        assertEquals("Abcdefghij", input.getText().toString());
        input.setText("");
        // Confirming an empty name restores that side's default hint.
        choose(BUTTON_POSITIVE);
        assertEquals("Team 1", activity.leftTeamName.getHint().toString());
        rename(activity.rightTeamName, "Blues");
        rename(activity.editRightTeam, "");
        assertEquals("Team 2", activity.rightTeamName.getHint().toString());
    }

    @Test
    public void clockAndItsIconSwitchTimerModeBeforeTheFirstStart() {
        tap(activity.chronometer);
        assertTrue(shown(activity.countdownFull) && !shown(activity.stopwatch));
        assertEquals("10:00", activity.chronometer.getText().toString());
        tap(activity.countdownFull);
        assertTrue(shown(activity.stopwatch) && !shown(activity.countdownFull));
        assertEquals("00:00", activity.chronometer.getText().toString());
        tap(activity.startStop);
        // After the first start, the stopwatch icon no longer switches the mode.
        tap(activity.stopwatch);
        assertTrue(shown(activity.stopwatch) && !shown(activity.countdownFull));
    }

    @Test
    public void startStopResumeRunsPausesAndPicksUpTheClock() {
        tap(activity.startStop);
        assertEquals("Stop", activity.startStop.getText().toString());
        runFor(5);
        assertEquals("00:05", activity.chronometer.getText().toString());
        assertFalse(shown(activity.editLeftTeam) || shown(activity.settings) || shown(activity.swapTeams));
        assertTrue(shown(activity.unlockEditing) && shown(activity.vs));
        // Reset is disabled while the clock runs.
        assertFalse(activity.reset.isEnabled());

        tap(activity.startStop);
        assertEquals("Resume", activity.startStop.getText().toString());
        runFor(5);
        // The clock holds at 00:05 through five seconds of pause.
        assertEquals("00:05", activity.chronometer.getText().toString());
        assertTrue(shown(activity.lockEditing) && shown(activity.swapTeams));
        assertFalse(shown(activity.unlockEditing) || shown(activity.vs));
        assertTrue(activity.reset.isEnabled());

        tap(activity.startStop);
        assertEquals("Stop", activity.startStop.getText().toString());
        runFor(3);
        // Resumed, it goes on from 00:05 rather than counting the paused time, reaching 00:08
        // after three more seconds.
        assertEquals("00:08", activity.chronometer.getText().toString());
        assertTrue(shown(activity.unlockEditing) && !shown(activity.swapTeams));
    }

    @Test
    public void countdownThatRunsOutEndsTheGame() {
        runCountdownOut();
        assertEquals("00:00", activity.chronometer.getText().toString());
        // Running out turns the clock red.
        assertEquals(Color.RED, activity.chronometer.getCurrentTextColor());
        assertTrue(shown(activity.countdownEmpty) && !shown(activity.countdownFull));
        assertFalse(activity.startStop.isEnabled());
        assertTrue(activity.reset.isEnabled());
        // The lock icon is shown but disabled, so scores cannot be unlocked once the game has
        // ended.
        assertTrue(shown(activity.lockEditing) && !activity.lockEditing.isEnabled());
        tap(activity.leftTeamScore);
        assertEquals("0", activity.leftTeamScore.getText().toString());
    }

    @Test
    public void afterTheCountdownEndsOnlyATimeResetEnablesStart() throws Exception {
        // Each pass relaunches for a fresh state. Resetting the score (positive) leaves Start
        // disabled, while resetting the time (negative) or both (neutral) re-enables it and
        // restores 10:00 in black.
        for (int choice : new int[]{BUTTON_NEGATIVE, BUTTON_NEUTRAL}) {
            activity = (ScoreActivity) Launcher.launch();
            runCountdownOut();
            tap(activity.reset);
            choose(BUTTON_POSITIVE);
            assertFalse(activity.startStop.isEnabled());
            tap(activity.reset);
            choose(choice);
            assertTrue(activity.startStop.isEnabled());
            assertEquals("10:00", activity.chronometer.getText().toString());
            assertEquals(Color.BLACK, activity.chronometer.getCurrentTextColor());
            assertTrue(shown(activity.countdownFull) && !shown(activity.countdownEmpty));
        }
    }

    @Test
    public void swapTeamsExchangesNamesAndScores() {
        rename(activity.editLeftTeam, "Reds");
        tap(activity.startStop);
        tap(activity.leftTeamScore);
        tap(activity.leftTeamScore);
        tap(activity.startStop);
        // The swap icon is shown only while paused, so the clock is stopped first.
        tap(activity.swapTeams);
        assertEquals("Team 2", activity.leftTeamName.getHint().toString());
        assertEquals("Reds", activity.rightTeamName.getHint().toString());
        assertEquals("0", activity.leftTeamScore.getText().toString());
        assertEquals("2", activity.rightTeamScore.getText().toString());
    }

    @Test
    public void resetDialogResetsScoreTimeOrBoth() {
        tap(activity.reset);
        // Before the first start, reset opens no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
        tap(activity.startStop);
        tap(activity.leftTeamScore);
        runFor(5);
        tap(activity.startStop);

        tap(activity.reset);
        assertEquals("Reset", title());
        choose(BUTTON_POSITIVE);
        assertEquals("0", activity.leftTeamScore.getText().toString());
        // A score-only reset leaves the clock and the Resume label as they were.
        assertEquals("00:05", activity.chronometer.getText().toString());
        assertEquals("Resume", activity.startStop.getText().toString());

        tap(activity.startStop);
        assertEquals("00:05", activity.chronometer.getText().toString());
        tap(activity.leftTeamScore);
        tap(activity.startStop);
        tap(activity.reset);
        choose(BUTTON_NEGATIVE);
        assertEquals("00:00", activity.chronometer.getText().toString());
        assertEquals("1", activity.leftTeamScore.getText().toString());
        // After a time-only reset that keeps the score, the settings icon stays hidden.
        assertFalse(shown(activity.settings));

        tap(activity.startStop);
        tap(activity.startStop);
        tap(activity.reset);
        choose(BUTTON_NEUTRAL);
        assertBeforeFirstStart();
        tap(activity.chronometer);
        // After resetting both, the clock can switch mode again, as before the first start.
        assertTrue(shown(activity.countdownFull));
    }

    @Test
    public void backAsksBeforeExiting() {
        // Back opens a confirmation instead of finishing. The negative button keeps the activity,
        // and the positive one finishes it.
        activity.onBackPressed();
        assertEquals("Exit Score App", title());
        choose(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        choose(BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
