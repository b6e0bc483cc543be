/*
 * Handles two click actions picked by kind: building an export request from the photo save
 * settings and posting it to the editor view model, or switching the gallery to GIF media. The
 * export path reads the fragment's output size first and refuses to go on with a zero side. Only
 * then does it read the format radio button, source size and trim values. Kinds other than 2 and 3
 * are ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.valmenix.memegenerator.model.editor.ExportParam;
import com.valmenix.memegenerator.ui.gallery.ActivityGallery;

import app.background.SaveSettingPhotoFragment;
import media.MediaType;
import viewbinding.RadioRowBinding;
import viewmodel.EditorViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ExportClickListener implements View.OnClickListener {
    /**
     * kind picks the case in onClick, and target is cast to the type that case expects.
     */
    public final int kind;
    public final Object target;

    public ExportClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                SaveSettingPhotoFragment saveSettingPhotoFragment = (SaveSettingPhotoFragment) obj;
                EditorViewModel editorViewModel = saveSettingPhotoFragment.viewModel;
                // viewModel must be set before the click, or UninitializedPropertyAccessException
                // is thrown and nothing is published.
                if (editorViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ExportParam exportParam = new ExportParam();
                exportParam.setExportWidth(saveSettingPhotoFragment.outputWidth);
                exportParam.setExportHeight(saveSettingPhotoFragment.outputHeight);
                // Both output sides must be non-zero. With 1080 by 0 the block is skipped and the
                // IllegalArgumentException below is thrown. Its source width and height are
                // whatever a fresh ExportParam holds, because they are set only inside this block.
                if (exportParam.getExportWidth() != 0 && exportParam.getExportHeight() != 0) {
                    RadioRowBinding radioRowBinding = saveSettingPhotoFragment.binding;
                    // binding must be non-null here, or checkNotNull throws before any value is
                    // published.
                    Intrinsics.checkNotNull(radioRowBinding);
                    exportParam.setImageFormat(radioRowBinding.radioButton.isChecked() ? 1 : 0);
                    exportParam.setSourceWidth(saveSettingPhotoFragment.originalWidth);
                    exportParam.setSourceHeight(saveSettingPhotoFragment.originalHeight);
                    exportParam.setTrimLeft(saveSettingPhotoFragment.trimLeft);
                    exportParam.setTrimRight(saveSettingPhotoFragment.trimRight);
                    // Publishes the finished ExportParam through exportParams, then hides the
                    // keyboard.
                    editorViewModel.getExportParams().setValue(exportParam);
                    saveSettingPhotoFragment.hideKeyboard();
                    return;
                }
                throw new IllegalArgumentException("Photo exportWidth = " + exportParam.getExportWidth()
                        + ", exportHeight = " + exportParam.getExportHeight() + ", sourceWidth = "
                        + exportParam.getSourceWidth() + ", sourceHeight = " + exportParam.getSourceHeight());
            case 3:
                ActivityGallery activityGallery = (ActivityGallery) obj;
                activityGallery.showMediaType(MediaType.MEDIA_GIF);
                return;
        }
    }
}
