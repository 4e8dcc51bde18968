/*
 * All fields are nullable; sessionType defaults to SetSessionType.sessionType as text, read when
 * each instance is built.
 */
package com.drararex.AIX.model.entity.manage

import com.drararex.AIX.app.SetSessionType

data class WithPnrRequestEntity(
    val addtnlDetail: String? = null,
    val recordLocator: String? = null,
    val sessionType: String? = SetSessionType.sessionType.toString()
)
