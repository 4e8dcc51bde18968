/*
 * Groups a non-null companyName string with designation, employeeNumber and occupation typed Any,
 * which accept any non-null value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class CompanyInfo(
    val companyName: String,
    val designation: Any,
    val employeeNumber: Any,
    val occupation: Any
)
