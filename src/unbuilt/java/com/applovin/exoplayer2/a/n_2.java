/*
 * Two captured objects let one class serve three callbacks, each casting them to its own pair of
 * types. a() records a consent error on the captured status, publishes it and ends the request.
 * apply() reads events from an SQLite database under a size limit and attaches their stored
 * metadata. invoke() forwards both objects with its argument.
 */
package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.ak;

import d6.j_2;
import d6.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

import ji.l_2;

import app.ads.ConsentManager;

import t5.d_2;

import w5.h_2;

public final class n_2 implements com.applovin.exoplayer2.l.p_2.a_2, o_2.a_2, v9.f_2 {

    public final Object c;

    public final Object d;

    public n_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override // v9.f_2
    public final void a(v9.e_2 error) {
        ConsentManager.ConsentStatus consentStatus = (ConsentManager.ConsentStatus) this.c;
        ConsentManager manager = (ConsentManager) this.d;
        l_2.f(consentStatus, "$consentStatus");
        l_2.f(manager, "this$0");
        uj.a_2.e("v").c(error.b, new Object[0]);
        // The failure is stored on the status before notifyStatus receives it, and isRequesting is
        // cleared only after completeRequest.
        consentStatus.state = new ConsentManager.Failure(error.b, error);
        manager.notifyStatus(consentStatus);
        manager.completeRequest();
        manager.isRequesting = false;
    }

    @Override // d6.o_2.a_2
    public final Object apply(Object obj) {
        o_2 store = (o_2) this.c;
        w5.s_2 eventContext = (w5.s_2) this.d;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        d6.e_2 config = store.f;
        // Events of the context's own priority are fetched first, up to config.c(), so they take
        // the limit ahead of all other priorities.
        ArrayList events = store.k(db, eventContext, config.c());
        // Fill the remaining capacity with events of the other priorities.
        for (d_2 priority : d_2.values()) {
            if (priority != eventContext.d()) {
                // With a limit of 100 and 60 events so far, 40 is passed as the limit for the next
                // priority; at 0 the loop stops without further queries.
                int remaining = config.c() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.k(db, eventContext.e(priority), remaining));
            }
        }
        HashMap metadata = new HashMap();
        // Builds one comma-separated id list, so ids 3 and 7 give event_id IN (3,7) and all
        // metadata rows come from a single query.
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            builder.append(((j_2) events.get(i)).b());
            if (i < events.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        o_2.n(db.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null, null, null, null), new a0.c_2(metadata, 4));
        // A ListIterator lets each enriched event replace its original in place and keeps list
        // order; events whose id has no metadata entry stay unchanged.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            j_2 event = (j_2) listIterator.next();
            if (metadata.containsKey(event.b())) {
                h_2.a_2 metadataBuilder = event.a().i();
                Iterator it = ((Set) metadata.get(event.b())).iterator();
                while (it.hasNext()) {
                    o_2.b_2 entry = (o_2.b_2) it.next();
                    metadataBuilder.a(entry.a, entry.b);
                }
                listIterator.set(new d6.b_2(event.b(), event.c(), metadataBuilder.b()));
            }
        }
        return events;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.g0((b_2.a_2) this.c, (ak) this.d, (b_2) obj);
    }
}
