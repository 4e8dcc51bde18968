/*
 * Works as a function object that looks up a CmsRepository in Koin with the stored qualifier and
 * optional parameter supplier; the ComponentCallbacks serves only to reach Koin.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.ComponentCallbacks
import com.drararex.AIX.model.repository.CmsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ChangeFlightSeatSelectionFragmentInjectCmsRepository(callbacks : ComponentCallbacks,
qualifier : Qualifier ? ,
parameters : (() -> DefinitionParameters)? = null):()
-> CmsRepository 
{
val callbacks : ComponentCallbacks = callbacks
val qualifier : Qualifier ? = qualifier
val parameters : (() -> DefinitionParameters)? = parameters
override fun invoke() : CmsRepository
{
// The lookup searches the root scope alone, so fragment-scoped definitions are not used here.
return callbacks.getKoin().scopeRegistry.rootScope.get<CmsRepository>(
    CmsRepository::class, qualifier, parameters)
}
}
