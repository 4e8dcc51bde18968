// Stand-in for androidx.hilt:hilt-navigation-fragment, which no package registry serves at a usable
// version: hiltNavGraphViewModels, a view model scoped to a navigation graph. The app builds its view
// models with Koin rather than Hilt, so the stand-in creates them from the app's Koin definitions.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import org.koin.core.context.GlobalContext

/** The [VM] kept by the back-stack entry of the graph [navGraphId], shared by the graph's fragments. */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) { KoinViewModelFactory }

/** Makes view models from the Koin definitions of the running app. */
object KoinViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GlobalContext.get().get(modelClass.kotlin, null, null)
}
