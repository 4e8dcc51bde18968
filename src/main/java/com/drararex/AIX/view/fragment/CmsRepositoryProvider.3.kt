/*
 * Defers a Koin lookup of CmsRepository behind a no-argument function. The Koin instance is
 * reached through the given component callbacks.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves the CmsRepository from the root Koin scope.
class CmsRepositoryProvider(private val callbacks: ComponentCallbacks,
                          qualifier: Qualifier?,
                          parameters: (() -> DefinitionParameters)?) : Function0<CmsRepository> {
    private val qualifier: Qualifier? = qualifier
    private val parameters: (() -> DefinitionParameters)? = parameters
    /**
     * Looked up again on every call. Whether the same repository comes back depends on how
     * CmsRepository is declared, and a missing definition makes Koin throw.
     */
    override fun invoke(): CmsRepository = callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
