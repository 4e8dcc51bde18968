/*
 * Calls the fragment's setUpLoginSignPassenger inside a supervisor scope, so it runs from a
 * suspending caller.
 */
package com.drararex.AIX.view.fragment

import kotlinx.coroutines.supervisorScope

class OtherContactsFragmentSetUpLoginSignPassenger1(
    private val fragment: OtherContactsFragment
) {


    suspend fun run() {
        supervisorScope {
            fragment.setUpLoginSignPassenger()
        }
    }
}
