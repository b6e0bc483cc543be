/*
 * Declares one method that builds an array of Renderer from a Handler and four m0_2.b_2 listeners.
 */
package app.dispatch;

import android.os.Handler;

import app.dispatch.m0_2;

public interface RendererFactory {
   Renderer[] createRenderers(Handler eventHandler, m0_2.b_2 videoRendererEventListener, m0_2.b_2 audioRendererEventListener,
   m0_2.b_2 textRendererOutput, m0_2.b_2 metadataRendererOutput);
}
