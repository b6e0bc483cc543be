package app.background

/**
 * The editor's panels name their base class so.
 */
typealias BaseEditorFragment = ViewModelFragment
