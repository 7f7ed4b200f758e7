package biz.melvetia.libgoat.android

import android.util.Log

import biz.melvetia.libgoat.SmsAgent

/**
 * An agent that wraps another agent to log every message.
 */
class LoggingSmsAgent(val delegate: SmsAgent, val number: String) : SmsAgent {

    override fun sendPersonalize(id: String): Boolean {
        // Logs the number and content at verbose level, then returns the delegate's result
        // unchanged.
        Log.v("ablib.sms", String.format("sending sms to %s, content: %s", number, id))
        return delegate.sendPersonalize(id)
    }
}
