/*
 * Runs one of four actions chosen by switching_field: starting a ControlsLayoutManager's animator,
 * passing a CoroutineWorker to CoroutineWorker.a, deactivating an OverlayController, or reporting
 * completion to an InitializationListener.
 */
package app.ui.listeners;

import androidx.work.CoroutineWorker;

import com.yandex.mobile.ads.common.InitializationListener;

import overlay.OverlayController;
import runtime.NullChecks;

public final class RunnableDispatcher implements Runnable {
    public final int switching_field;
    public final Object this$0;

    public RunnableDispatcher(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                ((ControlsLayoutManager) obj).animator.start();
                return;
            case 1:
                CoroutineWorker.a((CoroutineWorker) obj);
                return;
            case 2:
                OverlayController overlayController = (OverlayController) obj;
                int overlayInit = OverlayController.INIT_MARKER;
                NullChecks.checkParameterNotNull(overlayController, "this$0");
                overlayController.setActive(false);
                return;
            default:
                ((InitializationListener) obj).onInitializationCompleted();
                return;
        }
    }
}
