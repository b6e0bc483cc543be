/*
 * Near-empty implementation of three interfaces. The billing callback f only null-checks its
 * result and ignores the list. Cache put does nothing, and get returns null, so every lookup
 * misses. The sticker down and move handlers do nothing, and only the up handler acts.
 */
package app.billing;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

import cache.FileCache;

import com.android.billingclient.api.v_2;
import com.valmenix.memegenerator.widget.sticker.StickerView;

import java.io.File;
import java.util.List;

import keys.CacheKey;

import kotlin.jvm.internal.Intrinsics;

import stickers.IconEventListener;
import stickers.Layer;

import writers.CacheWriter;

public class NoOpBillingListener implements v_2, IconEventListener, FileCache {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {

    }

    @Override
    public void put(CacheKey event, CacheWriter frameLoader) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
        // Removes the StickerView's current sticker through its stickerManager; with no current
        // sticker, nothing happens.
        Layer current = stickerView.currentSticker;
        if (current != null) {
            stickerView.stickerManager.remove(current);
        }
    }

    @Override
    public File get(CacheKey event) {
        return null;
    }

    @Override
    public void f(@NonNull com.android.billingclient.api.l_2 billingResult, List list) {
        // A null billingResult makes this Kotlin check throw.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }
}
