/*
 * Injekt module that registers the bus as a singleton and then imports the libnative modules one
 * after another. It passes the context, config, JSON mapper and VPN session name to the modules
 * that take them.
 */
package biz.melvetia.libnative.android

import android.content.Context

import appdata.android.lib.event.Bus

import biz.melvetia.api.AppDataConfig
import biz.melvetia.libnative.appscanner.AppScannerModule
import biz.melvetia.libnative.core.BusModule
import biz.melvetia.libnative.supervisor.android.AndroidAccModule
import biz.melvetia.libnative.supervisor.android.AndroidSupervisorModule

import com.fasterxml.jackson.databind.ObjectMapper

import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addSingleton

/**
 * The one registrar of libnative: later modules resolve what earlier ones registered, so the order
 * matters.
 */
class AndroidLibnativeModule(private val bus: Bus, private val appCtx: Context, private val config: AppDataConfig,
                             private val json: ObjectMapper, private val vpnSessionName: String) : InjektModule {

    override fun InjektRegistrar.registerInjectables() {
        // Registered before any import, so every imported module can resolve this Bus.
        addSingleton(bus)
        importModule(AndroidModule(appCtx))
        importModule(BusModule)
        importModule(AppScannerModule)
        importModule(AndroidAccModule())
        importModule(HintStoreChangedModule())
        // The only import that receives the config, JSON mapper and session name directly.
        importModule(AndroidSupervisorModule(bus, appCtx, config, json, vpnSessionName))
        importModule(PermissionsModule(appCtx))
        importModule(RoamingSubscriberModule())
    }
}
