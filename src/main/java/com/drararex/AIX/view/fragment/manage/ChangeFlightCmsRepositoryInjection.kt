/*
 * Fetches the CmsRepository from Koin's root scope rather than a fragment or activity scope, so
 * the lookup does not depend on which screen asks.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeFlightCmsRepositoryInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : Function0<CmsRepository>
{
    /**
     * The lookup runs on every invoke, and Koin throws if no matching definition exists.
     */
    override fun invoke(): CmsRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
