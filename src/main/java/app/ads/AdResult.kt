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
     * Sent when countOnly skips showing and only advances the counter.
     */
    LastOperationShowAdSucceed,
    CommentResult,
    SplashSilent,
    NotApi;
}
