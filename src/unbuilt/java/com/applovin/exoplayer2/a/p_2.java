/*
 * Wraps one captured object and implements nine callback interfaces, each method casting that
 * object to the type it needs, so only the method matching how the object was built can be used.
 * Most methods forward to a single call on the object. b() handles a picked media Uri for the
 * gallery screen, opening the cutter, viewer or export screen that fits the gallery's media type,
 * picker type and target type.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;

import com.google.android.gms.tasks.OnSuccessListener;
import com.valmenix.memegenerator.ui.export.ExportActivity;
import com.valmenix.memegenerator.ui.gallery.ActivityGallery;
import com.valmenix.memegenerator.ui.mediaviewer.ActivityMediaViewerEx;
import com.valmenix.memegenerator.ui.videocutter.ActivityVideoCutter;
import com.yandex.mobile.ads.impl.ft0;
import com.yandex.mobile.ads.impl.gr0;
import com.yandex.mobile.ads.impl.it0;
import com.yandex.mobile.ads.impl.yt;

import fc.MediaType;

import ji.l_2;

import nc.PickerType;

import zf.k_2;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.e.a_2.d_2, e6.a_2.a_3, k_2.a_2, ft0.a_2, OnSuccessListener, la.a_2, androidx.activity.result.a_2, Preference.c_2 {

    public final Object c;

    public p_2(Object obj) {
        this.c = obj;
    }

    @Override // e6.a_2.a_3
    public Object a() {
        return ((d6.c_2) this.c).c();
    }

    @Override // com.yandex.mobile.ads.impl.ft0.a_2
    public ft0 a(gr0 source) {
        return it0.a_2.b((yt) this.c, source);
    }

    @Override // androidx.activity.result.a_2
    public void b(Object obj) {
        ActivityGallery activityGallery = (ActivityGallery) this.c;
        Uri uri = (Uri) obj;
        int i = ActivityGallery.requestCode;
        l_2.f(activityGallery, "this$0");
        // A null Uri ends the callback without any action.
        if (uri != null) {
            switch (activityGallery.mediaType) {
                case MEDIA_VIDEO: {
                    Intent intent = new Intent(activityGallery, ActivityVideoCutter.class);
                    intent.setData(uri);
                    intent.putExtra("extra_target_type", activityGallery.targetType);
                    // For GIF_APPEND the cutter is started through gifAppendLauncher with the
                    // picker type attached; every other picker type uses startActivity.
                    if (activityGallery.pickerType == PickerType.GIF_APPEND) {
                        intent.putExtra("extra_picker_type", PickerType.GIF_APPEND);
                        activityGallery.gifAppendLauncher.a(intent);
                        break;
                    }
                    activityGallery.startActivity(intent);
                    break;
                }
                case MEDIA_PHOTO: {
                    // The type is re-derived from the content resolver's MIME type instead of
                    // relying on mediaType. A null type maps to MEDIA_INVALID, the video/,
                    // image/gif and image/ checks run in that order, and only a MEDIA_PHOTO result
                    // continues.
                    String type = activityGallery.getContentResolver().getType(uri);
                    MediaType mediaType = type == null ? MediaType.MEDIA_INVALID : ri.n_2.v(type, "video/", false) ? MediaType.MEDIA_VIDEO : l_2.a(type, "image/gif") ? MediaType.MEDIA_GIF : ri.n_2.v(type, "image/", false) ? MediaType.MEDIA_PHOTO : MediaType.MEDIA_INVALID;
                    if (mediaType != MediaType.MEDIA_PHOTO) {
                        break;
                    }
                    // In sticker-picker mode the Uri is returned to the caller with result code -1
                    // (RESULT_OK) and the gallery finishes without opening another screen.
                    if (activityGallery.pickerType == PickerType.STICKER_PICKER) {
                        Intent intent2 = new Intent();
                        intent2.setData(uri);
                        wh.s_2 unit = wh.s_2.a;
                        activityGallery.setResult(-1, intent2);
                        activityGallery.finish();
                        break;
                    }
                    // Otherwise the photo goes to ExportActivity only when the target type is also
                    // a photo; any other target type does nothing.
                    if (activityGallery.targetType == MediaType.MEDIA_PHOTO) {
                        Intent intent3 = new Intent(activityGallery, ExportActivity.class);
                        intent3.setData(uri);
                        intent3.putExtra("extra_target_type", activityGallery.targetType);
                        activityGallery.startActivity(intent3);
                    }
                    break;
                }
                case MEDIA_GIF: {
                    // GIFs open in the media viewer, tagged with MEDIA_GIF as the share type and
                    // carrying the target type.
                    Intent intent4 = new Intent(activityGallery, ActivityMediaViewerEx.class);
                    intent4.setData(uri);
                    intent4.putExtra("SHARE_MEDIA_TYPE", MediaType.MEDIA_GIF);
                    intent4.putExtra("extra_target_type", activityGallery.targetType);
                    activityGallery.startActivity(intent4);
                    break;
                }
                // Any other media type, such as MEDIA_INVALID, is ignored.
                default:
                    break;
            }
        }
    }

    @Override // la.a_2
    public void f(Bundle bundle) {
        ((ja.b_2) this.c).a.f(bundle);
    }

    @Override // com.applovin.exoplayer2.e.a_2.d_2
    public long timeUsToTargetTime(long timeUs) {
        return ((com.applovin.exoplayer2.e.p_2) this.c).a(timeUs);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        a_2.c0((b_2.a_2) this.c, (b_2) obj);
    }

    /**
     * The success result is passed straight to the captured callback.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        ii.l_2 callback = (ii.l_2) this.c;
        l_2.f(callback, "$tmp0");
        callback.invoke(obj);
    }
}
