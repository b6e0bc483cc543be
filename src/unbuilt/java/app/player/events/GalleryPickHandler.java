/*
 * One class that a caller builds with a target and a variant and then hands to whichever callback
 * interface it needs. Each method casts target to its own type, so an instance works only through
 * the interface matching what it was built with. getScore rates a codec against a media format,
 * and invoke type-checks or forwards to kn.s. a() forwards to yd1.c. d opens a permission prompt
 * from a settings fragment. b takes a gallery picker's activity result and stores the picked Uri
 * in the gallery view model's photo or video field, according to the activity's media type.
 */
package app.player.events;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.preference.Preference;

import com.valmenix.memegenerator.ui.gallery.ActivityGallery;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.x8_2;
import com.yandex.mobile.ads.impl.yd1;
import com.yandex.mobile.ads.impl.yp0;

import playerutil.ListenerList;
import settings.SettingsFragment;
import utils.PermissionFlow;
import viewmodel.GalleryViewModel;

public final class GalleryPickHandler implements ListenerList.Event, MediaCodecUtil.e_2, androidx.activity.result.a_2, Preference.d_2, r80.a_2, yp0 {
    public final int variant;
    public final Object target;

    public GalleryPickHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    // 1 when the codec matches the format's MIME type (or its fallback) and supports the format, else 0
    @Override
    public final int getScore(Object obj) {
        androidx.media3.common.a_2 format = (androidx.media3.common.a_2) this.target;
        androidx.media3.exoplayer.mediacodec.d_2 codec = (androidx.media3.exoplayer.mediacodec.d_2) obj;
        String codecMimeType = codec.b;
        // The codec's b must equal either the format's l or the value MediaCodecUtil.b derives
        // from the format. c is called with false as its second argument. A match on b alone still
        // returns 0 when c rejects the format.
        return ((codecMimeType.equals(format.l) || codecMimeType.equals(MediaCodecUtil.b(format))) && codec.c(format, false)) ? 1 : 0;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((PlayerListener) obj).getClass();
                return;
            default:
                // The variant only separates 0 from everything else, so any nonzero variant takes
                // this kn.s path.
                kn.s((x8_2.a_2) this.target, (x8_2) obj);
                return;
        }
    }

    @Override
    public final void a() {
        yd1.c((yd1) this.target);
    }

    @Override
    public final boolean d(Preference preference) {
        Fragment fragment = (SettingsFragment) this.target;
        // The prompt is shown from the fragment's o0 result with the key SOURCE_SETTINGS, and the
        // method always returns true.
        PermissionFlow.showPrompt(fragment.o0(), "SOURCE_SETTINGS");
        return true;
    }

    @Override
    public final void b(Object obj) {
        ActivityGallery activityGallery = (ActivityGallery) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is the value of Activity.RESULT_OK, so a null result or any other result code makes
        // the handler return without touching the view model.
        if (activityResult == null || activityResult.c != -1) {
            return;
        }
        Intent intent = activityResult.d;
        if (intent == null || intent.getData() == null) {
            return;
        }
        // getData is read again and re-checked after the intent check, so a null from this read
        // also ends the method before any view model update.
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        // mediaType picks the view model field that receives the Uri. MEDIA_PHOTO sets photoUri
        // and MEDIA_VIDEO sets videoUri, and any other media type drops the picked Uri.
        switch (activityGallery.mediaType) {
            case MEDIA_PHOTO:
                GalleryViewModel viewModel = activityGallery.getViewModel();
                viewModel.photoUri.setValue(data);
                return;
            case MEDIA_VIDEO:
                GalleryViewModel videoViewModel = activityGallery.getViewModel();
                videoViewModel.videoUri.setValue(data);
                return;
            default:
                return;
        }
    }
}
