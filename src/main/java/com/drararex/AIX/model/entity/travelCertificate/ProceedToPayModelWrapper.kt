/*
 * Pairs a ProceedToPayModel with a navToken string in one immutable value.
 */
package com.drararex.AIX.model.entity.travelCertificate

data class ProceedToPayModelWrapper(val proceedToPayModel: ProceedToPayModel, val navToken: String)
