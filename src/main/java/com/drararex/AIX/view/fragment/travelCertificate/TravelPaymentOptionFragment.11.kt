package com.drararex.AIX.view.fragment.travelCertificate

/**
 * Argument keys for this fragment's arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
