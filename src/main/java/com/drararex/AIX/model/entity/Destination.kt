/*
 * Immutable value pairing a destination code with its image, guidelines text and link, and an
 * explore flag, label and link.
 */
package com.drararex.AIX.model.entity

data class Destination(
    val destinationCode: String,
    val destinationGuidelines: String,
    val destinationImage: String,
    val exploreActive: Boolean,
    val exploreDestination: String,
    val exploreDestinationLink: String,
    val guidelinesLink: String
)
