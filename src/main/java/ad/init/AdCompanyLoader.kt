/*
 * Holds a fixed map from key strings to AdPlatform instances and, on the main thread, calls load
 * on each with the context and a new AdCompanyBean.
 */
package ad.init

import android.content.Context

import androidx.annotation.MainThread

import app.ads.AdPlatform
import cn.lanvabex.lib.ad.bean.AdCompanyListBean.AdCompanyBean

object AdCompanyLoader {
    private val platforms: Map<String, AdPlatform> = mapOf(
        "49707" to AdPlatform(),
    )

    @MainThread
    fun initPlatforms(context: Context) {
        for (entry in platforms.entries) {
            platforms[entry.key]?.load(context, AdCompanyBean())
        }
    }
}
