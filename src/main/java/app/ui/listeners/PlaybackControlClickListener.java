package app.ui.listeners;

import android.view.View;

import app.background.EditorFragment;
import app.background.ViewModelFragment;
import event.EditorEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Selector values: 2 redoes a drawing step.
 */
public final class PlaybackControlClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public PlaybackControlClickListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 2:
                ViewModelFragment editorFragment = (EditorFragment) obj;
                int editorInit = EditorFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                editorFragment.getViewModel().getEditorEvent().setValue(EditorEvent.DRAW_REDO);
                return;
        }
    }
}
