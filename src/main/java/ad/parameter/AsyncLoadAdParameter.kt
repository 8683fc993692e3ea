package ad.parameter

import android.content.Context

import adconfig.AdParameter

import debug.DebugConfig

import java.io.IOException

import log.LogConfig

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun <T: AdParameter> asyLoadAdParameter(
    context: Context,
    loadSuccess: (() -> Unit)? = null,
    key: String,
    paramsCls: Class<T>,
    subTypes: List<Class<*>>,
    assignContext: Context,
    ch: String,
    cv: String,
    paramsLoaded: (T) -> Unit,
    url: String,
    loadFailure: () -> Unit,
) {
    if (coroutineContext[Job]?.isActive == false)
        return
    if(!AdParameterContext.loaded) {
        // Apply the parameters cached from the last successful download first
        val sp = context.getSharedPreferences("ad_parameter", Context.MODE_PRIVATE).getString("encryptSrc", null)
        if (sp != null) {
            AdParameterContext.decodeAsync(key, sp, paramsCls, subTypes, assignContext, ch, cv, context, paramsLoaded)
        }
        loadSuccess?.invoke()
        AdParameterContext.loaded = true
    }

    val bodyString: String? = try {
        // The blocking call runs on IO whatever dispatcher the caller is on.
        withContext(Dispatchers.IO) {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()

            val response = client.newCall(request).execute()
            // An error page is neither cached nor decoded, so the cached values stay.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body!!.string()

            if (DebugConfig.enabled) {
                LogConfig.logger(body)
            }
            assignContext.getSharedPreferences("ad_parameter", Context.MODE_PRIVATE).edit()
                .putString("encryptSrc", body).apply()
            body
        }
    } catch (e: Throwable) {
        null
    }
    if (bodyString != null) {
        AdParameterContext.decodeAsync(key, bodyString, paramsCls, subTypes, assignContext, ch, cv, context, paramsLoaded)
    } else {
        withContext(Dispatchers.Main) {
            loadFailure()
        }
    }
}
