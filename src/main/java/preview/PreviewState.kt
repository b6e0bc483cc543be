package preview

/**
 * Where the preview's export stands, as a state number.
 */
class PreviewState(val state: Int)
