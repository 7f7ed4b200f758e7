/*
 * Callback told when a token has been updated or deleted.
 */
package biz.melvetia.libgoat

interface StoreAgent {
    fun <T> updated(token: Token<T>)
    fun <T> deleted(token: Token<T>)
}
