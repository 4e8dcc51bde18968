/*
 * Holds one non-null string under the property name passenger_informatio.
 */
package com.drararex.AIX.model.entity.addons

data class ColumnClassNames(
    val passenger_informatio: String
)
