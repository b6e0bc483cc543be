package app.ui.adapter

/**
 * A home tool reports its click the way a feature tile does.
 */
typealias HomeToolClickListener = HomeFeatureClickListener
