/*
 * Lists the engine operations a caller drives, each able to throw LibgoatException. Only connect
 * returns a session, typed by the same five parameters as the connector. State and identity are
 * read as properties.
 */
package biz.melvetia.libgoat

interface Connector<A, H, T, M, L> {

    @Throws(LibgoatException::class)
    fun personalize(force: Boolean, alternative: Boolean)

    @Throws(LibgoatException::class)
    fun connect(alternative: Boolean): Session<A, H, T, M, L>

    @Throws(LibgoatException::class)
    fun corralPayload()

    @Throws(LibgoatException::class)
    fun releasePayload()

    @Throws(LibgoatException::class)
    fun disconnect()

    @Throws(LibgoatException::class)
    fun updateWifi(on: Boolean)

    @Throws(LibgoatException::class)
    fun routerTableRescan(): List<Int>

    val state: State

    val deviceId: DeviceId

    val fakeMsisdn: FakeMsisdn
}
