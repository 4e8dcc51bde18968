/*
 * Looks up a CmsRepository through Koin whenever invoked, independent of any fragment or activity
 * lifecycle.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves the repository from Koin's root scope.
class CmsRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : () -> CmsRepository {
    /**
     * The opt-in is needed because this scope registry access is flagged as a Koin API extension,
     * and a null qualifier picks the unqualified definition.
     */
    @OptIn(org.koin.core.component.KoinApiExtension::class)
    override fun invoke() = callbacks.getKoin().scopeRegistry.rootScope.get<CmsRepository>(CmsRepository::class, qualifier, parameters)
}
