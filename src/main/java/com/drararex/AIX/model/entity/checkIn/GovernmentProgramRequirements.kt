/*
 * Empty class with no fields; not a data class, so instances compare by identity.
 */
package com.drararex.AIX.model.entity.checkIn

class GovernmentProgramRequirements()
