package app.ui.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.valmenix.memegenerator.model.editor.ExportParam;
import com.valmenix.memegenerator.ui.gallery.ActivityGallery;

import app.background.SaveSettingPhotoFragment;
import dialogs.WarningDialog;
import media.MediaType;
import runtime.NullChecks;
import viewbinding.RadioRowBinding;
import viewmodel.EditorViewModel;

/**
 * Selector values: 0 forwards clicks to ControlsLayoutManager, 1 toggles password masking, 2 saves
 * photo export settings, 3 shows GIFs in the gallery, and any other value calls WarningDialog.x0.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final int switching_field;
    public final Object this$0;

    public ExportClickListener(Object obj, int i) {
        this.switching_field = i;
        this.this$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.this$0;
        switch (i) {
            case 0:
                ControlsLayoutManager.handleClick((ControlsLayoutManager) obj, view);
                return;
            case 1:
                com.google.android.material.textfield.x_2 toggleDelegate = (com.google.android.material.textfield.x_2) obj;
                TextView textView = toggleDelegate.f;
                if (textView != null) {
                    // The caret position is saved before the transformation changes and restored
                    // afterwards. -1 means there is no selection, and then nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = toggleDelegate.f;
                    // Switches between masked and plain text depending on the current
                    // transformation method.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.f.setTransformationMethod(null);
                    } else {
                        toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.f.setSelection(selectionEnd);
                    }
                    toggleDelegate.q();
                    return;
                }
                return;
            case 2:
                SaveSettingPhotoFragment saveSettingPhotoFragment = (SaveSettingPhotoFragment) obj;
                int photoInit = SaveSettingPhotoFragment.INIT_MARKER;
                NullChecks.checkParameterNotNull(saveSettingPhotoFragment, "this$0");
                EditorViewModel editorViewModel = saveSettingPhotoFragment.viewModel;
                if (editorViewModel == null) {
                    NullChecks.throwUninitialized("viewModel");
                    throw null;
                }
                ExportParam exportParam = new ExportParam();
                exportParam.setExportWidth(saveSettingPhotoFragment.outputWidth);
                exportParam.setExportHeight(saveSettingPhotoFragment.outputHeight);
                // Both output sizes must be non-zero. Otherwise IllegalArgumentException is thrown
                // and nothing is published.
                if (exportParam.getExportWidth() != 0 && exportParam.getExportHeight() != 0) {
                    RadioRowBinding radioRowBinding = saveSettingPhotoFragment.binding;
                    NullChecks.checkNotNull(radioRowBinding);
                    // A checked radioButton selects image format 1. Unchecked selects 0.
                    exportParam.setImageFormat(radioRowBinding.radioButton.isChecked() ? 1 : 0);
                    // The source size comes from scaleX and scaleY. The trim values come from
                    // lastWidth and lastHeight.
                    exportParam.setSourceWidth(saveSettingPhotoFragment.scaleX);
                    exportParam.setSourceHeight(saveSettingPhotoFragment.scaleY);
                    exportParam.setTrimLeft(saveSettingPhotoFragment.lastWidth);
                    exportParam.setTrimRight(saveSettingPhotoFragment.lastHeight);
                    // Publishes the finished ExportParam through exportParams.k, then hides the
                    // keyboard.
                    editorViewModel.exportParams.k(exportParam);
                    saveSettingPhotoFragment.hideKeyboard();
                    return;
                }
                throw new IllegalArgumentException("Photo exportWidth = " + exportParam.getExportWidth()
                        + ", exportHeight = " + exportParam.getExportHeight() + ", sourceWidth = "
                        + exportParam.getSourceWidth() + ", sourceHeight = " + exportParam.getSourceHeight());
            case 3:
                ActivityGallery activityGallery = (ActivityGallery) obj;
                int galleryInit = ActivityGallery.INIT_MARKER;
                NullChecks.checkParameterNotNull(activityGallery, "this$0");
                activityGallery.showMediaType(MediaType.MEDIA_GIF);
                return;
            default:
                androidx.fragment.app.n_2 dialog = (WarningDialog) obj;
                int warningInit = WarningDialog.NO_MESSAGE;
                NullChecks.checkParameterNotNull(dialog, "this$0");
                // Calls x0(false, false), the same arguments used to close TextInputFragment.
                dialog.x0(false, false);
                return;
        }
    }
}
