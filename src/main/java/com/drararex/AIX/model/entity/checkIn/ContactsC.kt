package com.drararex.AIX.model.entity.checkIn

// Only the P entry is required; O and G may be absent
data class ContactsC(
    val O: P? = null,
    val P: P,
    val G: P? = null,
)
