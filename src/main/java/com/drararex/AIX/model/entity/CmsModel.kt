/*
 * Singleton holding two lateinit models; reading either before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.drararex.AIX.model.entity

import com.drararex.AIX.model.entity.addons.AemPassengerInfoModel

object CmsModel {
    lateinit var homeModel: AemHomeModel
    lateinit var passengerInfoModel: AemPassengerInfoModel
}
