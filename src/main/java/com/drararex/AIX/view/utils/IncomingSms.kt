/*
 * Receives incoming SMS broadcasts, finds a four-digit code in each message body, and relays it
 * inside the app as a local broadcast with the action "otp". The code travels under the "message"
 * extra and the sender under "number"; when nothing matches, a toast is shown and the broadcast
 * still goes out without those extras.
 */
package com.drararex.AIX.view.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import android.telephony.SmsMessage
import android.util.Log
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.regex.Pattern

class IncomingSms : BroadcastReceiver() {
    val sms: SmsManager

    init {
        sms = SmsManager.getDefault()
    }

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        // Matches the first run of four digits anywhere in the body; for "code 12345", find()
        // yields "1234".
        val pattern = Pattern.compile("(|^)\\d{4}")
        if (bundle != null) {
            try {
                // "pdus" holds one raw PDU per message part; a missing extra or failed cast is
                // caught below and only logged.
                val pdu = bundle["pdus"] as Array<Any>?
                for (aPdu in pdu!!) {
                    val smsMessage = SmsMessage.createFromPdu(aPdu as ByteArray)
                    val senderMobileNumber = smsMessage.displayOriginatingAddress
                    val num = smsMessage.displayMessageBody //like your otp  is 6435872
                    val message2 = num.replace("\\D", "")
                    Log.i(
                        "SmsReceiver",
                        "senderNum: $senderMobileNumber"
                    )
                    //send otp message to broadcast
                    val myIntent = Intent("otp")
                    val matcher = pattern.matcher(message2)
                    if (matcher.find()) {
                        // matcher.group(0) gives you a string like 3456, you can parse according to your needs
                        //provide senderNumber and message via intent
                        myIntent.putExtra("message", matcher.group(0))
                        myIntent.putExtra("number", senderMobileNumber)
                    } else {
                        Toast.makeText(context, "please enter otp", Toast.LENGTH_SHORT).show()
                    }
                    // Sent for every PDU, so receivers must cope with an "otp" broadcast that
                    // carries no message extra.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent)
                }
            } catch (e: Exception) {
                Log.e("SmsReceiver", "Exception smsReceiver$e")
            }
        }
    }
}
