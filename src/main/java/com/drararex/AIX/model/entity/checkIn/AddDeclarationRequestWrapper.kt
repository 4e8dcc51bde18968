/*
 * Bundles one AddDeclarationRequest with a navToken string in a single object.
 */
package com.drararex.AIX.model.entity.checkIn

data class AddDeclarationRequestWrapper(
    val addDeclarationRequest: AddDeclarationRequest,
    val navToken: String
)
