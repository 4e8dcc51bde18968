package com.drararex.AIX.view.fragment.account

/**
 * Argument keys for a factory-style Bundle; nothing in this file reads them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
