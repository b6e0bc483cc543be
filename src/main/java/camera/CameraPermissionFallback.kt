package camera

/**
 * A denied camera permission leaves the gallery as it is.
 */
object CameraPermissionFallback : () -> Unit {
    override fun invoke() {}
}
