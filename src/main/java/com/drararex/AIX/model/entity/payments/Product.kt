/*
 * Holds one item's details as an immutable value, with identifiers, descriptive fields and even
 * amounts stored as raw strings; only quantity and offers have other types.
 */
package com.drararex.AIX.model.entity.payments

/**
 * Generated equality and copy span every field, so two products that differ in any one field are
 * unequal.
 */
data class Product(
    val assetCode: String,
    val brand: String,
    val deliverable: String,
    val deliveryAddress: String,
    val ean: String,
    val imei: String,
    val itemActualAmount: String,
    val itemDescription: String,
    val itemId: String,
    val itemPayableAmount: String,
    val itemTotalAmount: String,
    val merchandizeHierarchyId: String,
    val merchandizeHierarchyIdList: String,
    val model: String,
    val modelNo: String,
    val offers: List<String>,
    val prodCategory: String,
    val prodSubCategory: String,
    val quantity: Int,
    val serialNumber: String,
    val size: String,
    val skuId: String,
    val styleId: String,
    val variant: String,
    val vendorId: String
)
