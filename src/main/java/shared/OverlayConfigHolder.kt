package shared

import overlay.OverlayController

/**
 * The playback bar's settings, shared by the editor's screens.
 */
object OverlayConfigHolder {
    var config: OverlayController.Config? = null
}
