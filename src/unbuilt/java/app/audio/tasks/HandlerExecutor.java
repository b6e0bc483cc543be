/*
 * Adapts an Android Handler to Executor: each runnable given to execute is posted to the handler
 * and later runs on that handler's looper thread.
 */
package app.audio.tasks;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        // The boolean returned by post is ignored, so a runnable refused by a quitting looper is
        // dropped without an exception.
        handler.post(runnable);
    }
}
