package biz.melvetia.libnative.supervisor;

import biz.melvetia.api.NetworkOperator;

public interface NetworkDetector {
    NetworkOperator getOperator();

    boolean isOffline();

    boolean isRoaming();

    boolean isWifi();

    boolean isOperatorsEqual();

    boolean isTetheringWifi();

    boolean isTetheringUsb();

    /**
     * NetworkObservable calls this with null before reading any property.
     */
    void scan(Object data);
}
