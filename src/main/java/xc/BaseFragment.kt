package xc

import androidx.fragment.app.DialogFragment

/**
 * The editor's dialogs name their base class so.
 */
typealias BaseFragment = DialogFragment
