package dev.parez.sidekick

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import dev.parez.sidekick.persistence.createMenuOrderStore
import dev.parez.sidekick.plugin.SidekickPlugin

/**
 * Creates and remembers a [SidekickState] for the given plugins.
 * The state is recreated when the plugins list changes.
 */
@Composable
public fun rememberSidekickState(plugins: List<SidekickPlugin>): SidekickState =
    remember(plugins) { SidekickState(plugins) }

/** Holds the menu's plugin order, saved in the platform's store, and the plugin whose screen is open. */
public class SidekickState(private val plugins: List<SidekickPlugin>) {
    private val store = createMenuOrderStore()

    public var orderedPlugins: List<SidekickPlugin> by mutableStateOf(plugins)
        private set

    /** The plugin whose screen is shown; null shows the grid. */
    public var selectedPlugin: SidekickPlugin? by mutableStateOf(null)
        private set

    public fun selectPlugin(plugin: SidekickPlugin?) {
        selectedPlugin = plugin
    }

    /**
     * Applies the saved order: saved ids that no plugin has are skipped, and plugins missing from
     * it follow the saved ones in their given order.
     */
    public suspend fun restoreOrder() {
        val saved = store.read() ?: return
        val restored = saved.mapNotNull { id -> plugins.find { it.id == id } }
        orderedPlugins = restored + (plugins - restored.toSet())
    }

    /** Moves the plugin with id [fromKey] to the place of the one with id [toKey] and saves the order. */
    public suspend fun movePluginByKey(fromKey: String, toKey: String) {
        val order = orderedPlugins.toMutableList()
        val to = order.indexOfFirst { it.id == toKey }
        order.add(to, order.removeAt(order.indexOfFirst { it.id == fromKey }))
        orderedPlugins = order
        store.write(order.map { it.id })
    }
}
