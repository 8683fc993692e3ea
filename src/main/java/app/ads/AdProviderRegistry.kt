/*
 * Builds ad providers by id. updateConfig stores a release map and a debug map of ad IDs for each
 * provider id. createProvider picks one of those maps, turns it into a ConfigMetaData and loads
 * the class named for that id by reflection. updateConfig must run first, because createProvider
 * returns null while no config is stored.
 */
package app.ads

import android.content.Context
import app.util.DimensionUtils
import com.rallevex.ad.AdProvider
import com.rallevex.ad.ConfigMetaData

/**
 * 广告提供者注册表
 *
 * 根据配置通过反射实例化广告提供商
 */
class AdProviderRegistry : AdSource {

    /**
     * Holds only providers that were created successfully. A cached instance is returned for any
     * later isDebug value and is kept when updateConfig replaces the config.
     */
    private val providerCache = hashMapOf<Int, AdProvider>()
    /**
     * Ids 0 and 2, and any id not listed, have no class name, so createProvider returns null for
     * them.
     */
    private val providerNames= hashMapOf<Int,String?>(
        0 to null,
        1 to "com.rallevex.ad.impl.admob.AdmobAdProvider",
        2 to null,
        3 to "com.rallevex.ad.impl.csj.CsjAdProvider",
        4 to "com.rallevex.ad.impl.pangle.PangleAdProvider",
    )

    private var configs: Map<Int, Map<String, Any?>>? = null
    override fun createProvider(id: Int, isDebug: Boolean): AdProvider? {
        providerCache[id]?.let { return it }

        val providerName = providerNames[id] ?: return null
        val providerConfig = configs?.get(id) ?: return null
        // Chooses the "debug" or "release" sub-map; a missing or null entry returns null and
        // nothing is cached.
        val adId = (providerConfig[if(isDebug) "debug" else "release"] ?: return null) as Map<*, *>

        // Absent or null ID keys become empty strings; a non-String value throws inside
        // runCatching and ends as null.
        val provider = runCatching {
            // 从配置读取广告ID
            val metaData = ConfigMetaData(
                appName = adId["appName"] as String? ?:"",
                appId = adId["appId"] as String? ?:"",
                splashId = adId["splashId"] as String? ?:"",
                interstitialId = adId["interstitialId"] as String? ?:"",
                bannerId = adId["bannerId"] as String? ?:"",
                rewardId = adId["rewardId"] as String? ?:"",
                nativeId = adId["nativeId"] as String? ?:"",
            )

            // 通过反射实例化 Provider
            val clazz = Class.forName(providerName)
            // The class must have a public constructor taking (Context, ConfigMetaData). A missing
            // class or constructor, or a constructor that throws, is printed and yields null, and
            // since nothing is cached the next call tries again.
            val constructor = clazz.getConstructor(Context::class.java, ConfigMetaData::class.java)
            constructor.newInstance(DimensionUtils.current(), metaData) as AdProvider
        }.onFailure {
            it.printStackTrace()
        }.getOrNull() ?: return null

        providerCache[id] = provider
        return provider
    }

    /**
     * 更新配置，没有 release/debug 区分的配置会补上测试用的 debug 广告ID
     */
    override fun updateConfig(config: Map<Int, Map<String, Any>>) {
        // Rebuilt from scratch, so ids missing from the new config lose their entry.
        val map = linkedMapOf<Int, Map<String, Any?>>()
        for ((item, value) in config) {
            // Already split: debug falls back to release when it is absent or null, e.g. {release:
            // R} becomes {release: R, debug: R}.
            if(value.containsKey("release")) {
                map[item] = linkedMapOf(
                    "release" to value["release"],
                    "debug" to value["debug"]
                ).apply {
                    if (this["debug"] == null) {
                        this["release"]?.let { this["debug"] = it }
                    }
                }
                continue
            }
            // Flat entry: the whole map is the release config and debug is built from its keys, so
            // debug has exactly the keys release has. Keys not named below map to "", and other
            // ids reuse the same map for both. E.g. id 1 with {appId: a, bannerId: b} gets debug
            // {appId: "", bannerId: the fixed banner ID}.
            map[item] = when (item) {
                1 -> linkedMapOf(
                    "release" to value,
                    "debug" to value.mapValues { (key, _) ->
                        when (key) {
                            "splashId" -> "ca-app-pub-3940256099942544/3419835294"
                            "interstitialId" -> "ca-app-pub-3940256099942544/1033173712"
                            "bannerId" -> "ca-app-pub-3940256099942544/6300978111"
                            "rewardId" -> "ca-app-pub-3940256099942544/5224354917"
                            "nativeId" -> "ca-app-pub-3940256099942544/2247696110"

                            else -> ""
                        }
                    }
                )

                // Keeps the release appName in debug.
                3 -> linkedMapOf(
                    "release" to value,
                    "debug" to value.mapValues { (key, _) ->
                        when (key) {
                            "appName" -> value["appName"] ?: ""
                            "appId" -> "YOUR_CSJ_APP_ID"
                            "splashId" -> "YOUR_CSJ_SPLASH_ID"
                            "interstitialId" -> "YOUR_CSJ_INTERSTITIAL_ID"
                            "bannerId" -> "YOUR_CSJ_BANNER_ID"

                            else -> ""
                        }
                    }
                )

                4 -> linkedMapOf(
                    "release" to value,
                    "debug" to value.mapValues { (key, _) ->
                        when (key) {
                            "appId" -> "8025677"
                            "splashId" -> "890000078"
                            "interstitialId" -> "980088188"
                            "bannerId" -> "980088196"
                            "rewardId" -> "980088192"
                            else -> ""
                        }
                    }
                )

                else -> linkedMapOf(
                    "release" to value,
                    "debug" to value
                )
            }
        }
        configs = map
    }
}
