package app.ui.listeners;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.valmenix.memegenerator.R;
import com.valmenix.memegenerator.ui.videocutter.ActivityVideoCutter;
import com.valmenix.memegenerator.widget.colorpicker.ColorPickerDialog;

import app.background.ColorDismissListener;
import app.background.EditorFragment;
import app.background.TextInputFragment;
import mediautil.MediaUtil;
import model.PaintSettings;
import playback.PlaybackPlayer;
import playback.TrackParams;
import premium.PremiumManager;
import rate.RateDialog;
import runtime.NullChecks;

/**
 * Selector values: 0 sets automatic track choice for the audio adapter, 1 opens the paint color
 * picker, 2 opens the background color picker, 3 is ActivityVideoCutter back, and any other value
 * is the RateDialog positive answer.
 */
public final class ToolbarActionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public ToolbarActionClickListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                PlayerControlView controlView = ((PlayerControlView.AudioTrackSelectionAdapter) obj).this$0$;
                PlaybackPlayer player = controlView.j0;
                // Does nothing, and leaves the popup open, when there is no player or command 29
                // is unavailable.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackParams trackParams = controlView.j0.getTrackParams();
                    PlaybackPlayer currentPlayer = controlView.j0;
                    int utilInit = MediaUtil.INIT_MARKER;
                    // Clears the overrides of type 1 and enables that type again, so the player
                    // chooses the track itself. The row label then shows the "auto" string.
                    currentPlayer.setTrackParams(trackParams.buildUpon().clearOverridesOfType(1).enableTrackType(1).build());
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.h.j[1] = string;
                    controlView.m.dismiss();
                }
                return;
            case 1:
                EditorFragment editorFragment = (EditorFragment) obj;
                int editorInit = EditorFragment.INIT_MARKER;
                NullChecks.checkParameterNotNull(editorFragment, "this$0");
                // d() may return null. A default PaintSettings is used so the picker always opens
                // with a color.
                PaintSettings value = editorFragment.getViewModel().paintSettings.d();
                if (value == null) {
                    value = new PaintSettings();
                }
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog();
                colorPickerDialog.initialColor = value.color;
                // The dismiss listener gets the same PaintSettings object the picker started from.
                colorPickerDialog.dismissListener = new ColorDismissListener(editorFragment, value);
                colorPickerDialog.B0(editorFragment.E(), "");
                return;
            case 2:
                TextInputFragment textInputFragment = (TextInputFragment) obj;
                int textInputInit = TextInputFragment.DEFAULT_TAB;
                NullChecks.checkParameterNotNull(textInputFragment, "this$0");
                textInputFragment.showColorPicker(TextInputFragment.ColorTarget.COLOR_BG);
                return;
            case 3:
                ActivityVideoCutter activityVideoCutter = (ActivityVideoCutter) obj;
                int cutterInit = ActivityVideoCutter.INIT_MARKER;
                NullChecks.checkParameterNotNull(activityVideoCutter, "this$0");
                activityVideoCutter.onBackPressed();
                return;
            default:
                RateDialog rateDialog = (RateDialog) obj;
                int rateInit = RateDialog.INIT_MARKER;
                NullChecks.checkParameterNotNull(rateDialog, "this$0");
                BaseBundle bundle = rateDialog.h;
                // isRelaunch is true only when "arg_rate_source" equals "relaunch". A missing
                // bundle or key gives null, which does not match.
                boolean isRelaunch = NullChecks.areEqual(bundle != null ? bundle.getString("arg_rate_source", null) : null, "relaunch");
                androidx.fragment.app.v_2 activity = rateDialog.o0();
                com.google.android.play.core.appupdate.d_2.w(androidx.lifecycle.u_2.g(activity), null,
                        new com.zipoapps.premiumhelper.util.k0_2(activity, null, isRelaunch), 3);
                PremiumManager.companion.getClass();
                PremiumManager.Companion.getInstance().preferences.saveRateAnswer("positive");
                PremiumManager.Companion.getInstance().analytics.logEvent("Rate_us_positive", new Bundle[0]);
                // Unlike RateBarDialog, this path makes no C0 call. The flag is set before w0()
                // runs.
                rateDialog.positiveClicked = true;
                rateDialog.w0();
                return;
        }
    }
}
