/*
 * Activity that only shows the activity_payment_summary layout and has no logic beyond setting
 * that content view.
 */
package com.drararex.AIX.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.R

class PaymentSummary : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_summary)
    }
}
