/*
 * Draws one grid cell by finding the value flow for the item's key, observing it, and passing the
 * card a setter that writes through the given coroutine scope.
 */
package dev.parez.sidekick.preferences.ui

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.parez.sidekick.preferences.PreferenceDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Renders a preference card for each grid item that has a value flow. */
class StaggeredLayoutItemContent(
    private val items: List<Any>,
    private val valueFlows: Map<String, StateFlow<Any?>>,
    private val scope: CoroutineScope,
    private val onSet: suspend (String, Any) -> Unit,
) {
    @Composable
    operator fun LazyStaggeredGridItemScope.invoke(index: Int) {
        // Every item must be a PreferenceDefinition, or this cast throws.
        val def = items[index] as PreferenceDefinition<*>
        // An item with no flow for its key shows nothing.
        val flow = valueFlows[def.key] ?: return
        val value by flow.collectAsStateWithLifecycle()
        // Remembered so the setter stays the same object across recompositions until scope, onSet
        // or def changes.
        val onSetFn = remember(scope, onSet, def) {
            { newValue: Any -> scope.launch { onSet(def.key, newValue) }; Unit }
        }
        PreferenceCard(def, value, onSetFn)
    }
}
