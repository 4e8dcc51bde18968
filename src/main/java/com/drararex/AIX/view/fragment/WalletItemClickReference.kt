/*
 * Function reference that lets a fragment's clickItemListener be passed as a (Detail) -> Unit
 * callback, with reflection metadata naming that method.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.payments.Detail

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class WalletItemClickReference(fragment: PaymentOptionFragment) :
    FunctionReference(
        1, fragment
    ),
    Function1<Detail, Unit> {
    /**
     * Casts the bound receiver back to the fragment; arity 1 matches the single Detail parameter.
     */
    override fun invoke(p1: Detail) {
        (this.receiver as PaymentOptionFragment).clickItemListener(p1)
    }

    override fun getName(): String {
        return "clickItemListener"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass((PaymentOptionFragment::class.java))
    }

    /**
     * JVM descriptor: one Detail argument, void return.
     */
    override fun getSignature(): String {
        return "clickItemListener(Lcom/drararex/AIX/model/entity/payments/Detail;)V"
    }
}
