/*
 * Shows the plugin list as a two-column grid under a top app bar, with an optional app info strip
 * pinned above the items. Plugins come from state.orderedPlugins, and dragging an item passes the
 * source and target keys to state.movePluginByKey. One grid state is shared by the grid and the
 * reorder logic, so drag positions map onto the items the grid has laid out.
 */
package dev.parez.sidekick.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.parez.sidekick.SidekickState
import dev.parez.sidekick.plugin.SidekickAppInfo
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyGridState

/**
 * navigationIcon and actions go straight to the TopAppBar, and a null appInfo leaves the pinned
 * strip without content.
 */
@Composable
fun SidekickPluginList(
    state: SidekickState,
    title: String,
    appInfo: SidekickAppInfo?,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable (RowScope.() -> Unit),
) {
    // This same instance must be given to both the reorderable state and LazyVerticalGrid, or drag
    // tracking would follow a grid that is not on screen.
    val lazyGridState = rememberLazyGridState()
    // Grid item keys are plugin ids, so a drag moves the plugin with the dragged key.
    val reorderableState = rememberReorderableLazyGridState(
        lazyGridState = lazyGridState,
        onMove = { from, to -> state.movePluginByKey(from.key as String, to.key as String) },
    )

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        title,
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.titleLarge,
                    )
                },
                navigationIcon = navigationIcon,
                actions = actions,
            )
        },
    ) { scaffoldPadding ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(scaffoldPadding),
            state = lazyGridState,
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The header slot is emitted in every case; when appInfo is null it composes nothing.
            stickyHeader {
                if (appInfo != null) {
                    AppInfoStrip(appInfo = appInfo)
                }
            }
            val plugins = state.orderedPlugins
            // Keying by id matches the key given to ReorderableItem, which is what makes the
            // String casts in onMove hold; ids must be unique, since a lazy grid rejects duplicate
            // keys.
            items(plugins, key = { it.id }) { plugin ->
                ReorderableItem(reorderableState, key = plugin.id) {
                    SidekickPluginListItem(
                        plugin = plugin,
                        onClick = SelectPluginAction(state, plugin),
                    )
                }
            }
        }
    }
}
