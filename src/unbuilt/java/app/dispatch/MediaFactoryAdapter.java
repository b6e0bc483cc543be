/*
 * Wraps one target object for four unrelated callbacks, and each method casts target to its own
 * type. A given instance therefore serves only the callback that matches what it was built with.
 * create turns a track group into per-track candidates, createProgressiveMediaExtractor hands a
 * factory to a static helper, invoke sends metadata to a player listener, and onPreferenceClick
 * opens a premium screen. kind is read only by onPreferenceClick.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.Metadata;
import androidx.preference.Preference;

// One class serving several callbacks; "kind" selects the preference click behaviour.
public final class MediaFactoryAdapter implements listeners.Event.Listener, selection.TrackPicker.Candidates.Factory, com.applovin.exoplayer2.h.s_2.a_2, Preference.OnPreferenceClickListener {
    public final int kind;
    public final Object target;

    public MediaFactoryAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final com.google.common.collect.j_2 create(int i, player.TrackSet group, int[] supports) {
        selection.TrackPicker.Parameters parameters = (selection.TrackPicker.Parameters) target;

        com.google.common.collect.f_2.a_2 builder = new com.google.common.collect.f_2.a_2();
        // Builds one Candidate per track index, so supports needs at least group.length entries.
        // For group.length 3 it reads supports[0] to supports[2] and yields three candidates, all
        // sharing i and the parameters.
        for (int j = 0; j < group.length; j++) {
            builder.c(new selection.TrackPicker.Candidate(i, group, j, parameters, supports[j]));
        }
        return builder.h();
    }

    @Override
    public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        com.applovin.exoplayer2.e.l_2 factory = (com.applovin.exoplayer2.e.l_2) target;

        return com.applovin.exoplayer2.h.u_2.a_2.b(factory);
    }

    @Override
    public final void invoke(Object obj) {
        player.Player.Listener listener = (player.Player.Listener) obj;
        Metadata metadata = (Metadata) target;
        listener.onMetadata(metadata);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int c = kind;
        Object tg = target;

        // Kind 3 means target is a settings fragment whose activity goes to the dialog helper. Any
        // other kind treats target as a Context and acts only if it is an Activity, using the
        // EDITOR placement.
        if (c != 3) {
            Context context = (Context) tg;
            premium.AdManager.instance();
            Activity activity = null;

            if (context instanceof Activity){
                activity = (Activity) (context);
            }
            if (activity != null) {
                com.zipoapps.premiumhelper.util.j0_2.n(activity, premium.PremiumHelper.Holder.getInstance().configuration.get(config.Placement.EDITOR));
            }
            return true;
        }
        Fragment fragment = (settings.SettingsFragment) tg;
        FragmentActivity activity = fragment.requireActivity();
        premium.AdManager.Dialogs.show(activity);
        return true;
    }
}
