package appdata.android.app.event;

/**
 * Notifies a listener that the tariff status is ready.
 * This event contains no data.
 */
public class TariffStatusReady {}
