/*
 * Connects SettingsActivity's watchVideo button and countdownMinutes label to its layout, routes
 * the raw touch events of the minus and plus buttons to addSubtractCountDownMinutesLongClick, and
 * undoes all of this in unbind, which may run only once.
 */
package com.lorbelor.sappfreeedition;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    private View view2131230762;

    private View view2131230757;

    private View view2131230758;

    /**
     * Suppresses the lint warning about touch listeners that never call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // The watch-video button gets a debounced click listener, so a quick double tap calls
        // watchVideo once.
        view = Utils.findRequiredView(source, R.id.button_watch_video, "field 'watchVideo' and method 'watchVideo'");
        target.watchVideo = Utils.castView(view, R.id.button_watch_video, "field 'watchVideo'", Button.class);
        view2131230762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.watchVideo();
            }
        });
        target.countdownMinutes = Utils.findRequiredViewAsType(source, R.id.textview_countdown_minutes, "field 'countdownMinutes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button_minus, "method 'addSubtractCountDownMinutesLongClick'");
        view2131230757 = view;
        // A touch listener, not a click listener, so every MotionEvent reaches the handler without
        // debouncing and its return value tells the view whether the event was consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.addSubtractCountDownMinutesLongClick(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_plus, "method 'addSubtractCountDownMinutesLongClick'");
        view2131230758 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.addSubtractCountDownMinutesLongClick(p0, p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // target is nulled on the first call, so a second call throws instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.watchVideo = null;
        target.countdownMinutes = null;

        view2131230762.setOnClickListener(null);
        view2131230762 = null;
        // Touch listeners are removed with setOnTouchListener(null), matching how they were
        // attached, so neither button keeps a path back to the fragment.
        view2131230757.setOnTouchListener(null);
        view2131230757 = null;
        view2131230758.setOnTouchListener(null);
        view2131230758 = null;
    }
}
