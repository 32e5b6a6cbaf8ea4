/*
 * A scoreboard screen for two teams, with a game clock that runs either as a stopwatch counting up
 * or as a countdown from a stored number of minutes. The Start/Stop button cycles the clock
 * between start, stop and resume by reading its own label. The hasStarted and isEditable flags
 * decide what taps may do: isEditable gates score changes, and hasStarted locks the clock mode and
 * lets Reset open its dialog. Which clock mode is active is read from whether the stopwatch icon
 * is visible. Team names are kept as the hints of their labels, and each reset option may end with
 * an interstitial ad shown by random chance.
 */
package com.lorbelor.sappfreeedition;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbelor.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class ScoreActivity extends AppCompatActivity {

    @BindView(R.id.imageview_left_team_edit)
    ImageView editLeftTeam;
    @BindView(R.id.textview_left_team_name)
    TextView leftTeamName;
    @BindView(R.id.textview_left_team_score)
    TextView leftTeamScore;
    @BindView(R.id.imageview_settings)
    ImageView settings;
    @BindView(R.id.textview_vs)
    TextView vs;
    @BindView(R.id.imageview_swap_teams)
    ImageView swapTeams;
    @BindView(R.id.imageview_right_team_edit)
    ImageView editRightTeam;
    @BindView(R.id.textview_right_team_name)
    TextView rightTeamName;
    @BindView(R.id.textview_right_team_score)
    TextView rightTeamScore;
    @BindView(R.id.imageview_stopwatch)
    ImageView stopwatch;
    @BindView(R.id.imageview_countdown_full)
    ImageView countdownFull;
    @BindView(R.id.imageview_countdown_empty)
    ImageView countdownEmpty;
    @BindView(R.id.button_start_stop)
    Button startStop;
    @BindView(R.id.button_reset)
    Button reset;
    @BindView(R.id.imageview_lock_editing)
    ImageView lockEditing;
    @BindView(R.id.imageview_unlock_editing)
    ImageView unlockEditing;
    @BindView(R.id.chronometer_score)
    Chronometer chronometer;

    /**
     * Holds chronometer base minus the current elapsed time at the moment of Stop, and is added
     * back on Resume. For example, a stopwatch stopped after 90 s gives -90000, and a 10-minute
     * countdown stopped after 90 s gives 510000.
     */
    private long timeWhenStopped = 0;
    /**
     * Set by the first Start and cleared only by the "Time and Score" reset; while true the clock
     * mode cannot be switched and Reset opens its dialog.
     */
    private boolean hasStarted = false;
    /**
     * Score taps change values only while this is true; Start and Resume set it, Stop and an
     * expired countdown clear it, and the lock icons flip it.
     */
    private boolean isEditable = false;

    private InterstitialAd mInterstitialAd;
    final private String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private final long ONE_MINUTE_IN_MILLIS = 60000;
    final private String ADMOB_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    final private String ADMOB_TEST_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    private final String COUNTDOWN_MINUTES = "countdownMinutes";
    private final long DEFAULT_COUNTDOWN_MINUTES = 10;

    Random generator = new Random();
    /**
     * showAd draws nextFloat() in [0, 1), so an interstitial is attempted on roughly 30% of
     * eligible resets.
     */
    float hitPercent = 0.3f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.makeActivityFullScreen(getWindow().getDecorView());

        setContentView(R.layout.content_score);
        // Binding must follow setContentView so the @BindView fields resolve to the inflated views
        // that every handler below relies on.
        ButterKnife.bind(this);

        MobileAds.initialize(this, ADMOB_APP_ID);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ADMOB_UNIT_ID);
        // The ad is requested once here so that a later showAd can find it loaded.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad after each close so that the next reset can show one again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Ends the game when a running countdown reaches zero
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // All three tests are needed: a stopwatch also reads 00:00 right after it starts,
                // so without the countdown-icon check a stopwatch game would end at once, and
                // hasStarted keeps an idle clock from triggering this.
                if ("00:00".equals(chronometer.getText()) &&
                        countdownFull.getVisibility() == View.VISIBLE &&
                        hasStarted) {
                    chronometer.stop();
                    chronometer.setTextColor(Color.RED);
                    countdownFull.setVisibility(View.INVISIBLE);
                    countdownEmpty.setVisibility(View.VISIBLE);
                    // Once a countdown has expired only Reset stays usable, and editing is locked
                    // with the lock icon shown but disabled; the score branch of reset reads this
                    // expired state.
                    startStop.setEnabled(false);
                    reset.setEnabled(true);
                    lockEditing.setVisibility(View.VISIBLE);
                    lockEditing.setEnabled(false);
                    unlockEditing.setVisibility(View.INVISIBLE);
                    isEditable = false;
                }
            }
        });
    }

    @OnClick({R.id.textview_subtract_one_left_team, R.id.textview_subtract_one_right_team})
    public void subtractOnePoint(View v) {
        TextView score;
        if (v.getId() == R.id.textview_subtract_one_left_team) {
            score = findViewById(R.id.textview_left_team_score);
        } else {
            score = findViewById(R.id.textview_right_team_score);
        }
        // Score text stays a whole number between 0 and 99, because only these two methods and
        // reset write it. A tap at 0, or while editing is locked, rewrites the same value
        // unchanged.
        Integer scoreToDecrement = Integer.parseInt((String) score.getText());
        if (scoreToDecrement > 0 && isEditable) {
            scoreToDecrement -= 1;
        }
        score.setText(scoreToDecrement.toString());
    }

    @OnClick({R.id.textview_left_team_score, R.id.textview_right_team_score})
    public void incrementOnePoint(View v) {
        TextView score;
        // The clicked view is the score label itself, so tapping a score adds a point to that
        // side; at 99 the value stays 99.
        score = findViewById(v.getId());
        Integer scoreToIncrement = Integer.parseInt((String) score.getText());
        if (scoreToIncrement < 99 && isEditable) {
            scoreToIncrement += 1;
        }
        score.setText(scoreToIncrement.toString());
    }

    @OnClick({R.id.textview_left_team_name, R.id.textview_right_team_name,
            R.id.imageview_left_team_edit, R.id.imageview_right_team_edit})
    public void editTeamName(View v) {
        // The pencil icon and the name label of a side open the same dialog for that side.
        if (v.getId() == R.id.imageview_left_team_edit || v.getId() == R.id.textview_left_team_name) {
            editText(R.id.textview_left_team_name);
        } else {
            editText(R.id.textview_right_team_name);
        }
    }

    private void editText(final int textId) {
        final TextView text = findViewById(textId);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Team Name");

        final EditText input = new EditText(this);
        // The dialog starts with the current name taken from the hint, with the cursor placed at
        // its end.
        input.setText(text.getHint());
        input.setSelection(input.getText().length());

        InputFilter filterCharacters = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks every character of the inserted chunk; a single character that is not a
                // letter or digit makes the whole chunk get dropped. For example, pasting "Red
                // Sox" inserts nothing because of the space.
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                // Returning null accepts the inserted text as it is, while returning "" replaces
                // it with nothing.
                return null;
            }
        };

        // Names are capped at 10 characters; both filters run on every edit.
        InputFilter filterLength = new InputFilter.LengthFilter(10);

        input.setFilters(new InputFilter[]{filterCharacters, filterLength});

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_FORCED);

        alert.setView(input);
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // A blank entry falls back to "Team 1" for the left label or "Team 2" for the
                // right, chosen from the id that was passed in.
                if (!input.getText().toString().trim().isEmpty()) {
                    text.setHint(input.getText().toString());
                } else {
                    text.setHint("Team " + (textId == R.id.textview_left_team_name ? "1" : "2"));
                }
            }
        });

        alert.show();
    }

    @OnClick(R.id.imageview_settings)
    public void openSettings() {
        SettingsActivity settingsDialog = new SettingsActivity();
        // The settings button is hidden from the first Start until a full reset, so this only
        // opens before a game begins.
        settingsDialog.show(getSupportFragmentManager(), "settingsActivity");
    }

    @OnClick(R.id.button_start_stop)
    public void startStop() {
        // The labels are compared as literal text; any label other than "Start" or "Stop", such as
        // the one set from R.string.resume, goes to the resume branch. setTimer runs only on the
        // first Start, so the clock begins at zero or at the full countdown.
        if (startStop.getText().toString().equals("Start")) {
            setTimer();
            chronometer.start();
            reset.setEnabled(false);
            startStop.setText(R.string.stop);
            editLeftTeam.setVisibility(View.INVISIBLE);
            leftTeamName.setEnabled(false);
            editRightTeam.setVisibility(View.INVISIBLE);
            rightTeamName.setEnabled(false);
            hasStarted = true;
            settings.setVisibility(View.INVISIBLE);
            unlockEditing.setVisibility(View.VISIBLE);
            unlockEditing.setEnabled(true);
            lockEditing.setEnabled(true);
            isEditable = true;
            vs.setVisibility(View.VISIBLE);
            swapTeams.setVisibility(View.INVISIBLE);
        } else if (startStop.getText().toString().equals("Stop")) {
            // Saves the distance between the base and now, so Resume can rebuild a base that puts
            // the display back where it stopped.
            timeWhenStopped = chronometer.getBase() - SystemClock.elapsedRealtime();
            chronometer.stop();
            reset.setEnabled(true);
            unlockEditing.setVisibility(View.INVISIBLE);
            lockEditing.setVisibility(View.VISIBLE);
            isEditable = false;
            vs.setVisibility(View.INVISIBLE);
            swapTeams.setVisibility(View.VISIBLE);
            startStop.setText(R.string.resume);
        } else {
            // Rebuilding the base from now plus the saved offset skips the paused interval. For
            // example, with -90000 saved the stopwatch resumes showing 01:30.
            chronometer.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
            chronometer.start();
            reset.setEnabled(false);
            unlockEditing.setVisibility(View.VISIBLE);
            lockEditing.setVisibility(View.INVISIBLE);
            isEditable = true;
            vs.setVisibility(View.VISIBLE);
            swapTeams.setVisibility(View.INVISIBLE);
            startStop.setText(R.string.stop);
        }
    }

    @OnClick({R.id.imageview_countdown_full, R.id.imageview_stopwatch,
            R.id.imageview_countdown_empty, R.id.chronometer_score})
    public void onChronometerClick() {
        // The mode can only be switched before the first Start; setTimer then moves the display to
        // zero or to the full countdown for the newly chosen mode.
        if (!hasStarted) {
            if (stopwatch.getVisibility() == View.VISIBLE) {
                countdownFull.setVisibility(View.VISIBLE);
                stopwatch.setVisibility(View.INVISIBLE);
            } else {
                countdownFull.setVisibility(View.INVISIBLE);
                stopwatch.setVisibility(View.VISIBLE);
            }
            setTimer();
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving; "No" just closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit Score App")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    @OnClick(R.id.imageview_swap_teams)
    public void swapTeams() {
        // The text, hint and score move together, so names stored as hints go to the other side.
        // The swap icon is only visible while the clock is stopped.
        String newLeftTeamName = rightTeamName.getText().toString();
        String newLeftTeamHint = rightTeamName.getHint().toString();
        String newLeftTeamScore = rightTeamScore.getText().toString();
        rightTeamName.setText(leftTeamName.getText().toString());
        rightTeamName.setHint(leftTeamName.getHint());
        rightTeamScore.setText(leftTeamScore.getText().toString());
        leftTeamName.setText(newLeftTeamName);
        leftTeamName.setHint(newLeftTeamHint);
        leftTeamScore.setText(newLeftTeamScore);
    }

    @OnClick(R.id.button_reset)
    public void reset() {
        // Reset is disabled while the clock runs, and this dialog only opens once a game has
        // started.
        if (hasStarted) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Reset")
                    .setMessage("What would you like to reset?")
                    .setPositiveButton("Score", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A countdown that has run out to 00:00 keeps Start/Stop disabled, so
                            // resetting only the score cannot restart an expired clock. The label
                            // is kept, so a paused clock resumes where it stopped.
                            if (!(stopwatch.getVisibility() == View.INVISIBLE &&
                                    chronometer.getText().equals("00:00"))) {
                                startStop.setEnabled(true);
                            }
                            leftTeamScore.setText("0");
                            rightTeamScore.setText("0");
                            showAd();
                        }
                    })
                    .setNegativeButton("Time", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // In countdown mode this undoes what expiry changed: the red text and
                            // the empty-countdown icon.
                            if (stopwatch.getVisibility() == View.INVISIBLE) {
                                chronometer.setTextColor(Color.BLACK);
                                countdownEmpty.setVisibility(View.INVISIBLE);
                                countdownFull.setVisibility(View.VISIBLE);
                            }
                            // Setting the label back to "Start" makes the next press run setTimer
                            // again; hasStarted stays true, so names and clock mode remain locked.
                            startStop.setText("Start");
                            startStop.setEnabled(true);
                            setTimer();
                            showAd();
                        }
                    })
                    .setNeutralButton("Time and Score", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (stopwatch.getVisibility() == View.INVISIBLE) {
                                chronometer.setTextColor(Color.BLACK);
                                countdownEmpty.setVisibility(View.INVISIBLE);
                                countdownFull.setVisibility(View.VISIBLE);
                            }
                            startStop.setText("Start");
                            startStop.setEnabled(true);
                            // A full reset restores the state from before the first Start: names
                            // editable, settings shown, lock icons hidden and hasStarted cleared.
                            leftTeamName.setEnabled(true);
                            leftTeamScore.setText("0");
                            rightTeamName.setEnabled(true);
                            rightTeamScore.setText("0");
                            setTimer();
                            editLeftTeam.setVisibility(View.VISIBLE);
                            editRightTeam.setVisibility(View.VISIBLE);
                            vs.setVisibility(View.VISIBLE);
                            swapTeams.setVisibility(View.INVISIBLE);
                            hasStarted = false;
                            settings.setVisibility(View.VISIBLE);
                            unlockEditing.setVisibility(View.INVISIBLE);
                            lockEditing.setVisibility(View.INVISIBLE);
                            showAd();
                        }
                    })
                    .show();
        }
    }

    @OnClick({R.id.imageview_lock_editing, R.id.imageview_unlock_editing})
    public void lockUnlockEditing() {
        // Flips editing and shows the icon that matches the new state.
        if (isEditable) {
            unlockEditing.setVisibility(View.INVISIBLE);
            lockEditing.setVisibility(View.VISIBLE);
        } else {
            unlockEditing.setVisibility(View.VISIBLE);
            lockEditing.setVisibility(View.INVISIBLE);
        }
        isEditable = !isEditable;
    }

    private void setTimer() {
        // Reads the countdown length from this activity's private preferences, using 10 minutes
        // when no value is stored.
        long countdownMinutes = getPreferences(Context.MODE_PRIVATE)
                .getLong(COUNTDOWN_MINUTES, DEFAULT_COUNTDOWN_MINUTES);
        if (stopwatch.getVisibility() == View.VISIBLE) {
            chronometer.setCountDown(false);
            chronometer.setBase(SystemClock.elapsedRealtime());
        } else {
            // For example, 10 minutes gives 600000 ms, so the base is set 600000 ms ahead of now
            // and the chronometer shows 10:00 and counts down toward zero.
            long defaultTimeInMilli = countdownMinutes * ONE_MINUTE_IN_MILLIS;
            chronometer.setCountDown(true);
            chronometer.setBase(SystemClock.elapsedRealtime() + defaultTimeInMilli);
        }
    }

    private void showAd() {
        // Utils.showAd decides whether ads apply at all; after that, both the random draw and a
        // loaded ad are needed before the interstitial is shown.
        if (Utils.showAd(this)) {
            if (generator.nextFloat() <= hitPercent && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }
    }
}
