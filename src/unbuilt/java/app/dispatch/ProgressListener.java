/*
 * Holds a single target and implements four callbacks on it, and each method casts target to its
 * own type. One instance therefore serves only the callback that matches what it was built with.
 * There is no kind field: the preference click always opens the EDITOR placement from a settings
 * fragment, and invoke passes cues to a player listener. onProgress turns export progress into a
 * whole percentage for the export dialog's receiver.
 */
package app.dispatch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.valmenix.memegenerator.model.editor.ExportParam;
import com.yandex.mobile.ads.impl.sg_2;

import java.math.BigDecimal;

public final class ProgressListener implements listeners.Event.Listener, transcode.ProgressCallback, Preference.OnPreferenceClickListener, sg_2.a_2 {
    public final Object target;

    public ProgressListener(Object target) {
        this.target = target;
    }

    @Override
    public final void a(long j, long j2, long j3) {
        com.yandex.mobile.ads.exo.offline.e_2.a((com.yandex.mobile.ads.exo.offline.e_2) target, j, j2, j3);
    }

    @Override
    public final void invoke(Object obj) {
        player.Player.Listener listener = (player.Player.Listener) obj;
        text.Cues cues = (text.Cues) target;
        listener.p(cues);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = (settings.SettingsFragment) target;

        FragmentActivity activity = fragment.requireActivity();
        com.zipoapps.premiumhelper.util.j0_2.n(activity, premium.PremiumHelper.Holder.getInstance().configuration.get(config.Placement.EDITOR));
        return true;
    }

    @Override
    public final void onProgress(transcode.Progress progress) {
        export.ExportDialog exportDialog = (export.ExportDialog) target;

        // Null progress, or a time of zero or less, reports nothing.
        if (progress == null || progress.time <= 0) {
            return;
        }

        try {
            ExportParam exportOptions = exportDialog.exportParam;
            int right = exportOptions.getTrimRight();
            ExportParam exportOptions2 = exportDialog.exportParam;
            int left = exportOptions2.getTrimLeft();
            // The trimmed length is right minus left. With left 500, right 3500 and progress.time
            // 1000, the result is 100000 / 3000 = 33.33, which is sent as 33.
            int trimTotal = right - left;

            // Percentage of the trimmed length processed so far, rounded half up.
            BigDecimal bigDecimal = new BigDecimal(progress.time);
            BigDecimal bigDecimal2 = new BigDecimal(100);
            // If the trim length is zero, divide throws ArithmeticException, and a quotient too
            // large for int makes parseInt throw. Both are caught below, so no progress is sent.
            BigDecimal divide = bigDecimal.multiply(bigDecimal2).divide(new BigDecimal(trimTotal), 0, 4);

            String bigDecimalStr = divide.toString();
            int percent = Integer.parseInt(bigDecimalStr);

            export.ProgressReceiver listener = exportDialog.progressReceiver;
            if (listener != null) {
                listener.setProgress(percent);
            }
        } catch (Exception e) {
        }
    }
}
