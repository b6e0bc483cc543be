package app.dispatch;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Bridges a player listener event, a listener call and a Firebase messaging success callback to
 * the captured target.
 */
public final class MessagingTokenCallback implements i1.i_2.b_2, p_2.a_2, OnSuccessListener {
  public final Object target;

  public MessagingTokenCallback(Object target) {
    this.target = target;
  }

  /**
   * Wraps flags in a new f1.k0_2.b_2 before passing them to d0.
   */
  @Override
  public final void b(Object listener, f1.t_2 flags) {
    ((f1.k0_2.c_2) listener).d0(new f1.k0_2.b_2(flags));
  }

  @Override
  public final void invoke(Object event) {
    com.applovin.exoplayer2.a.a_2.P(
        (com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) event);
  }

  @Override
  public final void onSuccess(Object result) {
    FirebaseMessaging messaging = (FirebaseMessaging) target;
    lb.h0_2 subscriber = (lb.h0_2) result;
    // Goes on only when messaging.g.b() is true and the subscriber's h.a() is non-null. Otherwise
    // the result is ignored.
    if (messaging.g.b() && subscriber.h.a() != null) {
      // The busy flag is read under the subscriber's lock.
      boolean busy;
      synchronized (subscriber) {
        busy = subscriber.g;
      }
      // e(0L) runs only when g was false at the locked read.
      if (!busy) {
        subscriber.e(0L);
      }
    }
  }
}
