/*
 * Fixes Libgoat's six type parameters, in order, to the App, Hint, Tariff, JsonMessage and
 * LogEvent models plus AppScanner.AppInfo.
 */
package biz.melvetia.libgoat

import appdata.android.api.model.App
import appdata.android.api.model.Hint
import appdata.android.api.model.Tariff
import appdata.android.api.model.logevent.LogEvent
import appdata.android.lib.service.go.model.JsonMessage
import biz.melvetia.libnative.appscanner.AppScanner

interface TypedLibgoat : Libgoat<App, Hint, Tariff, JsonMessage, LogEvent, AppScanner.AppInfo>
