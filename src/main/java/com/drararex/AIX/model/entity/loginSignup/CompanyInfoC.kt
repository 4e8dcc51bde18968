/*
 * Has the same four fields as CompanyInfo but is a separate data class, so an instance never
 * equals a CompanyInfo.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CompanyInfoC(
    val companyName: String,
    val designation: Any,
    val employeeNumber: Any,
    val occupation: Any
)
