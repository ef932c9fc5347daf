/*
 * Draws one preference as a titled card, picking the editor from the definition's type.
 */
package dev.parez.sidekick.preferences.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.parez.sidekick.preferences.PreferenceDefinition

/** A card with the preference's title and its editor; a change calls [onSet] with the new value. */
@Composable
fun PreferenceCard(def: PreferenceDefinition<*>, value: Any?, onSet: (Any) -> Unit) {
    Card {
        Column(Modifier.padding(12.dp)) {
            Text(def.title, style = MaterialTheme.typography.titleSmall)
            // value must be a Boolean for a Switch and a String for a Text, or the cast throws.
            // Both editors are controlled: they show only the value passed in, so a toggle or a
            // keystroke appears once the stored value flows back.
            when (def) {
                is PreferenceDefinition.Switch -> Switch(checked = value as Boolean, onCheckedChange = onSet)
                is PreferenceDefinition.Text -> OutlinedTextField(value = value as String, onValueChange = onSet)
            }
        }
    }
}
