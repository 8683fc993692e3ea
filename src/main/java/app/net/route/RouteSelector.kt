/*
 * Picks the proxies to try for an OkHttp Address when the selector is built, and reports the
 * choice to the EventListener through proxySelectStart and proxySelectEnd. A proxy set on the
 * address wins. Otherwise the address's ProxySelector is asked, and a missing host or an empty
 * answer gives a direct connection. Selection walks a fixed list of routes one at a time.
 */
package app.net.route

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

/** Selects a sequence of routes to attempt when connecting to a host. */
class RouteSelector(
    private val address: Address,
    private val routeDatabase: RouteDatabase,
    private val call: Call,
    private val eventListener: EventListener,
) {
    // State for negotiating the next proxy to use.
    private var proxies = listOf<Proxy>()
    private var nextProxyIndex: Int = 0
    private var socketAddresses = listOf<InetSocketAddress>()

    // State for negotiating failed routes
    private val failedRoutes = mutableListOf<Route>()

    val hasMoreRoutes: Boolean
        get() = hasMoreProxies || failedRoutes.isNotEmpty()

    init {
        val url = address.url
        val proxy = address.proxy
        eventListener.proxySelectStart(call, url)
        proxies = if (proxy != null) {
            listOf(proxy)
        } else {
            val uri = url.toUri()
            if (uri.host == null) {
                immutableListOf(Proxy.NO_PROXY)
            } else {
                val proxiesOrNull = address.proxySelector.select(uri)
                // Falling back to NO_PROXY keeps proxies non-empty, so hasMoreProxies is true
                // right after construction (index 0 < size 1).
                if (proxiesOrNull.isNullOrEmpty()) {
                    immutableListOf(Proxy.NO_PROXY)
                } else {
                    proxiesOrNull.toImmutableList()
                }
            }
        }

        nextProxyIndex = 0
        eventListener.proxySelectEnd(call, url, proxies)
    }

    internal val hasMoreProxies: Boolean
        get() = nextProxyIndex < proxies.size

    internal class Selection(
        private val routes: MutableList<Route>,
    ) {
        private var nextRouteIndex = 0

        val hasNextRoute: Boolean
            get() = nextRouteIndex < routes.size
        fun nextRoute(): Route {
            // With two routes, two calls return routes[0] and routes[1] and a third throws, so
            // callers check hasNextRoute first.
            if (!hasNextRoute) throw NoSuchElementException()
            return routes[nextRouteIndex++]
        }
    }
}
