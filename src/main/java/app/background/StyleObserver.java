package app.background;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * The default case passes a raw font list to a TextInputFragment.
 */
public final class StyleObserver implements Observer<Object> {
    public final int caseId;
    public final Fragment fragment;

    public StyleObserver(int caseId, Fragment fragment) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (caseId) {
            default: {
                TextInputFragment textInputFragment = (TextInputFragment) fragment;
                List fontList = (List) o;
                textInputFragment.fontAdapter.setItems(fontList);
                return;
            }
        }
    }
}
