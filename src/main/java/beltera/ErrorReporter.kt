/*
 * Callback interface for reporting errors, with a separate entry for sampled ones; error and
 * message may be null.
 */
package beltera

/**
 * Receives errors; onSampledError also carries the fraction of occurrences that are reported.
 */
interface ErrorReporter {
    fun onError(error: Throwable?, message: String?)

    fun onSampledError(error: Throwable?, message: String?, fraction: Float)
}
