/*
 * Looks up the CmsRepository in the root scope of the Koin instance reached through the given
 * ComponentCallbacks, once per invoke.
 */
package com.drararex.AIX.view.fragment.shoppingCart

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class CmsRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : Function0<CmsRepository> {
    /**
     * Using the root scope means the lookup ignores any fragment or activity scope; qualifier and
     * parameters pass through unchanged, with null meaning none.
     */
    override fun invoke(): CmsRepository {
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            CmsRepository::class, qualifier, parameters
        )
    }
}
