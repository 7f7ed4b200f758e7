/*
 * Keeps the latest tethering status in a BehaviorSubject: the detector is scanned once at
 * construction and again on each rescan, and every scan result is pushed to subscribers.
 */
package biz.melvetia.libnative.supervisor

import rx.subjects.BehaviorSubject

internal class TetheringObservable(private val detector: NetworkDetector) {

    internal val observable: BehaviorSubject<TetheringStatus> = BehaviorSubject.create(scan(null))

    internal fun rescan(data: Any?) {
        observable.onNext(scan(data))
    }

    private fun scan(data: Any?): TetheringStatus {
        detector.scan(data)
        // Wi-Fi wins when both Wi-Fi and USB report tethering, and BLUETOOTH is never produced
        // here.
        return if (detector.isTetheringWifi())
            TetheringStatus(TetheringType.WIFI)
        else if (detector.isTetheringUsb())
            TetheringStatus(TetheringType.USB)
        else
            TetheringStatus(TetheringType.OFF)
    }
}
