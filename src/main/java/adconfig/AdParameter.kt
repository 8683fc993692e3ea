/*
 * Holds a set of ad and sharing settings as one BaseConfig object, each field taking its
 * constructor default unless a caller passes a value. Most fields carry a FieldAlias key on their
 * backing field, while the share fields carry none. equals, hashCode and toString are written by
 * hand over the same fields in the same order, so instances with matching values compare equal,
 * hash alike and print alike.
 */
package adconfig

import ad.parameter.annotation.FieldAlias

import config.BaseConfig

class AdParameter(
    @field:FieldAlias(key = "评分-锁定应用")
    var commentIntervalLockApp: Int = 1,
    @field:FieldAlias(key = "评论-隐藏应用")
    var commentIntervalHideApp: Int = 1,
    @field:FieldAlias(key = "评论-累计使用")
    var commentIntervalCumulativeUse: Int = 2,
    @field:FieldAlias(key = "广告开关")
    var enableAd: Boolean = true,
    @field:FieldAlias(key = "Banner-首页")
    var bannerAdInHome: Boolean = true,
    @field:FieldAlias(key = "Banner-设置页")
    var bannerAdInSetting: Boolean = true,
    @field:FieldAlias(key = "Banner-锁定应用页")
    var bannerAdInLockApp: Boolean = true,
    @field:FieldAlias(key = "Banner-隐藏应用页")
    var bannerAdInHideApp: Boolean = true,
    @field:FieldAlias(key = "开屏-启动开屏")
    val openAppAdInterval: Int = 1,
    @field:FieldAlias(key = "开屏-切换开屏")
    val switchAppAdInterval: Int = 2,
    @field:FieldAlias(key = "开屏-加载时间")
    val openAppAdTimeout: Int = 5,
    @field:FieldAlias(key = "插屏-锁定应用")
    val interstitialAdIntervalLockApp: Int = 2,
    @field:FieldAlias(key = "插屏-隐藏应用")
    val interstitialAdIntervalHideApp: Int = 2,
    @field:FieldAlias(key = "插屏替换-启动")
    val probabilityOpenAppAdChangeInterstitialAd: Int = 0,
    @field:FieldAlias(key = "插屏替换-切换")
    val probabilitySwitchAppAdChangeInterstitialAd: Int = 0,
    @field:FieldAlias(key = "广告-开插屏间隔")
    var splashAdAndInterstitialAdTimeInterval: Int = 45,
    @field:FieldAlias(key = "广告-开屏间隔")
    var splashAdTimeInterval: Int = 45,
    @field:FieldAlias(key = "广告-交互插屏间隔")
    var interstitialAdTimeInterval: Int = 45,
    var shareEnable: Int = 1,
    var shareUrlYingYongBao: String = "",
    var shareUrlGoogle: String = "",
    var shareUrlHuawei: String = "",
    var shareUrlXiaomi: String = "",
    var shareUrlOppo: String = "",
    var shareUrlVivo: String = "",
    var shareUrl360: String = "",
    val shareUrlsSamsung: String = ""
) : BaseConfig() {

    // Compares field by field and returns false at the first mismatch, so every constructor
    // property must agree. Any field added to the constructor must be added both here and in
    // hashCode, keeping the two in step so that equal instances always hash alike.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same reference is equal without reading any field.
        if (this === other) return true
        // Rejects null and any object that is not an AdParameter; a subclass instance passes this
        // check.
        if (other !is AdParameter) return false
        if (commentIntervalLockApp != other.commentIntervalLockApp) return false
        if (commentIntervalHideApp != other.commentIntervalHideApp) return false
        if (commentIntervalCumulativeUse != other.commentIntervalCumulativeUse) return false
        if (enableAd != other.enableAd) return false
        if (bannerAdInHome != other.bannerAdInHome) return false
        if (bannerAdInSetting != other.bannerAdInSetting) return false
        if (bannerAdInLockApp != other.bannerAdInLockApp) return false
        if (bannerAdInHideApp != other.bannerAdInHideApp) return false
        if (openAppAdInterval != other.openAppAdInterval) return false
        if (switchAppAdInterval != other.switchAppAdInterval) return false
        if (openAppAdTimeout != other.openAppAdTimeout) return false
        if (interstitialAdIntervalLockApp != other.interstitialAdIntervalLockApp) return false
        if (interstitialAdIntervalHideApp != other.interstitialAdIntervalHideApp) return false
        if (probabilityOpenAppAdChangeInterstitialAd != other.probabilityOpenAppAdChangeInterstitialAd) return false
        if (probabilitySwitchAppAdChangeInterstitialAd != other.probabilitySwitchAppAdChangeInterstitialAd) return false
        if (splashAdAndInterstitialAdTimeInterval != other.splashAdAndInterstitialAdTimeInterval) return false
        if (splashAdTimeInterval != other.splashAdTimeInterval) return false
        if (interstitialAdTimeInterval != other.interstitialAdTimeInterval) return false
        if (shareEnable != other.shareEnable) return false
        // String fields compare by content, so URLs built separately but with the same text still
        // match.
        if (shareUrlYingYongBao != other.shareUrlYingYongBao) return false
        if (shareUrlGoogle != other.shareUrlGoogle) return false
        if (shareUrlHuawei != other.shareUrlHuawei) return false
        if (shareUrlXiaomi != other.shareUrlXiaomi) return false
        if (shareUrlOppo != other.shareUrlOppo) return false
        if (shareUrlVivo != other.shareUrlVivo) return false
        if (shareUrl360 != other.shareUrl360) return false
        if (shareUrlsSamsung != other.shareUrlsSamsung) return false

        return true
    }

    // Folds each field into an Int with the usual multiply-by-31 scheme, in the same order as
    // equals, and overflow wraps silently. With the defaults the first steps give 1, then 31*1+1 =
    // 32, then 31*32+2 = 994, and enableAd true then gives 31*994+1 = 30815.
    override fun hashCode(): Int {
        var result = commentIntervalLockApp
        result = 31 * result + commentIntervalHideApp
        result = 31 * result + commentIntervalCumulativeUse
        // Booleans count as 1 for true and 0 for false, so flipping any one flag changes the hash.
        result = 31 * result + (if (enableAd) 1 else 0)
        result = 31 * result + (if (bannerAdInHome) 1 else 0)
        result = 31 * result + (if (bannerAdInSetting) 1 else 0)
        result = 31 * result + (if (bannerAdInLockApp) 1 else 0)
        result = 31 * result + (if (bannerAdInHideApp) 1 else 0)
        result = 31 * result + openAppAdInterval
        result = 31 * result + switchAppAdInterval
        result = 31 * result + openAppAdTimeout
        result = 31 * result + interstitialAdIntervalLockApp
        result = 31 * result + interstitialAdIntervalHideApp
        result = 31 * result + probabilityOpenAppAdChangeInterstitialAd
        result = 31 * result + probabilitySwitchAppAdChangeInterstitialAd
        result = 31 * result + splashAdAndInterstitialAdTimeInterval
        result = 31 * result + splashAdTimeInterval
        result = 31 * result + interstitialAdTimeInterval
        result = 31 * result + shareEnable
        // Strings contribute their content-based hash, matching the content comparison in equals.
        result = 31 * result + shareUrlYingYongBao.hashCode()
        result = 31 * result + shareUrlGoogle.hashCode()
        result = 31 * result + shareUrlHuawei.hashCode()
        result = 31 * result + shareUrlXiaomi.hashCode()
        result = 31 * result + shareUrlOppo.hashCode()
        result = 31 * result + shareUrlVivo.hashCode()
        result = 31 * result + shareUrl360.hashCode()
        result = 31 * result + shareUrlsSamsung.hashCode()
        return result
    }

    // Prints every field as name=value in constructor order, with URL strings inserted exactly as
    // stored.
    override fun toString(): String {
        return "AdParameter(commentIntervalLockApp=$commentIntervalLockApp, commentIntervalHideApp=" +
                "$commentIntervalHideApp, commentIntervalCumulativeUse=$commentIntervalCumulativeUse," +
                " enableAd=$enableAd, bannerAdInHome=$bannerAdInHome, bannerAdInSetting=$bannerAdInSetting, " +
                "bannerAdInLockApp=$bannerAdInLockApp, bannerAdInHideApp=$bannerAdInHideApp, " +
                "openAppAdInterval=$openAppAdInterval, switchAppAdInterval=$switchAppAdInterval, " +
                "openAppAdTimeout=$openAppAdTimeout, interstitialAdIntervalLockApp=$interstitialAdIntervalLockApp," +
                " interstitialAdIntervalHideApp=$interstitialAdIntervalHideApp, " +
                "probabilityOpenAppAdChangeInterstitialAd=$probabilityOpenAppAdChangeInterstitialAd, " +
                "probabilitySwitchAppAdChangeInterstitialAd=$probabilitySwitchAppAdChangeInterstitialAd, " +
                "splashAdAndInterstitialAdTimeInterval=$splashAdAndInterstitialAdTimeInterval, " +
                "splashAdTimeInterval=$splashAdTimeInterval, interstitialAdTimeInterval=" +
                "$interstitialAdTimeInterval, shareEnable=$shareEnable, shareUrlYingYongBao=$shareUrlYingYongBao, " +
                "shareUrlGoogle=$shareUrlGoogle, shareUrlHuawei=$shareUrlHuawei, shareUrlXiaomi=" +
                "$shareUrlXiaomi, shareUrlOppo=$shareUrlOppo, shareUrlVivo=$shareUrlVivo, " +
                "shareUrl360=$shareUrl360, shareUrlsSamsung=$shareUrlsSamsung)"
    }

    companion object {
        /**
         * Shared by all instances and, being var, reassignable from anywhere; it starts at -1.
         */
        var UNSET = -1
    }
}
