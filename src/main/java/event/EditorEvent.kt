package event

/**
 * One-off commands that the editor's panels send to the preview.
 */
enum class EditorEvent { PAUSE, FRAME_UPDATE, FRAME_APPEND, DRAW_UNDO, DRAW_REDO }
