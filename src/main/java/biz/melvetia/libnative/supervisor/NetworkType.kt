/*
 * Kinds of connectivity that NetworkObservable reports and the runners check.
 */
package biz.melvetia.libnative.supervisor

enum class NetworkType { MOBILE_HOME, MOBILE_ROAMING, WIFI, OFFLINE }
