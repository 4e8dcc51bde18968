/*
 * Scopes view models to the fragment's own store, so they end with that fragment.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment


import org.koin.androidx.viewmodel.ViewModelOwner

class OtherContactsFragmentOwner(private val fragment: Fragment):Function0<ViewModelOwner>{override operator fun invoke():ViewModelOwner{return ViewModelOwner.from(fragment)

}
}
