package biz.melvetia.libgoat

interface EventAgent {
    /**
     * The payload depends on the property: String for STATE, null for APPS, DateTime for
     * MESSAGES, Reason for ERROR.
     */
    fun <T> propertyChanged(property: Property, payload: T)
}
