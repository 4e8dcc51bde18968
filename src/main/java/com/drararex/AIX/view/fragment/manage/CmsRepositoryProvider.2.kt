/*
 * Fetches CmsRepository from the root scope of the component's Koin instance, passing an optional
 * qualifier and parameters; unlike the ViewModel providers, no owner or lifecycle scoping is
 * involved.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CmsRepository> {
    override fun invoke(): CmsRepository {
        // Only the root scope is searched, so the CmsRepository definition must be resolvable
        // there.
        val scope = callbacks.getKoin().scopeRegistry.rootScope
        return scope.get(CmsRepository::class, qualifier, parameters)
    }
}
