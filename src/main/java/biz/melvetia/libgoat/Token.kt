/*
 * Handle whose id and type are fixed, while its status can change afterwards.
 */
package biz.melvetia.libgoat

import appdata.android.api.Status

class Token<T>(val id: Long, val type: TokenType, var status: Status)
