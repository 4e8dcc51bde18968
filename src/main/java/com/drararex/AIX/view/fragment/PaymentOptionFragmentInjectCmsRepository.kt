/*
 * Looks up a CmsRepository in Koin's root scope each time this zero-argument function is invoked,
 * outside any fragment or view model scope.
 */
package com.drararex.AIX.view.fragment

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PaymentOptionFragmentInjectCmsRepository(
    private val thisInject: ComponentCallbacks, 
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Lambda<CmsRepository>(0),
    () -> CmsRepository {
    
    override fun invoke(): CmsRepository {
        // Koin's get fails if no matching CmsRepository definition is registered for this
        // qualifier.
        return thisInject.getKoin().scopeRegistry.rootScope.get(CmsRepository::class, qualifier, parameters)
    }
}
