/*
 * Stores gate keepers per app id. Each set replaces that app's whole map, keyed by name so later
 * duplicates win. get returns null for an unknown app and values in map order.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {

    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String) : List<GateKeeper>? {
        return gateKeepersByApp[appId]?.map { it.value }
    }

    fun setGateKeepers(
        appId: String,
        gateKeepers: List<GateKeeper>
    ) {
        val gateKeeperMap = ConcurrentHashMap<String, GateKeeper>()
        gateKeepers.forEach {
            gateKeeperMap[it.name] = it
        }
        gateKeepersByApp[appId] = gateKeeperMap
    }
}
