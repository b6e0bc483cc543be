package app.background;

import androidx.lifecycle.b0_2;

import editing.FilterEffect;

import filters.Filter;

import kotlin.UninitializedPropertyAccessException;

import mediaview.BaseView;

/**
 * Maps each observed FilterType to a Filter and applies it to the preview.
 */
public final class ExportStateObserver implements b0_2 {
    public final PreviewFragment fragment;

    public ExportStateObserver(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        FilterEffect.FilterType exportState = (FilterEffect.FilterType) o;
        Filter filter = FilterEffect.toFilter(exportState);
        BaseView baseView = fragment.baseView;
        // An update that arrives before baseView is initialised throws
        // UninitializedPropertyAccessException.
        if (baseView == null) {
            throw new UninitializedPropertyAccessException("baseView");
        }
        baseView.setFilter(filter);
    }
}
