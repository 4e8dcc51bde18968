/*
 * Fetches a CmsRepository from the root scope of the Koin instance reached through the given
 * callbacks, each time it is invoked.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ManagePaymentsFragmentCmsRepositoryInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> DefinitionParameters)?
) : () -> CmsRepository {
    /**
     * Uses the root scope, not a scope tied to the component, and passes the qualifier and the
     * optional parameters function through.
     */
    override fun invoke() = callbacks.getKoin().scopeRegistry.rootScope.get<CmsRepository>(
        CmsRepository::class, qualifier, function
    )
}
