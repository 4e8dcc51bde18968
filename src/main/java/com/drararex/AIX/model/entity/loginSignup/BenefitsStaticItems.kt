/*
 * Holds an item's text and image strings; both are var, so reassignable.
 */
package com.drararex.AIX.model.entity.loginSignup

data class BenefitsStaticItems(var txtLoyaltyItem: String, var imgBenefitItem: String)
