package com.drararex.AIX.view.fragment

// Shares the view model store of the hosting activity.
class AddOnsViewModelOwner(private val fragment: androidx.fragment.app.Fragment) : Function0<org.koin.androidx.viewmodel.ViewModelOwner> {
    /**
     * requireActivity throws if the fragment is detached, so invoke only after attach.
     */
    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner = org.koin.androidx.viewmodel.ViewModelOwner.from(fragment.requireActivity() as androidx.lifecycle.ViewModelStoreOwner)
}
