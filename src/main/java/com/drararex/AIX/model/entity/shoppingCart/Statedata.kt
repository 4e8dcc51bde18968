/*
 * Pairs a Data payload with an ErrorDataXXX value; neither may be null.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Statedata(
    val `data`: Data,
    val errorData: ErrorDataXXX
)
