package app.ads

import android.content.Context

import cn.lanvabex.lib.ad.bean.AdCompanyListBean.AdCompanyBean

/**
 * An ad company's platform; loading it starts the GroMore mediation SDK, which serves the reward
 * videos.
 */
class AdPlatform {
    fun load(context: Context, bean: AdCompanyBean) {
        AdSdkInitializer.init(context)
    }
}
