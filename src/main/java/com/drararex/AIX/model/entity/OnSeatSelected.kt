/*
 * A single-method callback that receives a seat count when seats are selected.
 */
package com.drararex.AIX.model.entity

interface OnSeatSelected {
    fun onSeatSelected(count: Int)
}
