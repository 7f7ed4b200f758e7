/*
 * Operations a Token can stand for, matching NewApi's getTariffs and activateTariff.
 */
package biz.melvetia.libgoat

enum class TokenType {
    GET_TARIFFS,
    ACTIVATE
}
