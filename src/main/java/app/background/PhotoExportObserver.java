/*
 * A RawParam is copied into a SaveSettingPhotoFragment's fields, after its export size is scaled
 * down to a cap that depends on premium status. The image size and the output size both receive
 * that same capped size.
 */
package app.background;

import androidx.lifecycle.Observer;

import com.valmenix.memegenerator.model.editor.RawParam;

import kotlin.jvm.internal.Intrinsics;
import premium.PremiumManager;

/**
 * kind 0 takes a SaveSettingPhotoFragment and the RawParam of the picture to save: the photo twin
 * of ExportParamObserver kind 0.
 */
public final class PhotoExportObserver implements Observer<Object> {

    public final int kind;
    public final Object target;

    public PhotoExportObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                SaveSettingPhotoFragment fragment = (SaveSettingPhotoFragment) this.target;
                RawParam rawParam = (RawParam) obj;
                // This throws on a null value, so a null RawParam never reaches the fields.
                Intrinsics.checkNotNullParameter(rawParam, "rawParam");
                int width = rawParam.getExportWidth();
                int height = rawParam.getExportHeight();
                // The longer side is held to 1280 for premium and 800 otherwise, keeping the
                // aspect: with 800, 1920x1080 becomes 800x450.
                int limit = PremiumManager.getInstance().isPremium() ? 1280 : 800;
                // A size at or under the limit passes unchanged; for example, 640x480 with a limit
                // of 800 stays as it is.
                if (Math.max(width, height) > limit) {
                    // Integer division rounds down, and the longer side becomes exactly the limit.
                    // A square takes the else branch, so 1000x1000 with 800 gives 800x800.
                    if (width > height) {
                        height = height * limit / width;
                        width = limit;
                    } else {
                        width = width * limit / height;
                        height = limit;
                    }
                }
                fragment.imageWidth = width;
                fragment.imageHeight = height;
                fragment.originalWidth = rawParam.getSourceWidth();
                fragment.originalHeight = rawParam.getSourceHeight();
                fragment.trimLeft = rawParam.getTrimLeft();
                fragment.trimRight = rawParam.getTrimRight();
                fragment.outputWidth = width;
                fragment.outputHeight = height;
                return;
        }
    }
}
