package com.drararex.AIX.view.activity

/**
 * Identifies location permission requests in their results, so it must differ from other request
 * codes.
 */
val LOCATION_PERMISSIONS_REQUEST_CODE = 99
