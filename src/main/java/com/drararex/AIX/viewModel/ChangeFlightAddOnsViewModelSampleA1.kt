/*
 * Prints '1' on the main dispatcher, then prints '2' after switching back, and returns 1.
 */
package com.drararex.AIX.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun changeFlightAddOnsViewModelSampleA1(): Int {
    withContext(Dispatchers.Main) {
        println('1')
    }
    println('2')
    return 1
}
