/*
 * A SimpleRunner holding a PushErrorObservable whose run step performs no action.
 */
package biz.melvetia.libnative.supervisor

internal class PanicRunner(val error: PushErrorObservable) : SimpleRunner() {
    override fun run() {
    }
}
