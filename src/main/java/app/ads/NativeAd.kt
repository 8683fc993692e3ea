package app.ads

/**
 * Base of the providers' native ads. No native ad is loaded or shown anywhere yet.
 */
abstract class NativeAd
