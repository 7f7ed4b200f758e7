package appdata.android.api;

import appdata.android.api.model.Tariff;
import appdata.android.api.model.logevent.LogEvent;
import appdata.android.lib.time.LibTime;

/**
 * Public surface of the SDK, implemented by AppDataApi. Lifecycle and action calls report their
 * outcome as a Status instead of throwing; a call that does not apply in the current state returns
 * an ignored status with a short reason key. Property reads never block. When data is still being
 * fetched, they return an in-progress Property, and the final value has to be read again after
 * PropertyListener reports the change. Secondary fields take an input option, and that option is
 * part of the identity of the change notification.
 */
public interface Api {
    /**
     * Initialize the SDK
     *
     * <p>
     *     When the SDK is {@link AppDataState#OFF}, it is bootstrapped, the store monitors are
     *     registered and the supervisor is started. In halt states, or when the SDK is already
     *     initialized, the call is ignored.
     * </p>
     *
     * @return {@link Status} signaling the result of current method invocation
     */
    Status initialize();

    /**
     * Start Appdata SDK
     *
     * <p>
     *     Method brings the SDK from {@link AppDataState#DORMANT} (or a recoverable halt) to
     *     {@link AppDataState#ACTIVE} by posting {@link StatusActions.Activate} Bus action.
     *     When the SDK has not been bootstrapped yet, {@link #initialize()} is invoked instead.
     * </p>
     *
     * @return {@link Status} signaling the result of current method invocation
     */
    Status activate();

    /**
     * Stop Appdata SDK
     *
     * <p>
     *     When the SDK is {@link AppDataState#ACTIVE} (or in a recoverable halt), this method
     *     posts {@link StatusActions.Deactivate} Bus action.
     * </p>
     *
     * @return {@link Status} signaling the result of current method invocation
     */
    Status deactivate();

    /**
     * A convenience method that provides current time as {@link LibTime} object.
     *
     * @return current time as {@link LibTime} object
     */
    LibTime now();

    /**
     * Activate {@link Tariff} passed as parameter
     *
     * @param tariff Tariff object to activate
     * @return status of the action
     */
    Status activateTariff(Tariff tariff);

    /**
     * Queue an event to be logged
     * @param logEvent event to log
     * @return result of the action
     */
    Status logEvent(LogEvent logEvent);

    /**
     * Bug report utility
     *
     * <p>
     *     This method posts {@link biz.melvetia.libnative.supervisor.android.AppDataBridge.BugReport}
     *     bus action.
     * </p>
     *
     * @return Result of the operation
     */
    Status bugReport();

    /**
     * Singular method for retrieving current SDK properties and statuses.
     *
     * <p>
     * It may return a {@link Property} object with an ok status if required information is
     * directly available, an error status if it is not available in the current state, or an
     * in-progress status if required information requires data fetching. In the latter case
     * invoking this method again after the property change is notified to the
     * {@link PropertyListener} will eventually yield results.
     * </p>
     *
     * @see Errors
     *
     * @param name {@link Properties} field name
     * @param <T> type of expected result
     * @return {@link Property} object
     */
    <T> Property<T> getProperty(Field.Primary<T> name);

    /**
     * Convenience method for obtaining properties that require an input parameter
     *
     * @see #getProperty(Field.Primary)
     *
     * @param name {@link Properties} field name
     * @param option option parameter required by this particular field
     * @param <T> type of expected result
     * @param <I> type of input option parameter
     * @return {@link Property} object
     */
    <T, I> Property<T> getProperty(Field.Secondary<T, I> name, I option);
}
