/*
 * Runs one Android service as a Runner. enter starts the service and returns a subject that the
 * bus feeds with Services.ReachedState events for this service. exit stops the service, posts a
 * ServiceExitRequest and waits for that subject to end. The runner stays registered on the bus
 * only until the subject terminates.
 */
package biz.melvetia.libnative.supervisor

import android.content.Context
import android.content.Intent
import appdata.android.lib.event.Bus
import appdata.android.lib.thread.Services
import biz.melvetia.libgoat.ReasonException
import com.squareup.otto.Subscribe
import rx.Observable
import rx.subjects.BehaviorSubject

class ServiceRunner(
        val appCtx: Context,
        val bus: Bus,
        val service: Service
) : Runner {
    private val serviceClass: Class<*>
    var runnerState: BehaviorSubject<RunnerState>? = null

    init {
        // Resolves the enum to the class used in the start and stop intents.
        this.serviceClass = ServiceUtil().reverseMapService(service)
    }

    data class ServiceExitRequest(val service: Service)

    override fun enter(): Observable<RunnerState> {
        runnerState = BehaviorSubject.create()
        bus.register(this@ServiceRunner)
        if (runnerState != null) {
            // Unregistering on either terminal event keeps a finished runner from reacting to
            // later state events.
            runnerState!!.subscribe({ }, { e -> bus.unregister(this@ServiceRunner) }, { bus.unregister(this@ServiceRunner) })
        }
        val intent = Intent(appCtx, serviceClass)
        appCtx.startService(intent)
        return runnerState!!
    }

    override fun exit() {
        val intent = Intent(appCtx, serviceClass)
        appCtx.stopService(intent)
        bus.post(ServiceExitRequest(service))
        if (runnerState != null) {
            // An already ended subject replays its end, so this returns at once; otherwise it
            // blocks until OFF or FATAL arrives.
            runnerState!!
                    .materialize()
                    .filter { it.isOnCompleted || it.isOnError }
                    .toBlocking()
                    .first()
        }
    }

    @Subscribe
    fun on(e: Services.ReachedState) {
        if (service.equals(e.service)) {
            when (e.state) {
                // NORMAL and WARNING both count as ok and carry the event's reason.
                Services.State.NORMAL, Services.State.WARNING -> if (runnerState != null) {
                    runnerState!!.onNext(RunnerState(true, e.reason))
                }
                Services.State.OFF -> if (runnerState != null) {
                    runnerState!!.onCompleted()
                }
                Services.State.FATAL -> if (runnerState != null) {
                    runnerState!!.onError(ReasonException(e.reason))
                }
                else -> {}
            }
        }
    }

}
