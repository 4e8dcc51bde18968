/*
 * Lazily resolves CmsRepository from the Koin root scope, reaching Koin through the given
 * ComponentCallbacks; the file-level opt-in covers the internal registry access below.
 */
@file:OptIn(org.koin.core.annotation.KoinInternal::class)

package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class HomeFragmentCmsRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?,
) : Function0<CmsRepository> {
    /**
     * Throws if Koin has no matching definition; whether a fresh instance comes back depends on
     * how that definition is declared.
     */
    override fun invoke(): CmsRepository {
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            CmsRepository::class,
            this.qualifier,
            this.parameters
        )
    }
}
