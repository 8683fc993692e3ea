package ad.parameter

import android.content.Context

import adconfig.AdParameter

import ad.parameter.annotation.FieldAlias
import ad.parameter.annotation.FieldClassInfo
import ad.parameter.annotation.FieldKey
import ad.parameter.annotation.ParamAux
import ad.parameter.annotation.ParamGate
import ad.parameter.annotation.ParamSwitch

import beltera.FlavorConfig

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import org.json.JSONObject

object AdParameterContext: FlavorConfig() {

    internal val scope = CoroutineScope(EmptyCoroutineContext)
    var loaded = false

    var parameterJob: Job? = null

    suspend fun <T: AdParameter> decodeAsync(
        key: String,
        sp: String,
        paramsCls: Class<T>,
        subTypes: List<Class<*>>,
        assignContext: Context,
        ch: String,
        cv: String,
        context: Context,
        paramsLoaded: (T) -> Unit
    ) {
        try {
            // A blank key means the source is plain JSON, otherwise it is hex-encoded AES ciphertext
            val value = if (key.isBlank()) {
                sp
            } else {
                val bs = sp.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                decrypt(key, bs)
            }
            val parameters = decodeParameters(paramsCls, subTypes, value, assignContext, ch, cv)
            paramsLoaded(parameters)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun <T: AdParameter> decodeParameters(
        paramsCls: Class<T>,
        subTypes: List<Class<*>>,
        value: String,
        assignContext: Context,
        ch: String,
        cv: String
    ): T {
        val params = paramsCls.newInstance()
        val httpObj = JSONObject(value)
        if (httpObj.optString("\u5ba1\u6838\u7248\u672c") == cv) return params
        // Channel / version specific overrides, merged in this order
        val chFlag = arrayOf(
            "p-$ch",
            "p-$ch-$cv",
            "p-$ch-v$cv",
            "p-v$cv",
            "p-$cv",
            "pv$cv"
            )
        val cvFlag = "p-cv$cv"
        try {
            chFlag.forEach { mergeFlavorJson(httpObj, it) }
            mergeChannelFlavor(httpObj, cvFlag, ch)
            resolveOthersLocale(assignContext, httpObj)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        ParamValueResolver.subTypes = subTypes
        params.javaClass.declaredFields.forEach { field ->
            if (field.annotations.isNotEmpty()) {
                field.isAccessible = true
                val alias = field.annotations.firstOrNull { it is FieldAlias }
                val key = field.annotations.firstOrNull { it is FieldKey || it is ParamGate || it is ParamSwitch }
                val flag = field.annotations.firstOrNull { it is ParamAux || it is FieldClassInfo }

                if (alias == null) {
                    return@forEach
                }

                val sKey = (alias as FieldAlias).key
                if (!httpObj.has(sKey))
                    return@forEach

                val fType = field.type
                field.set(
                    params,
                    ParamValueResolver.resolve(
                        assignContext,
                        fType,
                        alias,
                        flag,
                        key,
                        httpObj,
                        false
                    )
                )
            }
        }
        ParamValueResolver.subTypes = emptyList()
        return params
    }

    fun decrypt(key: String, bs: ByteArray): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING")

        val aesKey = key.toByteArray(charset = Charsets.UTF_8)
        val secretKeySpec = SecretKeySpec(aesKey, "AES")

        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
        return String(cipher.doFinal(bs), charset = Charsets.UTF_8)
    }
}
