package biz.melvetia.libgoat.android

import android.telephony.SmsManager

import biz.melvetia.libgoat.SmsAgent

/**
 * Sends the personalisation text to the operator's number; false when it could not be sent.
 */
class AndroidSmsAgent(val smsNumber: String) : SmsAgent {

    override fun sendPersonalize(id: String): Boolean {
        return try {
            SmsManager.getDefault().sendTextMessage(smsNumber, null, id, null, null)
            true
        } catch (e: Exception) {
            false
        }
    }
}
