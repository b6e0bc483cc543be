/*
 * Handles two kinds of observed value, chosen by caseId. Case 0 takes a FrameSelection for a
 * PreviewFragment, stores it, selects every frame and hands it to the fragment's media view. Any
 * other caseId takes a MediaInfo for a MediaDetailSheet and fills its labelled rows. It formats
 * the size and duration, and hides the frame-count and duration rows when those values are not
 * positive.
 */
package app.background;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.editor.MediaDetailSheet;

import com.valmenix.memegenerator.R;
import com.valmenix.memegenerator.model.MediaInfo;

import frames.FrameSelection;

import java.text.DecimalFormat;

import kotlin.UninitializedPropertyAccessException;

import mediaview.MediaView;

public final class MediaObserver implements Observer<Object> {
    public final int caseId;
    public final Fragment fragment;

    public MediaObserver(int caseId, Fragment fragment) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (caseId) {
            case 0: {
                PreviewFragment previewFragment = (PreviewFragment) fragment;
                FrameSelection gifSource = (FrameSelection) o;
                previewFragment.gifSource = gifSource;
                // Selects frames 0 through frameCount - 1, so a 10-frame source covers indexes 0
                // to 9; this happens before setSource, so the view receives a selection that
                // already has its range.
                gifSource.selectRange(0, gifSource.getFrameCount() - 1);
                MediaView baseView = previewFragment.baseView;
                if (baseView == null) {
                    throw new UninitializedPropertyAccessException("baseView");
                }
                baseView.setSource(gifSource);
                return;
            }
            default: {
                MediaDetailSheet sheet = (MediaDetailSheet) fragment;
                MediaInfo info = (MediaInfo) o;
                // Each row is the localized label, a colon and the raw value.
                String title = sheet.getString(R.string.detail_title) + ": " + info.getFileName();
                sheet.getBinding().titleText.setText(title);
                String path = sheet.getString(R.string.detail_path) + ": " + info.getFilePath();
                sheet.getBinding().pathText.setText(path);
                String width = sheet.getString(R.string.width) + ": " + info.getWidth();
                sheet.getBinding().widthText.setText(width);
                String height = sheet.getString(R.string.height) + ": " + info.getHeight();
                sheet.getBinding().heightText.setText(height);
                StringBuilder sizeBuilder = new StringBuilder().append(sheet.getString(R.string.size)).append(": ");
                // Size is in bytes and is scaled at most twice: above 1024 it becomes KB, and if
                // still above 1024 it becomes MB. For 3,500,000 bytes this gives 3417.97 KB, then
                // 3.34 MB. Exactly 1024 stays in bytes because the test is strictly greater.
                double size = info.getSize();
                String unit;
                if (size > 1024L) {
                    size /= 1024;
                    unit = " KB";
                } else {
                    unit = " B";
                }
                if (size > 1024L) {
                    size /= 1024;
                    unit = " MB";
                }
                // The #.## pattern prints at most two decimals and drops trailing zeros, so 2.50
                // prints as 2.5.
                String sizeLabel = sizeBuilder.append(new DecimalFormat("#.##").format(size) + unit).toString();
                sheet.getBinding().sizeText.setText(sizeLabel);
                if (info.getFrameCount() > 0) {
                    String frames = sheet.getString(R.string.detail_no_of_frame) + ": " + info.getFrameCount();
                    sheet.getBinding().frameCountText.setText(frames);
                } else {
                    // 8 is View.GONE, so the row takes no space when the info reports no frames.
                    sheet.getBinding().frameCountText.setVisibility(8);
                }
                if (info.getDuration() > 0) {
                    StringBuilder durationBuilder = new StringBuilder().append(sheet.getString(R.string.detail_duration))
                            .append(": ");
                    int duration = info.getDuration();
                    String formatted;
                    if (duration <= 0) {
                        formatted = "00:00.000";
                    } else {
                        // Duration is in milliseconds; 125042 splits into 42 ms and 125 s and
                        // prints as 02:05.042. Minutes are not wrapped into hours, so long clips
                        // show more than 59 minutes.
                        int millis = duration % 1000;
                        int seconds = duration / 1000;
                        formatted = String.format("%02d:%02d.%03d", seconds / 60, seconds % 60, millis);
                    }
                    String durationLabel = durationBuilder.append(formatted).toString();
                    sheet.getBinding().durationText.setText(durationLabel);
                } else {
                    sheet.getBinding().durationText.setVisibility(8);
                }
                return;
            }
        }
    }
}
