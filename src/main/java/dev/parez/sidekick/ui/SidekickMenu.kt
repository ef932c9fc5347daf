/*
 * Switches the Sidekick screen between the tile grid and one plugin's screen, based on the plugin
 * selected in SidekickState.
 */
package dev.parez.sidekick.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import dev.parez.sidekick.SidekickState
import dev.parez.sidekick.plugin.LocalSidekickBackNavigator
import dev.parez.sidekick.plugin.SidekickAppInfo
import dev.parez.sidekick.plugin.SidekickLifecycleAware

/**
 * Shows the plugin grid, or the selected plugin's screen with a back action that returns to the
 * grid.
 */
@Composable
fun SidekickMenu(
    state: SidekickState,
    appInfo: SidekickAppInfo?,
    title: String?,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    // Keyed on state, so the saved tile order is restored once per state, not on each
    // recomposition.
    LaunchedEffect(state) { state.restoreOrder() }
    val plugin = state.selectedPlugin
    if (plugin == null) {
        SidekickPluginList(state, title ?: "", appInfo, navigationIcon, actions)
        return
    }
    // One lambda serves both the system back and the in-screen back through the composition local,
    // so both clear the selection the same way.
    val back = { state.selectPlugin(null) }
    BackHandler(onBack = back)
    if (plugin is SidekickLifecycleAware) {
        // Keyed on plugin: onAttach runs when its screen enters, onDetach when it leaves or
        // another plugin replaces it. One open and one back give one call of each.
        DisposableEffect(plugin) {
            plugin.onAttach()
            onDispose { plugin.onDetach() }
        }
    }
    CompositionLocalProvider(LocalSidekickBackNavigator provides back) {
        Surface(Modifier.fillMaxSize()) { plugin.Content() }
    }
}
