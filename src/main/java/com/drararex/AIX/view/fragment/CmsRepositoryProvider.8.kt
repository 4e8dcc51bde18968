/*
 * Lazily fetches a CmsRepository from Koin for any Android component that has ComponentCallbacks.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CmsRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?):
    Function0<CmsRepository> {
    /**
     * Each call looks the repository up in the root scope. Whether the same object comes back
     * depends on how CmsRepository is declared in the module.
     */
    override fun invoke(): CmsRepository =
        callbacks.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
}
