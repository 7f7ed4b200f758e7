/*
 * Session with A=App, H=Hint, T=Tariff, M=JsonMessage and L=LogEvent.
 */
package biz.melvetia.libgoat

import appdata.android.api.model.App
import appdata.android.api.model.Hint
import appdata.android.api.model.Tariff
import appdata.android.api.model.logevent.LogEvent
import appdata.android.lib.service.go.model.JsonMessage

interface TypedSession : Session<App, Hint, Tariff, JsonMessage, LogEvent>
