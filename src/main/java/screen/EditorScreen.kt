package screen

/**
 * A screen of the editor that the shared observers deliver to.
 */
interface EditorScreen
