/*
 * Immutable settings record whose fields all default to empty values; the factory builds an
 * updated copy that takes only the non-null arguments.
 */
package biz.melvetia.libnative.api

data class Conditions(val version: String = "", val storagePath: String = "", val msisdn: Msisdn = Msisdn("", false), val certificateId: String = "") {
    companion object Factory {

        /**
         * Example: new(old, null, "/data", null, null) keeps the old version, msisdn and
         * certificateId and replaces only storagePath.
         */
        fun new(old: Conditions, version: String?, storagePath: String?, msisdn: Msisdn?, certificateId: String?) =
                Conditions(version ?: old.version, storagePath ?: old.storagePath, msisdn ?: old.msisdn, certificateId ?: old.certificateId)

    }
}
