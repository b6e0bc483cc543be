package app.ui.adapter

/**
 * A font row reports its click the way a home tile does.
 */
typealias FontClickListener = HomeFeatureClickListener
