package app.ads

enum class AdResult {
    LoadSucceed,
    LoadError,
    Disabled,
    Timeout,
    NotProvider,
    NotId,
    SdkReady,
    ShowSucceed,
    ShowFailed,
    RewardSucceed,
    PeriodShowAdSucceed,
    /**
     * Sent when currentAppId skips showing and only advances the counter.
     */
    LastOperationShowAdSucceed,
    CommentResult,
    SplashSilent,
    NotApi;
}
