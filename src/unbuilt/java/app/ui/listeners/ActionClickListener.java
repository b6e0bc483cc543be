package app.ui.listeners;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.valmenix.memegenerator.ui.studio.ActivityStudio;
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog;
import com.zipoapps.premiumhelper.util.k0_2;

import app.background.TextInputFragment;
import premium.PremiumManager;
import runtime.NullChecks;
import screen.ScreenState;
import screen.StateHolder;
import screen.StateScreen;

/**
 * Selector values: 0 goes to PlayerControlView.a, 1 cancels TextInputFragment, 2 is ActivityStudio
 * back, 3 updates StateScreen, and any other value is the RateBarDialog positive answer. this$0
 * must be of the matching type.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public ActionClickListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                PlayerControlView.a((PlayerControlView) obj);
                return;
            case 1:
                TextInputFragment textInputFragment = (TextInputFragment) obj;
                int textInputInit = TextInputFragment.DEFAULT_TAB;
                NullChecks.checkParameterNotNull(textInputFragment, "this$0");
                // Cancel path: it closes without copying the view into textStyle and without
                // calling colorListener.
                textInputFragment.hideKeyboard();
                textInputFragment.x0(false, false);
                return;
            case 2:
                ActivityStudio activityStudio = (ActivityStudio) obj;
                int studioInit = ActivityStudio.INIT_MARKER;
                NullChecks.checkParameterNotNull(activityStudio, "this$0");
                activityStudio.onBackPressed();
                return;
            case 3:
                StateScreen stateScreen = (StateScreen) obj;
                NullChecks.checkParameterNotNull(stateScreen, "this$0");
                StateHolder stateHolder = stateScreen.stateHolder;
                // The state is never mutated. The holder gets a copy built from the current state.
                stateHolder.update(ScreenState.copy(stateHolder.state, true, 0, 0, null, null, 30));
                return;
            default:
                RateBarDialog rateBarDialog = (RateBarDialog) obj;
                int rateBarInit = RateBarDialog.E0;
                NullChecks.checkParameterNotNull(rateBarDialog, "this$0");
                androidx.fragment.app.v_2 activity = rateBarDialog.o0();
                BaseBundle bundle = rateBarDialog.h;
                boolean rateSource = false;
                // If there is no arguments bundle, or the key "rate_source" is absent, rateSource
                // is false.
                if (bundle != null) {
                    rateSource = bundle.getBoolean("rate_source", false);
                }
                com.google.android.play.core.appupdate.d_2.w(androidx.lifecycle.u_2.g(activity), null,
                        new k0_2(activity, null, rateSource), 3);
                PremiumManager.companion.getClass();
                // Saves the answer "positive" and logs "Rate_us_positive" before w0() runs. p0 is
                // set first so it already holds true when w0 runs.
                PremiumManager.Companion.getInstance().preferences.saveRateAnswer("positive");
                rateBarDialog.C0(5, "rate");
                PremiumManager.Companion.getInstance().analytics.logEvent("Rate_us_positive", new Bundle[0]);
                rateBarDialog.p0 = true;
                rateBarDialog.w0();
                return;
        }
    }
}
