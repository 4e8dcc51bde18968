package com.drararex.AIX.model.entity.manage

/**
 * Entry of the itinerary breakdown keyed by a journey or passenger key; no caller reads its fields.
 */
class WithPnrMCFBRFQX
