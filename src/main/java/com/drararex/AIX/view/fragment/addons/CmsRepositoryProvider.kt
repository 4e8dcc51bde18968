/*
 * Resolves CmsRepository from Koin's root scope on each invoke, reaching Koin through any
 * ComponentCallbacks such as a Fragment.
 */
package com.drararex.AIX.view.fragment.addons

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
        // Only the root scope is searched, with no activity or fragment scope involved, and
        // qualifier may be null.
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            CmsRepository::class,
            qualifier,
            parameters
        )
    }
}
