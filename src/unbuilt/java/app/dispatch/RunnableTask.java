/*
 * Runs one deferred call chosen by kind, with up to four stored objects whose types depend on the
 * branch. Kind 1 schedules an event request: it finds the named transport backend, prepares a
 * batch for the event context, queues a schedule task on the scheduler's executor and reports the
 * outcome to a result callback. Kind 0 reports a started load to the relay handler's source
 * listener. Kind 2 and all other kinds go to static helpers.
 */
package app.dispatch;

import android.util.Pair;
import android.widget.ImageView;

import com.yandex.mobile.ads.impl.dc0;
import com.yandex.mobile.ads.impl.oc0;
import com.yandex.mobile.ads.impl.sp;
import com.yandex.mobile.ads.impl.v80;

import java.util.logging.Logger;

// Runs one of several deferred actions, chosen by "kind".
public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes last in the constructor, but it selects how target, first, third and fourth are
     * cast in run().
     */
    public RunnableTask(Object target, Object first, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int size = kind;
        Object third = this.third;
        Object first = this.first;
        Object target = this.target;

        if (size == 1) {
            scheduler.EventScheduler runtime = (scheduler.EventScheduler) target;
            events.EventRequest request = (events.EventRequest) first;
            callbacks.ResultCallback callback = (callbacks.ResultCallback) third;
            events.EventContext eventContext = (events.EventContext) fourth;

            Logger logger = scheduler.EventScheduler.LOGGER;
            try {
                delivery.Backend backend = runtime.backends.get(request.getBackendName());
                // An unregistered backend name produces a warning and an IllegalArgumentException
                // through the callback, and nothing is queued.
                if (backend == null) {
                    String str = String.format("Transport backend '%s' is not registered", request.getBackendName());
                    logger.warning(str);
                    callback.onResult(new IllegalArgumentException(str));
                    return;
                }
                events.EventBatch batch = backend.prepare(eventContext);
                runtime.executor.execute(new scheduler.ScheduleTask(runtime, request, batch));
                // The null result follows the hand-off to the executor, so the queued schedule
                // task may not have run yet.
                callback.onResult(null);
                return;
            } catch (Exception e) {
                // Any exception from the lookup, prepare or execute is logged by its message and
                // passed to the callback instead of leaving run().
                logger.warning("Error scheduling event " + e.getMessage());
                callback.onResult(e);
                return;
            }
        } else if (size != 2) {
            if (size == 0) {
                MediaEventRelay.Handler handler = (MediaEventRelay.Handler) target;
                Pair pair = (Pair) first;
                source.LoadSpec dataSpec = (source.LoadSpec) third;
                source.LoadData mediaLoadData = (source.LoadData) fourth;
                source.SourceEventListener listener = handler.outer.eventListener;
                Integer num = (Integer) pair.first;

                listener.onLoadStarted(num, (source.Source.PeriodId) pair.second, dataSpec, mediaLoadData);
                return;
            }
            sp.b((refs.Holder) target, (sp) first, (String) third, (ImageView) fourth);
            return;
        }
        oc0.a_2.e((oc0.a_2) target, (oc0) first, (v80) third, (dc0) fourth);
    }
}
