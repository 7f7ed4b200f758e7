/*
 * Turns store update tokens into property-change notifications by looking up the App or Tariff
 * registered under each token's id. Tokens updated before any mapping exists are parked in
 * waitingTokens. The addMapping overloads replay a parked token once a mapping for its id arrives,
 * so the notification is delayed rather than lost.
 */
package biz.melvetia.libgoat.android

import appdata.android.api.AppDataApi
import appdata.android.api.Properties
import appdata.android.api.model.App
import appdata.android.api.model.Tariff

import biz.melvetia.libgoat.StoreAgent
import biz.melvetia.libgoat.Token

class MappingStoreAgent : StoreAgent {

    private var tariffsMap = hashMapOf<Long, App>()
    private var activationsMap = hashMapOf<Long, Tariff>()
    private var activationsMapRev = hashMapOf<Tariff, Token<*>>()
    private var waitingTokens = hashMapOf<Long, Token<*>>()

    override fun <T> updated(token: Token<T>) {
        val app = tariffsMap[token.id]
        val tariff = activationsMap[token.id]

        // With no mapping, the token is parked by id, and a later unmapped update for the same id
        // replaces it. When both an App and a Tariff share an id, the App branch wins.
        if(app == null && tariff == null) {
            waitingTokens[token.id] = token
        } else if(app != null) {
            AppDataApi.responder.notifyPropertyChanged(Properties.TARIFFS, app)
        } else {
            if(tariff != null) {
                AppDataApi.responder.notifyPropertyChanged(Properties.TARIFF_STATUS, tariff)
            }
        }
    }

    override fun <T> deleted(token: Token<T>) {
        tariffsMap.remove(token.id)
        waitingTokens.remove(token.id)
    }

    fun <T> addMapping(app: App, token: Token<T>) {
        // Only the first mapping per id is kept. Repeat calls change nothing and replay nothing.
        if(tariffsMap[token.id] == null) {
            tariffsMap[token.id] = app

            processWaitingToken(token)
        }
    }

    fun <T> addMapping(tariff: Tariff, token: Token<T>) {
        if(activationsMap[token.id] == null) {
            activationsMap[token.id] = tariff
            activationsMapRev[tariff] = token

            processWaitingToken(token)
        }
    }

    fun getActivation(tariff: Tariff): Token<*>? {
        return activationsMapRev[tariff]
    }

    private fun <T> processWaitingToken(token: Token<T>) {
        // Removal before replay means a parked token is delivered once, and it now finds the new
        // mapping.
        val waitingToken = waitingTokens.remove(token.id)
        if(waitingToken != null) {
            updated(waitingToken)
        }
    }


}
