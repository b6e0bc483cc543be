/*
 * Runs one of three deferred actions chosen by switching_field: refreshing a
 * ControlsLayoutManager's layout, queueing a new QueuedTask for a TaskRunner, or activating an
 * OverlayController. Any value other than 0 and 1 takes the overlay path.
 */
package app.ui.listeners;

import jobs.QueuedTask;
import overlay.OverlayController;
import runtime.NullChecks;
import tasks.TaskRunner;

public final class DeferredActionRunnable implements Runnable {
    public final int switching_field;
    public final Object this$0;

    public DeferredActionRunnable(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                ((ControlsLayoutManager) obj).refreshLayout();
                return;
            case 1:
                TaskRunner taskRunner = (TaskRunner) obj;
                taskRunner.getClass();
                // Each run enqueues a fresh QueuedTask built around the same runner, so running
                // this twice queues two tasks.
                taskRunner.queue.enqueue(new QueuedTask(taskRunner));
                return;
            default:
                OverlayController overlayController = (OverlayController) obj;
                int overlayInit = OverlayController.INIT_MARKER;
                NullChecks.checkParameterNotNull(overlayController, "this$0");
                // Counterpart of RunnableDispatcher case 2, which calls setActive(false) on the
                // same kind of controller.
                overlayController.setActive(true);
                return;
        }
    }
}
