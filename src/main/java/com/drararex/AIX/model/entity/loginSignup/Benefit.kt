/*
 * Pairs one icon string with its text, both fixed once built.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Benefit(val benefitIcon: String, val benefitText: String)
