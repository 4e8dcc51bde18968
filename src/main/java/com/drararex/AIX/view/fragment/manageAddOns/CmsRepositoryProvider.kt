/*
 * Looks up CmsRepository in Koin's root scope when invoked, so any component with
 * ComponentCallbacks can reach it without its own scope.
 */
package com.drararex.AIX.view.fragment.manageAddOns

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class CmsRepositoryProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?
) : () -> CmsRepository {
    override operator fun invoke(): CmsRepository {
        // Using the root scope ties the lookup to the application-wide container, not to an
        // activity or fragment scope; qualifier and parameters go through unchanged.
        return callbacks.getKoin().scopeRegistry.rootScope.get<CmsRepository>(clazz = CmsRepository::class, qualifier = qualifier, parameters = parameters)
    }
}
