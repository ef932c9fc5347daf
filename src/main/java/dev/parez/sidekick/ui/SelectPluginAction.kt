/*
 * Binds one plugin to the shared state as a no-argument callback that selects it when called.
 */
package dev.parez.sidekick.ui

import dev.parez.sidekick.SidekickState
import dev.parez.sidekick.plugin.SidekickPlugin

internal class SelectPluginAction(
    private val state: SidekickState,
    private val plugin: SidekickPlugin,
) : () -> Unit {

    override fun invoke() {
        // Repeated calls select the same captured plugin again.
        state.selectPlugin(plugin)
    }
}
