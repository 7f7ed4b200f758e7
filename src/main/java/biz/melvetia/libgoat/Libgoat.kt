package biz.melvetia.libgoat

/**
 * Typed wrapper over the engine: init gives the connector, a connect gives the session kept here.
 */
interface Libgoat<A, H, T, M, L, I> {

    @Throws(LibgoatException::class)
    fun init(): Connector<A, H, T, M, L>

    @Throws(LibgoatException::class)
    fun init(config: LocalConfig, event: EventAgent, time: TimeAgent, vpn: VpnAgent, app: AppAgent<I>,
             store: StoreAgent): Connector<A, H, T, M, L>

    val connector: Connector<A, H, T, M, L>?

    val session: Session<A, H, T, M, L>?

    fun setSession(session: Session<A, H, T, M, L>)

    fun clearSession()

    val newApi: NewApi
}
