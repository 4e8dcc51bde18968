/*
 * Reports the view model's multiple add-on availability load as finished with a SUCCESS status.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.utility.Status

internal  fun ChangeFlightAddOnsViewModel.onAddOnsIntersected() {
    availAddOnsMultipleLoad.value = Status.SUCCESS
}
