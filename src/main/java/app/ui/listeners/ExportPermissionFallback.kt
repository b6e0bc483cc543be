package app.ui.listeners

/**
 * Denied media permissions leave the editor as it is.
 */
object ExportPermissionFallback : () -> Unit {
    override fun invoke() {}
}
