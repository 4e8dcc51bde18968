/*
 * Fetches a CmsRepository from Koin when invoked, using the component callbacks only to reach the
 * Koin instance.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Function class for laziness by KOIN (injection)
 */
private class CmsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function:(() -> DefinitionParameters)?
): Function0<CmsRepository> {
    override operator fun invoke() = with(callbacks){
        // The lookup goes to the root scope rather than a fragment scope, forwarding the optional
        // qualifier and parameter factory.
        getKoin().scopeRegistry.rootScope.get<CmsRepository>(CmsRepository::class,qualifier,function)
    }
}
