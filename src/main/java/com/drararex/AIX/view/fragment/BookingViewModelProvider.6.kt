package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

/**
 * Resolves the [BookingViewModel] for [fragment] through Koin.
 *
 * @param qualifier - Koin Qualifier for the resolved dependency
 * @param owner - supplies the owner of the view model
 * @param parameters - Koin Parameters passed to constructor or parameterized DSL
 */
public class BookingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?,
) : Lambda<BookingViewModel>(0), Function0<BookingViewModel> {
    /**
     * Which instance comes back depends on the owner lambda: an activity owner yields a view model
     * shared by the activity's fragments. Calling this before attachment can fail if the owner
     * needs the activity.
     */
    override fun invoke(): BookingViewModel =
        fragment.getViewModel(qualifier, owner, BookingViewModel::class, parameters)
}
