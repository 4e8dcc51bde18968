package com.drararex.AIX.view.fragment.addons

/**
 * These keys are private to this file, so they do not clash with the same names in
 * RemoveMealDialog.kt.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
