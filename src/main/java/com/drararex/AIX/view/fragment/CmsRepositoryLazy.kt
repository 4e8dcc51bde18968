/*
 * Fetches a CmsRepository from Koin's root scope when invoked, using the given qualifier and
 * parameters. The file-level opt-in covers the KoinInternal scopeRegistry access.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CmsRepositoryLazy(val callbacks : ComponentCallbacks, val qualifier: Qualifier?, val parameters: (()-> DefinitionParameters)?) : () -> CmsRepository{
    override fun invoke(): CmsRepository {
        // Only the root scope is searched, so scope-bound definitions are not used.
        return callbacks.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
    }
}
