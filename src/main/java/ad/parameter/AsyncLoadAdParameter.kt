package ad.parameter

import android.content.Context

import debug.DebugFlags

import log.AdLogger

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
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()

        val response = client.newCall(request).execute()
        val body = response.body!!.string()

        withContext(Dispatchers.IO) {
            if (DebugFlags.enabled) {
                AdLogger.printer(body)
            }
            assignContext.getSharedPreferences("ad_parameter", Context.MODE_PRIVATE).edit()
                .putString("encryptSrc", body).apply()
        }
        body
    } catch (e: Throwable) {
        null
    }
    if (bodyString != null) {
        AdParameterContext.decodeAsync(key, bodyString, paramsCls, subTypes, assignContext, ch, cv, context, paramsLoaded)
    }
    withContext(Dispatchers.Main) {
        loadFailure()
    }
}
