package biz.melvetia.libnative.api

/**
 * Intermediary object between a permission type and its checking mechanism
 *
 */
class Permission {
    enum class State { GRANTED, REQUIRED, OPTIONAL, UNKNOWN }

    enum class Type {
        VPN, ACCESSIBILITY;

        /**
         * Shared and mutable per enum constant; until a checker is set, check() reports UNKNOWN.
         */
        var checker: Checker? = null

        fun check(): State {
            return checker?.check() ?: State.UNKNOWN
        }
    }

    interface Checker {
        fun check(): State
    }
}
