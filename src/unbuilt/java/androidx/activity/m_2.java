/*
 * Turns a caption into a Bundle through apply. It also serves as a listener event, as an extractor
 * factory that yields one FragmentExtractor, and as the source of a one-element iterator over an
 * UncaughtExceptionPreHandler. apply writes the text with its custom spans, then the layout and
 * sizing fields, then an optional bitmap as PNG bytes.
 */
package androidx.activity;

import analytics.PlaybackListener;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;

import captions.AnnotationSpan;
import captions.Caption;
import captions.EmphasisSpan;
import captions.SpanBundles;
import captions.VerticalTextSpan;

import extractor.ContainerExtractor;
import extractor.ExtractorSetFactory;

import fragments.FragmentExtractor;

import handlers.UncaughtExceptionPreHandler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import mediacommon.TrackFormat;

import mediautil.ListenerRegistry;
import mediautil.StateChecks;

import subtitles.CaptionParser;

import transform.Transformer;

public final class m_2 implements ListenerRegistry.Event, ExtractorSetFactory, Transformer {
    public m_2(PlaybackListener.EventTime eventTime, TrackFormat format, int value) {}

    /**
     * Returns an iterator over a fixed one-element list. Any failure while building it is rethrown
     * as ServiceConfigurationError with the same message and cause.
     */
    public static Iterator a() {
        try {
            return Arrays.asList(new kotlinx.coroutines.a0_2[]{new UncaughtExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    // Fails for any non-null value.
    public static void c(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public final Object apply(Object obj) {
        Caption caption = (Caption) obj;
        // Dereferences the caption, so a null argument throws NullPointerException before any
        // bundle is built. A non-Caption argument has already failed with ClassCastException on
        // the cast.
        caption.getClass();
        Bundle bundle = new Bundle();
        CharSequence charSequence = caption.text;
        // A null text leaves out both the text key and the span list.
        if (charSequence != null) {
            bundle.putCharSequence(Caption.KEY_TEXT, charSequence);
            // Only Spanned text can carry spans. Plain text is stored without a span list.
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                String key = SpanBundles.KEY;
                ArrayList arrayList = new ArrayList<>();
                // Each span kind is passed to SpanBundles.toBundle with its own tag number: 1 for
                // annotation, 2 for emphasis and 3 for vertical text.
                for (AnnotationSpan annotationSpan : spanned.getSpans(0, spanned.length(), AnnotationSpan.class)) {
                    annotationSpan.getClass();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(AnnotationSpan.KEY_TEXT, annotationSpan.text);
                    bundle2.putInt(AnnotationSpan.KEY_POSITION, annotationSpan.position);
                    arrayList.add(SpanBundles.toBundle(spanned, annotationSpan, 1, bundle2));
                }
                for (EmphasisSpan emphasisSpan : spanned.getSpans(0, spanned.length(), EmphasisSpan.class)) {
                    emphasisSpan.getClass();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt(EmphasisSpan.KEY_MARK_SHAPE, emphasisSpan.markShape);
                    bundle3.putInt(EmphasisSpan.KEY_MARK_FILL, emphasisSpan.markFill);
                    bundle3.putInt(EmphasisSpan.KEY_POSITION, emphasisSpan.position);
                    arrayList.add(SpanBundles.toBundle(spanned, emphasisSpan, 2, bundle3));
                }
                for (VerticalTextSpan verticalTextSpan : spanned.getSpans(0, spanned.length(), VerticalTextSpan.class)) {
                    // Vertical text spans have no extra fields, so no details bundle is passed.
                    arrayList.add(SpanBundles.toBundle(spanned, verticalTextSpan, 3, null));
                }
                // The span list is written only when at least one span was found, so a reader must
                // treat a missing key as no spans.
                if (!arrayList.isEmpty()) {
                    bundle.putParcelableArrayList(Caption.KEY_CUSTOM_SPANS, arrayList);
                }
            }
        }
        // These fields are written every time, whether or not text or a bitmap is present.
        bundle.putSerializable(Caption.KEY_TEXT_ALIGNMENT, caption.textAlignment);
        bundle.putSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT, caption.multiRowAlignment);
        bundle.putFloat(Caption.KEY_LINE, caption.line);
        bundle.putInt(Caption.KEY_LINE_TYPE, caption.lineType);
        bundle.putInt(Caption.KEY_LINE_ANCHOR, caption.lineAnchor);
        bundle.putFloat(Caption.KEY_POSITION, caption.position);
        bundle.putInt(Caption.KEY_POSITION_ANCHOR, caption.positionAnchor);
        bundle.putInt(Caption.KEY_TEXT_SIZE_TYPE, caption.textSizeType);
        bundle.putFloat(Caption.KEY_TEXT_SIZE, caption.textSize);
        bundle.putFloat(Caption.KEY_SIZE, caption.size);
        bundle.putFloat(Caption.KEY_BITMAP_HEIGHT, caption.bitmapHeight);
        bundle.putBoolean(Caption.KEY_WINDOW_COLOR_SET, caption.windowColorSet);
        bundle.putInt(Caption.KEY_WINDOW_COLOR, caption.windowColor);
        bundle.putInt(Caption.KEY_VERTICAL_TYPE, caption.verticalType);
        bundle.putFloat(Caption.KEY_SHEAR_DEGREES, caption.shearDegrees);
        Bitmap bitmap = caption.bitmap;
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 0 is ignored. checkState receives the result
            // of compress, which is false when encoding fails.
            StateChecks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
            bundle.putByteArray(Caption.KEY_BITMAP_BYTES, stream.toByteArray());
        }
        return bundle;
    }

    @Override
    public final ContainerExtractor[] createExtractors() {
        // Each call builds a new extractor with 16 and the default caption parser factory.
        return new ContainerExtractor[]{new FragmentExtractor(16, CaptionParser.Factory.DEFAULT)};
    }

    /**
     * Only dereferences the listener, so a null listener throws NullPointerException.
     */
    @Override
    public final void invoke(Object listener) {
        ((PlaybackListener) listener).getClass();
    }

    public m_2() {}
}
