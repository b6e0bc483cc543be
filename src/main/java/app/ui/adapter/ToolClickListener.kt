package app.ui.adapter

/**
 * A tool of the editor's strip reports its click the way a home tile does.
 */
typealias ToolClickListener = HomeFeatureClickListener
