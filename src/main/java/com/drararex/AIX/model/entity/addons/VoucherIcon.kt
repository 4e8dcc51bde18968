/*
 * Wraps a single icon string, with value equality and copy from the data class.
 */
package com.drararex.AIX.model.entity.addons

data class VoucherIcon(
    val icon: String
)
