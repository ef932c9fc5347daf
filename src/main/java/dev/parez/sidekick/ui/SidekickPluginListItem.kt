/*
 * Renders one plugin tile for a reorderable grid.
 */
package dev.parez.sidekick.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.parez.sidekick.plugin.SidekickPlugin
import sh.calvin.reorderable.ReorderableCollectionItemScope

/** A tile with the plugin's icon and title; a tap calls [onClick], a long press starts a drag. */
@Composable
fun ReorderableCollectionItemScope.SidekickPluginListItem(plugin: SidekickPlugin, onClick: () -> Unit) {
    // The whole card is the drag handle, but only after a long press, so a short tap still reaches
    // onClick.
    Card(onClick = onClick, modifier = Modifier.longPressDraggableHandle()) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // No description, because the title text right below labels the tile.
            Icon(plugin.icon, contentDescription = null)
            Text(plugin.title)
        }
    }
}
