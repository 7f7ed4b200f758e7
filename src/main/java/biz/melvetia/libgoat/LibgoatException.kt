/*
 * ReasonException for engine calls, built from an exception or a Reason.
 */
package biz.melvetia.libgoat

import appdata.android.api.Reason

class LibgoatException : ReasonException {
    constructor(e: Exception) : super(e)
    constructor(r: Reason) : super(r)
}
