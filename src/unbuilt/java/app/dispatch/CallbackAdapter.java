/*
 * Routes callbacks from several interfaces to one captured target whose expected type differs by
 * entry point: a list for a(), a media viewer activity for b(), and an s1_2 or other object for
 * invoke(), where kind picks the call made.
 */
package app.dispatch;

import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.applovin.exoplayer2.l.p_2;
import com.valmenix.memegenerator.ui.mediaviewer.ActivityMediaViewer;

import java.util.List;

import app.dispatch.s1_2;

/**
 * Callback bridge for several listener interfaces. {@code kind} selects the call that
 * {@link #invoke} makes on the captured target.
 */
public final class CallbackAdapter
    implements i1.i_2.a_2, t1.u_2.a_2, p_2.a_2, androidx.activity.result.a_2, zf.c_2.g_2 {

  public final int kind;
  public final Object target;

  public CallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final List a() {
    return (List) target;
  }

  @Override
  public final void b(Object event) {
    // The casts require target to match the entry point being called; a wrong pairing throws
    // ClassCastException.
    ActivityMediaViewer host = (ActivityMediaViewer) target;
    ActivityResult result = (ActivityResult) event;
    if (result != null && result.c == -1) {
      Uri uri = host.pendingUri;
      if (uri != null) {
        try {
          // The pending URI is cleared before processing, so it is consumed once even when
          // processUri throws, and that exception is dropped.
          host.pendingUri = null;
          host.processUri(uri);
        } catch (Exception e) {
        }
      }
    }
  }

  @Override
  public final void invoke(Object event) {
    switch (kind) {
      case 0 -> ((f1.k0_2.c_2) event).onPlaybackStateChanged(((s1_2) target).e);
      case 1 -> {
        // Nothing is dispatched for this kind.
      }
      default -> com.applovin.exoplayer2.a.a_2.p(
          (com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) event);
    }
  }
}
