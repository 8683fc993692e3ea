package app.ads

import com.rallevex.ad.AdProvider

interface AdSource {

    /**
     * configs is keyed by Int id, and each value maps setting names to values.
     */
    fun updateConfig(configs: Map<Int, Map<String, Any>>)

    fun createProvider(adId: Int, splash: Boolean): AdProvider

}
