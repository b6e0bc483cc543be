package app.background;

import android.view.View;

import com.valmenix.memegenerator.model.editor.ExportParam;
import com.valmenix.memegenerator.widget.colorpicker.ColorPickerDialog;

import media.MediaType;

import com.valmenix.memegenerator.widget.colorpicker.ColorPickerListener;
import viewbinding.SaveSettingBinding;

/**
 * kind 0 confirms the save sheet of a video or GIF meme. kind 1 confirms a ColorPickerDialog: its listener gets the picked colour, then it closes. The
 * target must match the kind, or the cast throws.
 */
public final class OkClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OkClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The save sheet of a video or GIF meme hands on what it was set to, and closes.
                SaveSettingFragment sheet = (SaveSettingFragment) target;
                SaveSettingBinding binding = sheet.binding;
                ExportParam param = new ExportParam();
                param.setExportWidth(sheet.outputWidth);
                param.setExportHeight(sheet.outputHeight);
                param.setExportType(binding.rbFormatGIF.isChecked() ? MediaType.MEDIA_GIF : MediaType.MEDIA_VIDEO);
                param.setExportQuality(binding.rbQualityHigh.isChecked() ? ExportParam.Quality.QUALITY_HIGH
                        : binding.rbQualityMedium.isChecked() ? ExportParam.Quality.QUALITY_MEDIUM : ExportParam.Quality.QUALITY_LOW);
                param.setCompress(binding.cbCompress.isChecked());
                param.setLossy(binding.sbCompress.getProgress());
                param.setSourceWidth(sheet.originalWidth);
                param.setSourceHeight(sheet.originalHeight);
                param.setTrimLeft(sheet.trimLeft);
                param.setTrimRight(sheet.trimRight);
                sheet.viewModel.getExportParams().setValue(param);
                sheet.dismiss();
                return;
            case 1:
                ColorPickerDialog dialog = (ColorPickerDialog) target;
                ColorPickerListener listener = dialog.getDismissListener();
                if (listener != null) {
                    listener.onColorChanged(dialog.getCurrentColor());
                }
                dialog.dismiss();
                return;
        }
    }
}
