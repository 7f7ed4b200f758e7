/*
 * Fixes Connector's five type parameters, in order, to App, Hint, Tariff, JsonMessage and
 * LogEvent, so users need no generics.
 */
package biz.melvetia.libgoat

import appdata.android.api.model.App
import appdata.android.api.model.Hint
import appdata.android.api.model.Tariff
import appdata.android.api.model.logevent.LogEvent
import appdata.android.lib.service.go.model.JsonMessage

interface TypedConnector : Connector<App, Hint, Tariff, JsonMessage, LogEvent>
