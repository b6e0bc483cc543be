/*
 * Bundles unrelated stateless callbacks in one class: a factory, a consumer, two methods that
 * always throw, a kind-driven value check, a frame-id match, a list check and an error report to a
 * player listener.
 */
package app.dispatch;

import android.view.ViewGroup;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import com.applovin.exoplayer2.a.p_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.yandex.div.json.ParsingException;

import java.util.List;

import app.dispatch.s0_2;

/**
 * Stateless callbacks for several interfaces; {@code kind} selects the check made by {@link #d}.
 */
public final class PredicateAdapter
    implements i1.i_2.a_2,
    l2.a_2.a_3,
    com.applovin.exoplayer2.l.h_2,
    d6.o_2.a_2,
    zf.k_2,
    nf.b_2.a_2,
    nf.l_2,
    nf.e_2 {

  public final int kind;

  public PredicateAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public final zf.w_2.a_2 a(ViewGroup group, s0_2 source, p_2 callbacks) {
    return new zf.j_2(group, source, callbacks);
  }

  @Override
  public final void accept(Object item) {
    ((com.applovin.exoplayer2.d.g_2.a_2) item).c();
  }

  @Override
  public final Object apply(Object cause) {
    // Never returns; the cause is wrapped so callers still see the original failure.
    throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) cause);
  }

  @Override
  public final void b(ParsingException e) {
    throw e;
  }

  @Override
  public final boolean d(Object value) {
    // Kinds 7, 13, 19 and 27 accept non-negative numbers; the others accept non-empty strings.
    return switch (kind) {
      // Kind 7 rejects -1L and accepts 0L; kind 0 rejects "" and accepts "a"; a value of the other
      // type throws ClassCastException, and null throws NullPointerException.
      case 7, 13, 19, 27 -> (Long) value >= 0L;
      default -> ((String) value).length() >= 1;
    };
  }

  // Matches the frame ids COMM and MLLT, or their first three letters when majorVersion is 2.
  @Override
  public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
    // With majorVersion 2 the fourth byte is not compared, so a three-letter id matches whatever
    // id3 holds.
    return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
        || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
  }

  @Override
  public final void invoke(Object listener) {
    f1.k0_2.c_2 playerListener = (f1.k0_2.c_2) listener;
    // A new exception is built on every call, so listeners never share an instance.
    ExoTimeoutException timeout = new ExoTimeoutException(1);
    playerListener.M(new ExoPlaybackException(2, timeout, 1003));
  }

  @Override
  public final boolean isValid(List list) {
    return list.size() >= 1;
  }
}
