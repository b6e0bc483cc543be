/*
 * Adapts one stored target to three callback interfaces, and each method casts target to the type
 * it needs. Only the method that matches the constructor's target can therefore be called without
 * a ClassCastException. getSession reads the current session from a session store, invoke passes a
 * snapshot's selection parameters to a player listener, and onPreferenceClick opens a premium
 * dialog. kind only matters for the preference click: 2 means target is a settings fragment, and
 * any other value means it is a Context.
 */
package app.dispatch;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

// One class serving several callbacks; "kind" selects the preference click behaviour.
public final class ClickHandler implements listeners.Event.Listener, guard.SessionGuard.Work, Preference.OnPreferenceClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object getSession() {
        return ((storage.SessionStore) target).current();
    }

    @Override
    public final void invoke(Object obj) {
        ListState.Snapshot snapshot = (ListState.Snapshot) target;
        player.Player.Listener listener = (player.Player.Listener) obj;
        listener.onTrackSelectionParametersChanged(snapshot.outer.selection);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int k = kind;
        Object o = target;
        if (k != 2) {
            Context context = (Context) o;
            premium.AdManager.instance();
            AppCompatActivity activity = null;
            if (context instanceof AppCompatActivity) {
                activity = (AppCompatActivity) context;
            }
            // Nothing is shown when the Context is not an AppCompatActivity, yet the click is
            // still reported as handled by returning true.
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                premium.PremiumHelper.Holder.getInstance().dialogs.show(supportFragmentManager, -1, "preferences", null);
            }
            return true;
        }

        Fragment fragment = (settings.SettingsFragment) o;

        FragmentActivity activity = fragment.requireActivity();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        premium.PremiumHelper.Holder.getInstance().dialogs.show(supportFragmentManager, -1, null, null);
        return true;
    }
}
