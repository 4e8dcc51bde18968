/*
 * Groups customer GSTIN details, PNR, passenger name and address with an Invoice list.
 */
package com.drararex.AIX.model.entity

data class GSTData(
    val GSTIN_Customer_Name: String,
    val GSTIN_of_Customer: String,
    val Invoices: List<Invoice>,
    val PNR: String,
    val passenger_address: Any,
    val passenger_name: String
)
