package biz.melvetia.libgoat.android

import android.app.ActivityManager
import android.os.Handler
import android.os.Looper
import android.os.Message

import appdata.android.api.Errors
import appdata.android.api.Reason
import appdata.android.api.model.App
import appdata.android.api.model.Hint
import appdata.android.lib.core.Ablib
import appdata.android.lib.service.go.GoMessageService
import appdata.android.lib.store.impl.AppStore
import appdata.android.lib.store.impl.ApplicationIdStore
import appdata.android.lib.store.impl.CommonStore
import appdata.android.lib.store.impl.HintIdStore
import appdata.android.lib.store.impl.HintStore
import appdata.android.lib.time.LibClock

import biz.melvetia.libgoat.EventAgent
import biz.melvetia.libgoat.Property
import biz.melvetia.libgoat.TypedSession
import biz.melvetia.libnative.supervisor.PushErrorObservable

import org.joda.time.DateTime

/**
 * Android event agent for async events.
 *
 * - **propertyChanged** used to handle the async API calls. Update stores.
 */
class DecentEventAgent(val pushErrorObservable: PushErrorObservable, val activityManager: ActivityManager) : EventAgent {

    /**
     * Looper thread that handles app updates one at a time, away from the caller's thread. Message
     * 0 means the session's app list needs processing.
     */
    private val appHandlingThread = object : Thread() {
        var retries = 0
        var handler: Handler? = null

        override fun run() {
            Looper.prepare()
            handler = Handler(object : Handler.Callback {

                override fun handleMessage(msg: Message): Boolean {
                    // The session may not be stored yet when APPS fires, so the handler retries
                    // after a delay.
                    val session = Ablib.store().common().get("libgoatSession") as TypedSession?
                    if (session == null) {
                        // Retry a few times while the session is not yet available.
                        if (retries++ < 3) {
                            // Clearing pending messages first keeps at most one delayed retry
                            // queued. With the counter starting at 0 there are 3 retries 500 ms
                            // apart, about 1.5 s in total.
                            handler?.removeMessages(0)
                            handler?.sendEmptyMessageDelayed(0, 500)
                        }
                    } else {
                        // Resetting the counter gives a later missing session its own 3 retries.
                        // It resets only when a session is found.
                        retries = 0
                        try {
                            processApps(session.getApps(),
                                    Ablib.store().apps(),
                                    Ablib.store().applicationIdStore(),
                                    Ablib.store().hints(),
                                    Ablib.store().hintIds(),
                                    Ablib.store().common()
                            )
                        } catch (e: Exception) {
                            //Ignore.
                        }
                    }
                    return true
                }
            })

            Looper.loop()
        }
    }

    init {
        // handler is set only after run() calls Looper.prepare(). APPS events arriving before that
        // see null and are skipped.
        appHandlingThread.start()
    }

    /**
     * Handle internal events and update store.
     *
     * @param property APPS, MESSAGES or ERROR
     * @param payload for messages the DateTime, for error the Reason, for apps unused
     */
    override fun <T> propertyChanged(property: Property, payload: T) {
        // Exceptions are swallowed here, including ClassCastException from a payload of the wrong
        // type.
        try {
            when (property) {
                Property.APPS -> {
                    // Drop a pending app update so apps are not handled multiple times.
                    appHandlingThread.handler?.removeMessages(0)
                    appHandlingThread.handler?.sendEmptyMessage(0)
                }
                Property.MESSAGES -> processMessages(payload as DateTime)
                Property.ERROR -> processError(payload as Reason)
                else -> {}
            }
        } catch (e: Exception) {
            //Ignore.
        }
    }

    fun processApps(apps: List<App>, appStore: AppStore, applicationIdStore: ApplicationIdStore, hintStore: HintStore, hintIdStore: HintIdStore, commonStore: CommonStore) {
        // All four stores are rebuilt from scratch on every update, so apps filtered out or
        // removed disappear.
        appStore.clear()
        applicationIdStore.clear()
        hintStore.clear()
        hintIdStore.clear()

        // The previous filtered list. It is matched with indexOf, which relies on App equality.
        val oldApps = commonStore.getOr("apps", emptyList<App>()) as List<App>

        val filteredApps = apps.filterNot { shouldIgnoreApp(it) }

        for (app in filteredApps) {
            appStore.put(app.hint, app)
            applicationIdStore.put(app.applicationId, app.hint)
            hintStore.put(app.hint.applicationId, app.hint)
            hintIdStore.put(app.hint.hintId, app)

            // Kill process of just purchased / activated apps.
            if (wasAppJustPurchased(app, oldApps.getOrNull(oldApps.indexOf(app)))) {
                // Only an app that was already listed and changes from not granted to granted is
                // killed. An app that is new to the list is never killed.
                activityManager.killBackgroundProcesses(app.hint.applicationId)
            }
        }
        // Save apps for later comparison.
        commonStore.put("apps", filteredApps)
    }

    /**
     * System apps are dropped. Apps with uid -1 are dropped unless they are currently granted.
     */
    private fun shouldIgnoreApp(app: App): Boolean {
        // Do not handle system apps or apps without uid that are not granted.
        return Hint.AppType.SYSTEM == app.hint.appType || app.hint.uid == -1 && !app.isGranted(LibClock.now())
    }


    private fun wasAppJustPurchased(app: App, beforeApp:App?): Boolean {
        val now = LibClock.now()

        return app.isGranted(now) && beforeApp != null && !beforeApp.isGranted(now)
    }

    /**
     * Posts the time of the last messages on the bus.
     */
    @Synchronized private fun processMessages(since: DateTime) {
        Ablib.bus().post(GoMessageService.Last(since))
    }

    /**
     * Forwards internal errors; INTERNAL_PANIC is passed as error, everything else as next value.
     *
     * @param reason the error reason.
     */
    @Synchronized private fun processError(reason: Reason) {
        when (reason.errorId) {
            // Only INTERNAL_PANIC is reported through onError. Every other reason goes through
            // onNext.
            Errors.Eid.INTERNAL_PANIC -> pushErrorObservable.onError(reason)
            else -> pushErrorObservable.onNext(reason)
        }
    }
}
