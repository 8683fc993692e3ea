/*
 * Ad load error with a numeric code and a message, printed by toString as LoadAdErr.
 */
package app.ads

data class LoadAdError(val code: Int, val message: String) {
    override fun toString(): String {
        return "LoadAdErr(code=$code, message=$message)"
    }
}
