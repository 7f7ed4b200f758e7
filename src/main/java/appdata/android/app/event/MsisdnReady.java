package appdata.android.app.event;

/**
 * Notifies a listener that the MSISDN is ready.
 * This event contains no data.
 */
public class MsisdnReady {}
