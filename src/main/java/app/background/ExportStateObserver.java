/*
 * Turns each observed filter type into a Filter through FilterEffect.toFilter and applies it to
 * the preview fragment's media view.
 */
package app.background;

import androidx.lifecycle.Observer;

import filter.Filter;

import kotlin.UninitializedPropertyAccessException;

import mediaview.MediaView;

import types.FilterEffect;

public final class ExportStateObserver implements Observer<Object> {
    public final PreviewFragment fragment;

    public ExportStateObserver(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        FilterEffect.FilterType exportState = (FilterEffect.FilterType) o;
        Filter filter = FilterEffect.toFilter(exportState);
        MediaView baseView = fragment.baseView;
        // A change that arrives while baseView is still null fails with
        // UninitializedPropertyAccessException.
        if (baseView == null) {
            throw new UninitializedPropertyAccessException("baseView");
        }
        baseView.setFilter(filter);
    }
}
