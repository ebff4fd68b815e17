/*
 * Resolves a host name for OkHttp and reorders the result so that IPv4 addresses come before all
 * others.
 */
package app.network

import okhttp3.Dns
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException

class InetAddressDns : Dns {
	override fun lookup(hostname: String): List<InetAddress> {
		val addresses = InetAddress.getAllByName(hostname)
		if (addresses.size == 0) throw UnknownHostException("Bad host: $hostname")
		
		// IPv4 addresses first, then all the others
		val result = ArrayList<InetAddress>()
		// Two passes keep the order within each group, so v6a, v4a, v6b, v4b becomes v4a, v4b,
		// v6a, v6b.
		for (address in addresses) {
			if (address is Inet4Address) {
				result.add(address)
			}
		}
		for (address in addresses) {
			if (address !is Inet4Address) {
				result.add(address)
			}
		}
		return result
	}
}
