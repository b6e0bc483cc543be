/*
 * Holds a width and height fixed at construction and passes both to a listener's
 * onSurfaceSizeChanged whenever invoked.
 */
package app.dispatch;

public final class SurfaceSizeCallback implements i1.i_2.a_2 {
  public final int width;
  public final int height;

  public SurfaceSizeCallback(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public final void invoke(Object listener) {
    ((f1.k0_2.c_2) listener).onSurfaceSizeChanged(width, height);
  }
}
