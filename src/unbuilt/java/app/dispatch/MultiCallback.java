/*
 * Serves six callback interfaces from one stored target, and each method casts target to the type
 * it needs. An instance is therefore usable only through the callback that matches its target. The
 * callbacks clear dropped log events and stamp the upload time in a SQLite database, close the
 * gallery on an OK activity result, and open a premium or support screen on a preference click.
 * They also pass cues to a player listener and store a newly available crash reporting component.
 * kind is read only by onPreferenceClick.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.valmenix.memegenerator.R;
import com.valmenix.memegenerator.ui.gallery.ActivityGallery;
import com.yandex.mobile.ads.impl.bx0;

import java.util.List;

// One class serving several callbacks; "kind" selects the preference click behaviour.
public final class MultiCallback implements listeners.Event.Listener, storage.LogStorage.Transaction, inject.Provider.Listener, ActivityResultCallback, Preference.OnPreferenceClickListener, bx0.b_2 {
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(bx0 item, int i) {
        com.yandex.mobile.ads.exo.offline.c_2.b((com.yandex.mobile.ads.exo.offline.c_2) target, item, i);
    }

    @Override
    public final Object apply(Object obj) {
        storage.LogStorage logStorage = (storage.LogStorage) target;

        SQLiteDatabase db = (SQLiteDatabase) obj;
        // Clears every row of log_event_dropped, then records the clock's current millis in the
        // same database. For a clock reading of 12345 the update becomes SET
        // last_metrics_upload_ms=12345. The method always returns null.
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        StringBuilder sb = new StringBuilder();
        long time = logStorage.clock.millis();
        sb.append(time);
        sb.append("");
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + sb.toString()).execute();
        return null;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityGallery activityGallery = (ActivityGallery) target;
        ActivityResult activityResult = (ActivityResult) obj;

        // Only a non-null result whose c field equals -1 passes. The gallery then finishes with
        // Activity.RESULT_OK (-1), so its caller sees success.
        if (activityResult == null || activityResult.c != -1) {
            return;
        }

        activityGallery.setResult(-1);
        activityGallery.finish();
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int k = kind;
        Object o = target;
        // Kind 4 means target is a settings fragment and opens the support contact with the
        // regular and VIP emails. Any other kind treats target as a Context and, if it is an
        // Activity, uses the MAIN placement.
        if (k != 4) {
            Context context = (Context) o;
            premium.AdManager.instance();
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity != null) {
                com.zipoapps.premiumhelper.util.j0_2.n(activity, premium.PremiumHelper.Holder.getInstance().configuration.get(config.Placement.MAIN));
            }
            return true;
        }
        Fragment fragment = (settings.SettingsFragment) o;

        FragmentActivity activity = fragment.requireActivity();
        String string = activity.getString(R.string.ph_support_email);
        String string2 = activity.getString(R.string.ph_support_email_vip);
        com.zipoapps.premiumhelper.util.u_2.e(activity, string, string2);
        return true;
    }

    @Override
    public final void invoke(Object obj) {
        player.Player.Listener listener = (player.Player.Listener) obj;
        List list = (List) target;
        listener.onCues(list);
    }

    @Override
    public final void onAvailable(inject.Instance instance) {
        crashreport.CrashlyticsHolder holder = (crashreport.CrashlyticsHolder) target;
        // Log level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for
        // the tag. The component is stored either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashreport.NativeComponent component = (crashreport.NativeComponent) instance.get();
        holder.nativeRef.set(component);
    }
}
