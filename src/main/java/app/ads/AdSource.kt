package app.ads

import com.rallevex.ad.AdProvider

interface AdSource {

    /**
     * configs is keyed by Int id, and each value maps setting names to values.
     */
    fun updateConfig(configs: Map<Int, Map<String, Any>>)

    /**
     * Returns null when no provider can be made for id.
     */
    fun createProvider(id: Int, isDebug: Boolean): AdProvider?

}
