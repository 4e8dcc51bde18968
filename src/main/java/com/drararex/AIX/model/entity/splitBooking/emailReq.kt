/*
 * Empty class with no members, which uses the default constructor and identity-based equality
 * since it is not a data class.
 */
package com.drararex.AIX.model.entity.splitBooking

class emailReq
