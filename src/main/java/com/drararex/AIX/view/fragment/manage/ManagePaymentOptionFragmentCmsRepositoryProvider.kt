/*
 * Fetches the CmsRepository from Koin's root scope when invoked, so it comes from app-wide
 * definitions, not a fragment or activity scope.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManagePaymentOptionFragmentCmsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<CmsRepository> {
    /**
     * Koin throws here if no CmsRepository definition matches the qualifier.
     */
    override operator fun invoke(): CmsRepository = callbacks.getKoin().scopeRegistry.rootScope.get(
        CmsRepository::class,
        qualifier,
        parameters
    )
}
