/*
 * Banner sizes that AdManager.loadBanner can pass to getBannerAd.
 */
package app.ads

enum class AdSize {
    BANNER, LARGE_BANNER, MEDIUM_RECTANGLE, FULL_BANNER, LEADERBOARD;
}
