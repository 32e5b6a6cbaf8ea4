/*
 * Shows a dialog for choosing the countdown length in minutes, stored in the hosting activity's
 * preferences, and offers a rewarded video ad when allowed. onCreateView must run first: it sets
 * up the preferences and their editor, binds the views, reads the saved minutes (10 if none) and,
 * when Utils.showAd allows it, loads an ad with this fragment as its listener. Touching plus or
 * minus steps the value within 1 to 99. onDismiss saves the value and, while the stopwatch image
 * is hidden, restarts the score screen's chronometer from it. A rewarded ad disables the button
 * and stores when it was watched.
 */
package com.lorbelor.sappfreeedition;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lorbelor.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class SettingsActivity extends AppCompatDialogFragment implements RewardedVideoAdListener {

    /**
     * editor and preferences stay null until onCreateView, which onDismiss and onRewarded depend
     * on having run.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * Assigned only when an ad is requested and null otherwise, hence the null check in onDismiss.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @BindView(R.id.textview_countdown_minutes)
    TextView countdownMinutes;
    @BindView(R.id.button_watch_video)
    Button watchVideo;

    private final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private final String ADMOB_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private final String ADMOB_TEST_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"; // For test purposes
    private final String TIMELAPSE_AD_LAST_WATCHED = "timelapseAdLastWatched";
    private final String COUNTDOWN_MINUTES = "countdownMinutes";

    /**
     * In-memory copy of the shown value; the default 10 matches the fallback used when the
     * preference is missing.
     */
    private Long minutes = 10L;

    /**
     * Counts ACTION_MOVE events since the last ACTION_DOWN on plus or minus, to hold back repeated
     * steps.
     */
    private int countActionMove;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // commit writes synchronously, so the value is stored before the dialog goes away.
        editor.putLong(COUNTDOWN_MINUTES, this.minutes);
        editor.commit();
        // The views are looked up in the hosting activity, so this dialog expects the score layout
        // behind it; for 10 minutes the base is put 600 000 ms past the current elapsedRealtime.
        if (getActivity().findViewById(R.id.imageview_stopwatch).getVisibility() != View.VISIBLE) {
            Chronometer chronometer = getActivity().findViewById(R.id.chronometer_score);
            chronometer.setBase(SystemClock.elapsedRealtime() + this.minutes * 60 * 1000);
        }
        // The rewarded ad is a shared instance, so it lets go of this dialog as its listener.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(getContext());
        }
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_settings, container);
        // getPreferences returns the activity's own private file, so these keys live beside
        // whatever else that activity stores there.
        this.preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        editor = this.preferences.edit();
        Utils.makeActivityFullScreen(view);

        // Binding must come before setText below, since countdownMinutes is null until then.
        ButterKnife.bind(this, view);
        minutes = preferences.getLong(COUNTDOWN_MINUTES, 10);
        countdownMinutes.setText(minutes.toString());

        // When showAd returns false, the button is left as the layout sets it and no ad is
        // requested.
        if (Utils.showAd(getActivity())) {
            watchVideo.setEnabled(true);
            MobileAds.initialize(getContext(), ADMOB_APP_ID);
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(view.getContext());
            // The listener is set before loadAd so that load callbacks reach this fragment.
            mRewardedVideoAd.setRewardedVideoAdListener(this); //used to listen changes
            AdRequest adRequest = new AdRequest.Builder().build();
            mRewardedVideoAd.loadAd(ADMOB_UNIT_ID, adRequest);
        }
        return view;
    }

    @OnClick(R.id.button_watch_video)
    public void watchVideo() {
        // A tap before the ad has finished loading does nothing.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @OnTouch({R.id.button_minus, R.id.button_plus})
    public boolean addSubtractCountDownMinutesLongClick(View view, MotionEvent event) {
        boolean processed = true;

        // A press steps once at once; moves then step only once the count exceeds 5, so with the
        // count at 0 after ACTION_DOWN, moves 1 to 6 do nothing and moves 7 onward each step once.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.countActionMove = 0;
                this.addOrSubtract(view);
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.countActionMove > 5) {
                    this.addOrSubtract(view);
                }
                this.countActionMove++;
                break;
            default:
                processed = false;
        }

        // Returning true for down and move claims the gesture so later moves keep coming; up,
        // cancel and other actions return false.
        return processed;
    }

    private void addOrSubtract(View view) {
        // The label is re-read each time, so minutes always follows what is shown; text that is
        // not a number makes parseLong throw.
        this.minutes = Long.parseLong(countdownMinutes.getText().toString());
        if (view.getId() == R.id.button_minus) {
            // Minus at 1 and plus at 99 leave the value alone, e.g. 99 plus stays 99, so a value
            // starting within 1 to 99 stays within it.
            if (this.minutes != 1) {
                countdownMinutes.setText((this.minutes -= 1L).toString());
            }
        } else {
            if (this.minutes != 99) {
                countdownMinutes.setText((this.minutes += 1L).toString());
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // no logic
    }

    @Override
    public void onRewardedVideoAdOpened() {
        // no logic
    }

    @Override
    public void onRewardedVideoStarted() {
        // no logic
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Load the next rewarded video ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        mRewardedVideoAd.loadAd(ADMOB_UNIT_ID, adRequest);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Reward the user.
        this.watchVideo.setEnabled(false);
        // Wall-clock time, so the stored time still compares correctly after a restart.
        editor.putLong(TIMELAPSE_AD_LAST_WATCHED, System.currentTimeMillis());
        editor.commit();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // no logic
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // no logic
    }

    @Override
    public void onRewardedVideoCompleted() {
        // no logic
    }
}
