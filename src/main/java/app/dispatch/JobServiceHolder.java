package app.dispatch;

import android.view.View;
import android.view.ViewGroup;

/**
 * The views of a layout with one child that matters: its root and that child.
 */
public final class JobServiceHolder {

  public final ViewGroup root;
  public final View icon;

  public JobServiceHolder(ViewGroup first, View second) {
    this.root = first;
    this.icon = second;
  }
}
