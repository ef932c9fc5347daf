/*
 * Turns preference definitions into a Sidekick screen. The plugin hands every SidekickPlugin
 * member to a CustomScreenPlugin with id "preferences", whose body is PreferencesGrid. The grid
 * makes one StateFlow per definition from the DataStore and a setter that writes through edit. It
 * passes both to StaggeredLayoutItemContent, which renders each grid index.
 */
package dev.parez.sidekick.preferences

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import dev.parez.sidekick.plugin.SidekickPlugin
import dev.parez.sidekick.preferences.ui.StaggeredLayoutItemContent
import dev.parez.sidekick.preferences.ui.StaggeredLayoutItemKey
import dev.parez.sidekick.preferences.ui.StaggeredLayoutItemSpan
import dev.parez.sidekick.preferences.ui.StaggeredLayoutItemType
import dev.parez.sidekick.screen.CustomScreenPlugin
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Edits the app's [dataStore] values of the given [definitions], each on a card. */
class PreferencesPlugin(dataStore: DataStore<Preferences>, definitions: List<PreferenceDefinition<*>>) :
    SidekickPlugin by CustomScreenPlugin("preferences", "Preferences", Icons.Default.Settings, { PreferencesGrid(dataStore, definitions) })

@Composable
private fun PreferencesGrid(dataStore: DataStore<Preferences>, definitions: List<PreferenceDefinition<*>>) {
    val scope = rememberCoroutineScope()
    // Keyed so the flows and their eager collectors are built once per store, list and scope, not
    // on each recomposition. Each flow starts at the default and then follows the store: a Switch
    // "on" with default false reads false until an edit stores true. The setter finds the
    // definition by key and casts its key; the cast holds as long as callers pass a Boolean for a
    // Switch and a String for a Text, as PreferenceCard does.
    val content = remember(dataStore, definitions, scope) {
        StaggeredLayoutItemContent(
            items = definitions,
            valueFlows = definitions.associate { def ->
                def.key to dataStore.data.map { it[def.preferencesKey] ?: def.default }.stateIn(scope, SharingStarted.Eagerly, def.default)
            },
            scope = scope,
            onSet = { key, value ->
                @Suppress("UNCHECKED_CAST")
                val preferencesKey = definitions.first { it.key == key }.preferencesKey as Preferences.Key<Any>
                dataStore.edit { it[preferencesKey] = value }
            },
        )
    }
    // Two fixed lanes: for a Switch, a Switch and a Text, the two switches share the first row and
    // the text takes the whole next one.
    LazyVerticalStaggeredGrid(StaggeredGridCells.Fixed(2)) {
        items(
            count = definitions.size,
            key = StaggeredLayoutItemKey({ (it as PreferenceDefinition<*>).key }, definitions),
            contentType = StaggeredLayoutItemType(definitions),
            span = StaggeredLayoutItemSpan(
                { if (it is PreferenceDefinition.Text) StaggeredGridItemSpan.FullLine else StaggeredGridItemSpan.SingleLane },
                definitions,
            ),
        ) { index -> with(content) { invoke(index) } }
    }
}
