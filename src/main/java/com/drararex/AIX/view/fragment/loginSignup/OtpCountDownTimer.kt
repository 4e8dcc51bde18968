/*
 * Counts down the OTP validity on the verification screen. Each tick writes the remaining mm:ss
 * and, once more than 30 seconds have passed, reveals the resend views. Finishing shows the
 * expired message.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.os.CountDownTimer
import android.view.View
import com.drararex.AIX.R
import java.util.Locale
import java.util.concurrent.TimeUnit

class OtpCountDownTimer(
    val fragment: SignupMobileVerificationFragment,
    private val duration: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are the remainder after whole minutes: 125000 ms left gives 2 minutes and 125 -
        // 120 = 5 seconds, shown as "02:05".
        val timeString = String.format(
            Locale.ENGLISH,
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
        // Elapsed time is measured against duration, not millisInFuture. With a 60000 ms duration
        // and 29000 ms left, 60 - 29 = 31 > 30, so the resend views appear.
        if (TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MILLISECONDS.toSeconds(
                millisUntilFinished
            ) > 30
        ) {
            fragment.binding.txtResendCode.visibility = View.VISIBLE
            fragment.binding.txtMsg2.visibility = View.VISIBLE
        }
        fragment.binding.txtCountdownTimer.text = timeString
    }

    override fun onFinish() {
        fragment.binding.txtMsg2.setText(R.string.confirm_code_expired)
    }
}
