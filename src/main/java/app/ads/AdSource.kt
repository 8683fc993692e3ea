package app.ads

import com.rallevex.ad.AdProvider

interface AdSource {

    /**
     * Returns null when no provider can be made for adId.
     *
     * configs is keyed by Int id, and each value maps setting names to values.
     */
    fun updateConfig(configs: Map<Int, Map<String, Any>>)

    fun createProvider(adId: Int, splash: Boolean): AdProvider?

}
