package biz.melvetia.libgoat.android

import android.os.Handler
import android.os.Message

import biz.melvetia.libgoat.StoreAgent
import biz.melvetia.libgoat.Token

/**
 * An agent to run all updates and deletes on the thread that created it, normally the main UI thread.
 */
class MainThreadStoreAgent(val delegate: StoreAgent) : StoreAgent {

    /**
     * The Handler binds to the looper of the constructing thread. what 0 means updated and 1 means
     * deleted; other codes are not handled.
     */
    private val handler = Handler(Handler.Callback { msg ->
        when (msg?.what) {
            0 -> {
                delegate.updated(msg.obj as Token<Any>)
                return@Callback true
            }
            1 -> {
                delegate.deleted(msg.obj as Token<Any>)
                return@Callback true
            }
            else -> return@Callback false
        }
    })

    override fun <T> updated(token: Token<T>) {
        val msg = handler.obtainMessage(0)
        msg.obj = token
        // Calls are delivered in the order they were sent, one at a time on the handler's thread.
        handler.sendMessage(msg)
    }

    override fun <T> deleted(token: Token<T>) {
        val msg = handler.obtainMessage(1)
        msg.obj = token
        handler.sendMessage(msg)
    }
}
