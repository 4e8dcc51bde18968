/*
 * Resolves the CMS repository from Koin's root scope each time it is invoked. The component
 * callbacks are used only to reach the Koin instance, so the result is not bound to a fragment or
 * view-model scope.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CmsRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CmsRepository> {

    override fun invoke(): CmsRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(
            CmsRepository::class,
            qualifier,
            parameters
        )
}
