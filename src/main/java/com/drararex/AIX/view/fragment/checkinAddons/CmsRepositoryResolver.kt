/*
 * Exposes a CmsRepository lookup against the Koin root scope as a zero-argument function. It
 * bypasses any view model store.
 */
package com.drararex.AIX.view.fragment.checkinAddons

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [CmsRepository] from the Koin root scope.
 */
class CmsRepositoryResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CmsRepository {
    /**
     * A fresh root-scope lookup runs on each call, so whether the same repository comes back
     * depends on how it is defined. A null qualifier picks the unnamed definition.
     */
    override fun invoke(): CmsRepository = callbacks
        .getKoin().scopeRegistry.rootScope.get<CmsRepository>(CmsRepository::class, qualifier, parameters)
}
