/*
 * Pairs a required change code with benefit text that may be null.
 */
package com.drararex.AIX.model.entity

data class ChangeBenefitsItem (
    val changeCode : String,
    val changeBenefit : String?)
