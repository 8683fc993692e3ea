package app.net.route

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import u1.p_2
import zc.a_2
import zc.b0
import zc.d_2
import zc.o

/** Selects a sequence of routes to attempt when connecting to a host. */
class RouteSelector(
    private val address: a_2,
    private val routeDatabase: p_2,
    private val call: d_2,
    private val eventListener: o,
) {
    // State for negotiating the next proxy to use.
    private var proxies = listOf<Proxy>()
    private var nextProxyIndex: Int = 0
    private var socketAddresses = listOf<InetSocketAddress>()

    // State for negotiating failed routes
    private val failedRoutes = mutableListOf<b0>()

    /**
     * True while proxies remain untried, or while failed routes are kept for a later attempt.
     */
    val hasMoreRoutes: Boolean
        get() = hasMoreProxies || failedRoutes.isNotEmpty()

    init {
        val url = address.a
        val proxy = address.j
        eventListener.proxySelectStart(call, url)
        // An explicit proxy on the address wins. Otherwise the selector is asked, and a URI with
        // no host or a null or empty answer falls back to Proxy.NO_PROXY.
        proxies = if (proxy != null) {
            listOf(proxy)
        } else {
            val uri = url.g()
            if (uri.host == null) {
                ad.c_2.k(Proxy.NO_PROXY)
            } else {
                val proxiesOrNull = address.k.select(uri)
                if (proxiesOrNull.isNullOrEmpty()) {
                    ad.c_2.k(Proxy.NO_PROXY)
                } else {
                    ad.c_2.w(proxiesOrNull)
                }
            }
        }

        nextProxyIndex = 0
        eventListener.proxySelectEnd(call, url, proxies)
    }

    internal val hasMoreProxies: Boolean
        get() = nextProxyIndex < proxies.size

    internal class Selection(
        private val routes: MutableList<b0>,
    ) {
        private var nextRouteIndex = 0

        val hasNextRoute: Boolean
            get() = nextRouteIndex < routes.size
        fun nextRoute(): b0 {
            // Each call advances the cursor, so check hasNextRoute first; going past the end
            // throws.
            if (!hasNextRoute) throw NoSuchElementException()
            return routes[nextRouteIndex++]
        }
    }
}
