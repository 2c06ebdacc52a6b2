/*
 * Reports whether either of two class names can be loaded; a blank name or a
 * ClassNotFoundException counts as absent.
 */
package com.bytedance.pangrowth.reward.core.a

import android.text.TextUtils

internal object a_2 {
    fun a() = a("com.ttshell.sdk.api.TTObNative") ||
            a("com.bykv.vk.openvk.TTVfNative")

    private fun a(name: String?): Boolean {
        return if (TextUtils.isEmpty(name)) {
            false
        } else try {
            Class.forName(name)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
