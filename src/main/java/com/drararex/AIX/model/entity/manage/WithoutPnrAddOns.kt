/*
 * Declares an empty non-data class, so instances hold nothing and compare by identity.
 */
package com.drararex.AIX.model.entity.manage

class WithoutPnrAddOns
