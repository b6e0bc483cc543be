/*
 * Plain stand-in for the premium SDK's upgrade prompt (see README.md): it shows nothing.
 */
package prompt

import androidx.fragment.app.FragmentManager

object PromptDialog {
    @JvmStatic
    fun show(fragmentManager: FragmentManager, tag: String, theme: Int) {}
}
