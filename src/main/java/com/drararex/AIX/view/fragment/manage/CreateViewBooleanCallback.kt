/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.drararex.AIX.view.fragment.manage

internal object CreateViewBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // No action needed
    }

}
