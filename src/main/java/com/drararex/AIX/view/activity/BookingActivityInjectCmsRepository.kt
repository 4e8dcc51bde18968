/*
 * Supplies the CmsRepository from Koin as a zero-argument function, so the dependency lookup runs
 * only when invoked.
 */
package com.drararex.AIX.view.activity

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookingActivityInjectCmsRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<DefinitionParameters>?
) : Lambda<Any>(0), Function0<Any> {
    @OptIn(org.koin.core.component.KoinApiExtension::class)
    override fun invoke(): CmsRepository {
        // The Koin instance comes from the component callbacks, and the lookup goes to the root
        // scope rather than an activity scope; Koin throws if no matching definition is
        // registered.
        val koin = callbacks.getKoin()
        return koin.scopeRegistry.rootScope.get(
            CmsRepository::class, qualifier, function
        )
    }

}
