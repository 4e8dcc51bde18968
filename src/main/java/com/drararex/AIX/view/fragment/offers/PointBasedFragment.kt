/*
 * A fragment whose only override, onCreate, just calls the superclass.
 */
package com.drararex.AIX.view.fragment.offers

import android.os.Bundle

import androidx.fragment.app.Fragment

class PointBasedFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}
