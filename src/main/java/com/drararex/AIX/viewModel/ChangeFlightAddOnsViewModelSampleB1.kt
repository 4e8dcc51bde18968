/*
 * Returns the constant 1 and has no side effects.
 */
package com.drararex.AIX.viewModel

private fun changeFlightAddOnsViewModelSampleB1(): Int {
    return 1
}
