/*
 * Four named categories: state, apps, messages and error.
 */
package biz.melvetia.libgoat

enum class Property {
    STATE,
    APPS,
    MESSAGES,
    ERROR
}
