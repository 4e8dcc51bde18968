/*
 * Sets both the merged add-ons status and the multiple-load status to SUCCESS.
 */
package com.drararex.AIX.viewModel

import com.drararex.AIX.model.utility.Status

fun AddOnsViewModel.markIntersectAddonsSuccess(){
    availMergedAddOnsDataStatus.value = Status.SUCCESS
    availAddOnsMultipleLoad.value = Status.SUCCESS

}
