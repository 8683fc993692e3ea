/*
 * Bundles event, error and cipher callbacks with org.json helpers that reshape a configuration
 * object in place, and adds static utilities in the companion. getJsonObject reads a nested
 * object, or parses it from string text. mergeFlavorJson, mergeChannelFlavor and
 * resolveOthersLocale build on it to lift nested entries to the top level, or to collapse a
 * per-locale object into one string. Each of them mutates the passed JSONObject, so later calls
 * see earlier results and may overwrite them. The companion adds class mapping, a compact chained
 * hash table kept in parallel arrays, precondition checks and an audio buffer packer.
 */
package beltera

import android.content.Context
import com.wt.applock.lockapps.fingerprint.R
import java.lang.annotation.Annotation
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import kotlin.reflect.KClass
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.common.internal.Objects as ObjectsUtil
import java.lang.Boolean as JavaBoolean
import java.lang.Byte as JavaByte
import java.lang.Double as JavaDouble
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Short as JavaShort

open class FlavorConfig : Listener, ErrorReporter, CipherFactory {
    /**
     * Hands each event straight to its own send(); nothing is filtered or queued here.
     */
    override fun onEvent(event: Event) {
        event.send();
    }

    override fun onEventRemoved(event: Event) {}

    /**
     * Returns Any, so callers cast the result to Cipher. A null provider lets Cipher.getInstance
     * search the installed providers; otherwise only the given provider is asked.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(algorithm: String?, provider: Provider?): Any {
        return if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
    }

    fun drawShadow(dx: Float, dy: Float, radius: Float, painter: ShadowPainter) {
        painter.setShadowOffset(dx, dy)
    }

    /**
     * A missing key makes getString throw, and runCatching turns that into null. A present number
     * such as 5 is coerced to "5".
     */
    fun getStringOrNull(jsonObject: JSONObject, name: String): String? {
        val value = kotlin.runCatching { jsonObject.getString(name) }.getOrNull()
        return value as? String
    }

    /**
     * For {"p":"{\"a\":1}"} the object read fails and the string is parsed into {"a":1}. A missing
     * key, or text that is not an object, still throws JSONException.
     */
    @Throws(JSONException::class)
    fun getJsonObject(json: JSONObject, id: String): JSONObject {
        return (kotlin.runCatching { json.getJSONObject(id) }.getOrNull()
            ?: JSONObject(json.getString(id)))
    }

    /**
     * Copies each nested entry onto json's top level and overwrites keys with the same name; an
     * absent id does nothing. Example: {"a":1,"pro":{"a":2,"b":3}} with "pro" ends with a=2 and
     * b=3, and "pro" is kept.
     */
    @Throws(JSONException::class)
    fun mergeFlavorJson(json: JSONObject, id: String) {
        if (json.has(id)) {
            val flavor = getJsonObject(json, id)
            val keys = flavor.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                json.put(key, flavor.get(key))
            }
        }
    }

    /**
     * Replaces each top-level entry with one string chosen for the device, where the entry's value
     * is an object, or object text, holding "others" or "OTHERS". The runCatching skips all other
     * entries.
     */
    @Throws(JSONException::class)
    fun resolveOthersLocale(context: Context, json: JSONObject) {
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val data = kotlin.runCatching { getJsonObject(json, key) }.getOrNull() ?: continue
            val dataKeys = data.keys()
            // Whichever spelling the iterator yields first decides the branch, even when both
            // spellings are present.
            var foundOthers = false
            var isUpper = false
            while (dataKeys.hasNext()) {
                val dataKey = dataKeys.next()
                if (dataKey == "others" || dataKey == "OTHERS") {
                    isUpper = dataKey == "OTHERS"
                    foundOthers = true
                    break
                }
            }
            if (foundOthers) {
                // Chooses by country: MO, TW and HK read "zh-Hant", JP reads "ja" and KR reads
                // "ko". Any other country, or a missing entry for a matched one, falls back to
                // "OTHERS".
                val others = if (isUpper) {
                    when (LocaleUtil.countryCode(context)) {
                        "MO", "TW" -> getStringOrNull(data, "zh-Hant")
                        "JP" -> getStringOrNull(data, "ja")
                        "HK" -> getStringOrNull(data, "zh-Hant")
                        "KR" -> getStringOrNull(data, "ko")
                        else -> null
                    } ?: data.optString("OTHERS")
                } else {
                    // This key is scoped to the else block, so the put below still uses the
                    // top-level key. Example: {"others":"Hi","fr":"Salut"} gives "Salut" if
                    // languageKey returns "fr", and "Hi" otherwise.
                    val key = LocaleUtil.languageKey(context)
                    getStringOrNull(data, key) ?: data.optString("others")
                }
                json.put(key, others)
            }
        }
    }

    /**
     * Example: {"vip":{"channel":["gp","hw"],"ads":false}} with channel "hw" sets the top-level
     * ads to false. With "xx", or with no "channel" key, json is left unchanged.
     */
    @Throws(JSONException::class)
    fun mergeChannelFlavor(json: JSONObject, flavorKey: String, channel: String?) {

        // Merge the flavor's entries only when its channel list contains the given channel
        if (json.has(flavorKey)) {
            val flavor = getJsonObject(json, flavorKey)
            if (flavor.has("channel")) {
                // Throws JSONException if "channel" is not an array. getString coerces each
                // element to text, so a null channel never matches.
                val channels = flavor.getJSONArray("channel").run {
                    Array(length()) { i -> getString(i) }
                }
                if (channels.contains(channel)) {
                    val keys = flavor.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        if (key != "channel") {
                            json.put(key, flavor.get(key))
                        }
                    }
                }
            }
        }
    }

    /**
     * Both error callbacks drop what they receive, including the sampling fraction; nothing is
     * logged or rethrown.
     */
    override fun onError(error: Throwable?, message: String?) {}

    override fun onSampledError(error: Throwable?, message: String?, fraction: Float) {}

    fun isMarked(): Boolean {
        return this is MarkedFlavorConfig
    }

    companion object {
        /**
         * Index i of a TypedArray obtained with this array refers to entry i here, so reordering
         * the entries shifts every index that readers use.
         */
        @JvmField
        val SB_ATTRS: IntArray = intArrayOf(
            R.attr.sb_background,
            R.attr.sb_border_width,
            R.attr.sb_button_color,
            R.attr.sb_checked,
            R.attr.sb_checked_color,
            R.attr.sb_checkedbutton_color,
            R.attr.sb_checkline_color,
            R.attr.sb_checkline_width,
            R.attr.sb_effect_duration,
            R.attr.sb_enable_effect,
            R.attr.sb_shadow_color,
            R.attr.sb_shadow_effect,
            R.attr.sb_shadow_offset,
            R.attr.sb_shadow_radius,
            R.attr.sb_show_indicator,
            R.attr.sb_uncheck_color,
            R.attr.sb_uncheckbutton_color,
            R.attr.sb_uncheckcircle_color,
            R.attr.sb_uncheckcircle_radius,
            R.attr.sb_uncheckcircle_width
        )

        /**
         * Created once with the companion and shared, so callers can recognise it by identity
         * (===).
         */
        @JvmField
        val conditionFalse: Any = Sentinel("CONDITION_FALSE", 1)

        @JvmStatic
        val Annotation.annotationClass: KClass<out Annotation>
            get() = annotationType().kotlinClass as KClass<out Annotation>

        @JvmStatic
        val <T : Any> KClass<T>.javaClass: Class<T>
            get() = this.java

        /**
         * Maps a primitive class to its wrapper by name; for example, Int::class gives
         * java.lang.Integer. Non-primitive classes come back unchanged.
         */
        @JvmStatic
        val <T : Any> KClass<T>.javaObjectType: Class<T>
            get() {
                val mm = this.java
                val clazz = if (!mm.isPrimitive) mm else
                    when (mm.name) {
                        "int" -> Integer::class.java
                        "boolean" -> JavaBoolean::class.java
                        "float" -> JavaFloat::class.java
                        "double" -> JavaDouble::class.java
                        "short" -> JavaShort::class.java
                        "byte" -> JavaByte::class.java
                        "long" -> JavaLong::class.java
                        "char" -> Character::class.java
                        "void" -> Void::class.java
                        else -> mm
                    }
                @Suppress("UNCHECKED_CAST") val obj = clazz as Class<T>
                return obj
            }

        /**
         * Works the other way from javaObjectType: java.lang.Integer gives int, a primitive comes
         * back as it is, and a class such as String gives null.
         */
        @JvmStatic
        val <T : Any> KClass<T>.javaPrimitiveType: Class<*>?
            get() {
                val mm = this.java
                return if (mm.isPrimitive) mm else when (mm.name) {
                    "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
                    "java.lang.Float" -> Float::class.javaPrimitiveType
                    "java.lang.Double" -> Double::class.javaPrimitiveType
                    "java.lang.Short" -> Short::class.javaPrimitiveType
                    "java.lang.Integer" -> Int::class.javaPrimitiveType
                    "java.lang.Byte" -> Byte::class.javaPrimitiveType
                    "java.lang.Long" -> Long::class.javaPrimitiveType
                    "java.lang.Character" -> Char::class.javaPrimitiveType
                    "java.lang.Void" -> Void.TYPE
                    else -> null
                }
            }

        @JvmStatic
        val <T : Any> Class<T>.kotlinClass: KClass<T>
            get() = this.kotlin

        @JvmStatic
        val ParentDeclaration.isMissing: Boolean
            get() {
                return this.parent() == null
            }

        /**
         * Passing initialize=false keeps static initializers from running. Only
         * ClassNotFoundException becomes null, so linkage errors still propagate.
         */
        @JvmStatic
        inline fun loadClassOrNull(loader: ClassLoader, fqName: String): Class<*>? {
            return try {
                Class.forName(fqName, false, loader)
            } catch (_: ClassNotFoundException) {
                null
            }
        }

        /**
         * Uses native byte order: 1L gives 01 and then seven zero bytes on a little-endian device,
         * and the reverse on a big-endian one.
         */
        @JvmStatic
        fun longToBytes(value: Long): ByteArray {
            return ByteBuffer.allocate(8)
                .order(ByteOrder.nativeOrder())
                .putLong(value)
                .array()
        }

        /**
         * Picks the narrowest array for slot values: 256 gives a ByteArray, 512 a ShortArray and
         * 131072 an IntArray. 1000 throws because its highest one bit is 512, and so does any size
         * outside 2..2^30.
         */
        @JvmStatic
        fun newTable(size: Int): Any = when {
            size < 2 || size > 1 shl 30 || Integer.highestOneBit(size) != size ->
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $size")

            size <= 1 shl 8 /* 256 */ ->
                ByteArray(size)

            size <= 1 shl 16 /* 65536 */ ->
                ShortArray(size)

            else ->
                IntArray(size)
        }

        /**
         * Reads narrow slots as unsigned, so a stored byte of -56 returns 200. findInTable treats
         * 0 as an empty slot.
         */
        @JvmStatic
        fun readEntry(ent: Any, slot: Int): Int = when (ent) {
            is ByteArray ->
                ent[slot].toInt() and 0xff

            is ShortArray ->
                ent[slot].toInt() and 0xffff

            else ->
                (ent as IntArray)[slot]
        }

        /**
         * Only the low 8 or 16 bits are kept, so 300 written to a ByteArray reads back as 44.
         */
        @JvmStatic
        fun writeEntry(ent: Any, slot: Int, value: Int): kotlin.Unit = when (ent) {
            is ByteArray -> {
                ent[slot] = value.toByte()
            }

            is ShortArray -> {
                ent[slot] = value.toShort()
            }

            else -> {
                (ent as IntArray)[slot] = value
            }
        }

        /**
         * Looks up one entry of a chained hash table and unlinks it. ent[slot] holds a 1-based
         * entry index, or 0 when the slot is empty. Each nxt value packs the hash bits above mask
         * together with the next 1-based index below mask. On a key match, plus a value match when
         * vals is non-null, the entry leaves its chain and its 0-based index is returned;
         * otherwise the result is -1. keys and vals are not cleared.
         */
        @JvmStatic
        inline fun findInTable(
            key: Any?,
            value: Any?,
            mask: Int,
            ent: Any,
            nxt: IntArray,
            keys: Array<Any?>,
            vals: Array<Any?>?,
        ): Int {
            val hash = Hashing.hash(key)
            var slot = hash and mask
            var entry = readEntry(ent, slot)
            if (entry != 0) {
                // Example: mask 7 and hash 0x2B give slot 3 and upper bits 0x28. A candidate with
                // different stored upper bits is rejected before equal runs.
                val otherBits = mask.inv() and hash

                var lastEntry = -1
                while (true) {
                    val index = entry - 1
                    val otherBits2 = nxt[index] and mask.inv()
                    if (otherBits2 == otherBits &&
                        ObjectsUtil.equal(key, keys[index])
                    ) {
                        if (vals == null || ObjectsUtil.equal(value, vals[index])) {
                            val oldNxt = nxt[index] and mask
                            // At the chain head, the slot takes the successor. Otherwise the
                            // predecessor keeps its own hash bits and takes the successor link.
                            if (lastEntry == -1) {
                                writeEntry(ent, slot, oldNxt)
                            } else {
                                val otherBits4 = nxt[lastEntry] and mask.inv()
                                val updateValue = otherBits4 or (oldNxt and mask)
                                nxt[lastEntry] = updateValue
                            }
                            return index
                        }
                    }

                    lastEntry = index
                    entry = nxt[index] and mask
                    if (entry == 0) {
                        return -1
                    }
                }
            } else {
                return -1
            }
        }

        @JvmStatic
        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
        inline fun checkArgument(expression: Boolean, errorMessage: Any?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        /**
         * Returns value itself, so the check fits inside an expression; 0 passes and -1 throws.
         */
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
        inline fun checkNonNegativeMsg(value: Int, errorMessage: String?) = value.apply {
            if (this < 0) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
        inline fun checkNonNegative(value: Int) = value.apply {
            if (this < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        @Suppress("NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
        inline fun <T : Any> requireNonNull(value: T?, errorMessage: Any?): kotlin.Any {
            if (value == null) {
                throw NullPointerException(errorMessage.toString())
            } else {
                return value
            }
        }

        /**
         * buf needs at least 12 bytes. Example: buf[10]=0xC0 and buf[11]=0x03 give 960, so
         * duration is 960*10^9/48000 = 20,000,000. The list holds buf itself, then duration, then
         * a fixed timestamp, each as 8 native-order bytes.
         */
        @JvmStatic
        inline fun splitAudioChunks(buf: ByteArray): List<ByteArray> {
            val samplerate = 48000;
            val byte1 = buf[11].toInt() and 0xFF
            val byte2 = buf[10].toInt() and 0xFF
            val frameSize = (byte1 shl 8) or byte2
            // Little-endian 16-bit value at offset 10, read as samples at 48 kHz and converted to nanoseconds
            val duration = frameSize * 1000000000L / samplerate
            val timestamp = 80000000L

            val result = ArrayList<ByteArray>(3)
            result.add(buf)
            result.add(longToBytes(duration))
            result.add(longToBytes(timestamp))
            return result
        }

        @JvmStatic
        @Suppress("NOTHING_TO_INLINE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
        inline fun checkState(expression: Boolean, errorMessage: String) {
            if (!expression) {
                error(errorMessage)
            }
        }

        /**
         * Formatting runs only on failure. A format string that does not match args throws
         * IllegalFormatException instead.
         */
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
        inline fun checkStateFormat(expression: Boolean, errorMessage: String, vararg args: Any?) {
            if (!expression) {
                error({ String.format(errorMessage, *args) }())
            }
        }
    }
}
