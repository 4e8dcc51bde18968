/*
 * Result holding success and newness flags, token, management URL and Subscription.
 */
package com.drararex.AIX.model.entity.smartAlerts

data class CreateSubscriptionResponse(
    val is_new: Boolean,
    val manage_subscriptions_url: String,
    val subscription: Subscription,
    val succeeded: Boolean,
    val token: String
)
