package app.dispatch;

import com.applovin.exoplayer2.l.p_2;

import app.dispatch.m0_2;

/**
 * Callback bridge for a player listener, a listener call and an activity result; {@code kind}
 * selects the call that {@link #invoke} makes.
 */
public final class ActionCallback
    implements i1.i_2.a_2, p_2.a_2, androidx.activity.result.a_2 {

  public final Object target;
  public final int kind;

  public ActionCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void b(Object result) {
    // target is cast before the code is checked, so a target that is not an ii.a_2 throws for any
    // result.
    ii.a_2 onDelete = (ii.a_2) target;
    Integer code = (Integer) result;
    // Only this result code runs the delete callback.
    if (code != null && code.intValue() == 1347566) {
      onDelete.invoke();
    }
  }

  @Override
  public final void invoke(Object event) {
    switch (kind) {
      // Kind 0 passes the target's M to N, so target must be an m0_2.
      case 0 -> ((f1.k0_2.c_2) event).N(((m0_2) target).M);
      case 1 -> {
        // Nothing is dispatched for this kind.
      }
      default -> com.applovin.exoplayer2.a.a_2.I(
          (com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) event);
    }
  }
}
