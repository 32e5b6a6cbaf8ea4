/*
 * Connects ScoreActivity's view fields and click handlers to the views of its layout, and later
 * disconnects them. The constructor looks up each id under a source view, stores the typed view on
 * the activity, keeps it in one of its own view fields and attaches a debounced click listener
 * that calls back into the activity. unbind reverses each of these steps and may run only once.
 * Several views share one handler, and the handlers that take the clicked view receive it so one
 * method can serve both teams.
 */
package com.lorbelor.sappfreeedition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScoreActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which checks it for null to detect a second call.
     */
    private ScoreActivity target;

    /**
     * Each view field like this one holds a view that got a listener, kept only so unbind can
     * detach that listener again.
     */
    private View view2131230812;

    private View view2131230810;

    private View view2131230815;

    private View view2131230761;

    private View view2131230760;

    private View view2131230813;

    private View view2131230808;

    private View view2131230807;

    private View view2131230770;

    private View view2131230814;

    private View view2131230809;

    private View view2131230811;

    private View view2131230901;

    private View view2131230905;

    private View view2131230902;

    private View view2131230906;

    private View view2131230908;

    private View view2131230909;

    @UiThread
    public ScoreActivity_ViewBinding(ScoreActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's whole
        // hierarchy can be found; the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this description string, when the id is absent, so a
        // layout that drops a view fails here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.imageview_settings, "field 'settings' and method 'openSettings'");
        // castView checks the class and throws if the view under this id is not an ImageView.
        target.settings = Utils.castView(view, R.id.imageview_settings, "field 'settings'", ImageView.class);
        view2131230812 = view;
        // The debouncing listener ignores a click that arrives right after another debounced
        // click, so a quick double tap runs openSettings once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSettings();
            }
        });
        // The lock and unlock images both call lockUnlockEditing with no argument, so the handler
        // is not told which of the two was tapped.
        view = Utils.findRequiredView(source, R.id.imageview_lock_editing, "field 'lockEditing' and method 'lockUnlockEditing'");
        target.lockEditing = Utils.castView(view, R.id.imageview_lock_editing, "field 'lockEditing'", ImageView.class);
        view2131230810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lockUnlockEditing();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_unlock_editing, "field 'unlockEditing' and method 'lockUnlockEditing'");
        target.unlockEditing = Utils.castView(view, R.id.imageview_unlock_editing, "field 'unlockEditing'", ImageView.class);
        view2131230815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lockUnlockEditing();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_start_stop, "field 'startStop' and method 'startStop'");
        target.startStop = Utils.castView(view, R.id.button_start_stop, "field 'startStop'", Button.class);
        view2131230761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startStop();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_reset, "field 'reset' and method 'reset'");
        target.reset = Utils.castView(view, R.id.button_reset, "field 'reset'", Button.class);
        view2131230760 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reset();
            }
        });
        // The stopwatch image, both countdown images and the chronometer itself all call
        // onChronometerClick, so a tap on any of them has the same effect.
        view = Utils.findRequiredView(source, R.id.imageview_stopwatch, "field 'stopwatch' and method 'onChronometerClick'");
        target.stopwatch = Utils.castView(view, R.id.imageview_stopwatch, "field 'stopwatch'", ImageView.class);
        view2131230813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChronometerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_countdown_full, "field 'countdownFull' and method 'onChronometerClick'");
        target.countdownFull = Utils.castView(view, R.id.imageview_countdown_full, "field 'countdownFull'", ImageView.class);
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChronometerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_countdown_empty, "field 'countdownEmpty' and method 'onChronometerClick'");
        target.countdownEmpty = Utils.castView(view, R.id.imageview_countdown_empty, "field 'countdownEmpty'", ImageView.class);
        view2131230807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChronometerClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.chronometer_score, "field 'chronometer' and method 'onChronometerClick'");
        target.chronometer = Utils.castView(view, R.id.chronometer_score, "field 'chronometer'", Chronometer.class);
        view2131230770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChronometerClick();
            }
        });
        // The vs label is only looked up and typed; it gets no listener, so it has no view field
        // here and unbind only nulls it.
        target.vs = Utils.findRequiredViewAsType(source, R.id.textview_vs, "field 'vs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageview_swap_teams, "field 'swapTeams' and method 'swapTeams'");
        target.swapTeams = Utils.castView(view, R.id.imageview_swap_teams, "field 'swapTeams'", ImageView.class);
        view2131230814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.swapTeams();
            }
        });
        // editTeamName gets the clicked view p0, the only way it can tell which side was meant,
        // since both edit icons and both name labels share it.
        view = Utils.findRequiredView(source, R.id.imageview_left_team_edit, "field 'editLeftTeam' and method 'editTeamName'");
        target.editLeftTeam = Utils.castView(view, R.id.imageview_left_team_edit, "field 'editLeftTeam'", ImageView.class);
        view2131230809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editTeamName(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_right_team_edit, "field 'editRightTeam' and method 'editTeamName'");
        target.editRightTeam = Utils.castView(view, R.id.imageview_right_team_edit, "field 'editRightTeam'", ImageView.class);
        view2131230811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editTeamName(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_left_team_name, "field 'leftTeamName' and method 'editTeamName'");
        target.leftTeamName = Utils.castView(view, R.id.textview_left_team_name, "field 'leftTeamName'", TextView.class);
        view2131230901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editTeamName(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_right_team_name, "field 'rightTeamName' and method 'editTeamName'");
        target.rightTeamName = Utils.castView(view, R.id.textview_right_team_name, "field 'rightTeamName'", TextView.class);
        view2131230905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editTeamName(p0);
            }
        });
        // Tapping a score label passes that label to incrementOnePoint, so the left and right
        // labels share one handler.
        view = Utils.findRequiredView(source, R.id.textview_left_team_score, "field 'leftTeamScore' and method 'incrementOnePoint'");
        target.leftTeamScore = Utils.castView(view, R.id.textview_left_team_score, "field 'leftTeamScore'", TextView.class);
        view2131230902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.incrementOnePoint(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_right_team_score, "field 'rightTeamScore' and method 'incrementOnePoint'");
        target.rightTeamScore = Utils.castView(view, R.id.textview_right_team_score, "field 'rightTeamScore'", TextView.class);
        view2131230906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.incrementOnePoint(p0);
            }
        });
        // The subtract labels only carry a listener; the activity has no field for them, so unbind
        // detaches them without nulling anything on the target.
        view = Utils.findRequiredView(source, R.id.textview_subtract_one_left_team, "method 'subtractOnePoint'");
        view2131230908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subtractOnePoint(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_subtract_one_right_team, "method 'subtractOnePoint'");
        view2131230909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.subtractOnePoint(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreActivity target = this.target;
        // target is nulled on the first call, so a second call throws IllegalStateException
        // instead of running into nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All 17 fields set on the activity are nulled, so it holds no views after unbinding and
        // any later read of them gets null.
        target.settings = null;
        target.lockEditing = null;
        target.unlockEditing = null;
        target.startStop = null;
        target.reset = null;
        target.stopwatch = null;
        target.countdownFull = null;
        target.countdownEmpty = null;
        target.chronometer = null;
        target.vs = null;
        target.swapTeams = null;
        target.editLeftTeam = null;
        target.editRightTeam = null;
        target.leftTeamName = null;
        target.rightTeamName = null;
        target.leftTeamScore = null;
        target.rightTeamScore = null;

        // Each of the 18 listeners captures target, so detaching them stops views that outlive the
        // activity from keeping it reachable or calling into it.
        view2131230812.setOnClickListener(null);
        view2131230812 = null;
        view2131230810.setOnClickListener(null);
        view2131230810 = null;
        view2131230815.setOnClickListener(null);
        view2131230815 = null;
        view2131230761.setOnClickListener(null);
        view2131230761 = null;
        view2131230760.setOnClickListener(null);
        view2131230760 = null;
        view2131230813.setOnClickListener(null);
        view2131230813 = null;
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
        view2131230807.setOnClickListener(null);
        view2131230807 = null;
        view2131230770.setOnClickListener(null);
        view2131230770 = null;
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        view2131230809.setOnClickListener(null);
        view2131230809 = null;
        view2131230811.setOnClickListener(null);
        view2131230811 = null;
        view2131230901.setOnClickListener(null);
        view2131230901 = null;
        view2131230905.setOnClickListener(null);
        view2131230905 = null;
        view2131230902.setOnClickListener(null);
        view2131230902 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
        view2131230908.setOnClickListener(null);
        view2131230908 = null;
        view2131230909.setOnClickListener(null);
        view2131230909 = null;
    }
}
