/*
 * Names the services that ServiceRunner starts and matches against bus state events.
 */
package biz.melvetia.libnative.supervisor

enum class Service {
    JOURNAL,
    DEBUG,
    VPN,
    TICK_FG_APP,

    GO_HINT,
    GO_LOG_EVENT,
    GO_MESSAGE
}
