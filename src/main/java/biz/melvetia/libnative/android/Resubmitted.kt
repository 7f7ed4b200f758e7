/*
 * Holds a package name and a class name as immutable values.
 */
package biz.melvetia.libnative.android

class Resubmitted(val packageName: CharSequence, val className: CharSequence)
