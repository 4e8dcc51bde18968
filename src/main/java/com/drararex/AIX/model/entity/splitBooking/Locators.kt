/*
 * Immutable value holding a numeric locator string, a parent id and locator, and an untyped
 * locator list.
 */
package com.drararex.AIX.model.entity.splitBooking

data class   Locators(
       val numericRecordLocator : String,
       val parentId : Int,
       val parentRecordLocator : String,
       val recordLocators : List<Any>
)
