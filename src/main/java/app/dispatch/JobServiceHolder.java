package app.dispatch;

import android.app.job.JobParameters;
import android.view.View;
import android.view.ViewGroup;

import com.yandex.metrica.ConfigurationJobService;
import com.yandex.metrica.impl.ob.O6;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds two untyped references. As an {@link O6} callback it finishes the stored job on the
 * stored {@link ConfigurationJobService}.
 */
public final class JobServiceHolder implements O6 {

  public Object first;
  public Object second;

  /**
   * Any kind other than 1 leaves both fields null.
   */
  public JobServiceHolder(int kind) {
    // Only kind 1 starts with an empty map and a zero counter.
    if (kind != 1) {
      return;
    }
    first = new ConcurrentHashMap<>();
    second = new AtomicInteger(0);
  }

  public JobServiceHolder(ViewGroup first, View second) {
    this.first = first;
    this.second = second;
  }

  public JobServiceHolder() {
  }

  @Override
  public final void a() {
    // Expects first to be the JobParameters and second the service. false asks not to reschedule
    // the job, and any failure, including a bad cast, is dropped.
    try {
      ((ConfigurationJobService) second).jobFinished((JobParameters) first, false);
    } catch (Throwable e) {
    }
  }

  /**
   * After clearing, a() throws inside its try and does nothing.
   */
  public final void clear() {
    first = null;
    second = null;
  }
}
