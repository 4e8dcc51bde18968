/*
 * Declares two private string constants, "param1" and "param2", under the JVM class name
 * AddOnFragmentKt.
 */
@file:JvmName("AddOnFragmentKt")

package com.drararex.AIX.view.fragment.addons

private const val ARG_PARAM1: String = "param1"

private const val ARG_PARAM2: String = "param2"
