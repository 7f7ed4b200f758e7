package biz.melvetia.libnative.android

import android.os.Build

class AndroidVpnCooldown {
    /**
     * Returns zero from Lollipop on, otherwise 10000; no unit is applied here.
     */
    fun getCooldown(): Int {
        // no cooldown from Lollipop on
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 0 else 10000
    }
}
