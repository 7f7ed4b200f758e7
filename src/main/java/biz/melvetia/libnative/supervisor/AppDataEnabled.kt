/*
 * Value on the supervisor's enabled stream; AppDataBridge sends true on Activate and false on
 * Deactivate.
 */
package biz.melvetia.libnative.supervisor

data class AppDataEnabled(val enabled: Boolean)
