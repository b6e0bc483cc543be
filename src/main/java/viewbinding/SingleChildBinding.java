package viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * The views of a layout with one child that matters: its root and that child.
 */
public final class SingleChildBinding {

  public final ViewGroup root;
  public final View child;

  public SingleChildBinding(ViewGroup first, View second) {
    this.root = first;
    this.child = second;
  }
}
