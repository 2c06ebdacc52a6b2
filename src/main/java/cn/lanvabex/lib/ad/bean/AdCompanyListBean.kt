/*
 * Serializable holder for a Total count and a nullable list of AdCompanyBean entries; its fields
 * have private setters or are read-only, so code here only reads them.
 */
package cn.lanvabex.lib.ad.bean

import java.io.Serializable

class AdCompanyListBean : Serializable {
    var Total: Int = 0
        private set
    private var AdCompanyList: List<AdCompanyBean>? = null

    fun getAdCompanyList(): List<AdCompanyBean>? {
        return AdCompanyList
    }

    class AdCompanyBean : Serializable {
        val id: String = ""
        val company_id: String = ""
        val app_id: String = ""
        val secret_id: String = ""
        var status: Int = 0
            private set
    }
}
