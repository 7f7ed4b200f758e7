/*
 * Session contract generic over app, hint, tariff, message and log-event types, with every method
 * declared to throw LibgoatException. It covers user and remote config lookups, app and message
 * listing, event logging and the reassess and wakeUp actions.
 */
package biz.melvetia.libgoat

import org.joda.time.DateTime

interface Session <A, H, T, M, L> {

    @Throws(LibgoatException::class)
    fun getUser(): User

    @Throws(LibgoatException::class)
    fun getRemoteConfig(): RemoteConfig

    @Throws(LibgoatException::class)
    fun reassess(uid: Int)

    @Throws(LibgoatException::class)
    fun wakeUp()

    @Throws(LibgoatException::class)
    fun getApps(): List<A>

    @Throws(LibgoatException::class)
    fun getMessages(since: DateTime): List<M>

    @Throws(LibgoatException::class)
    fun logEvents(events: List<L>, helper: Any)

}
