/*
 * Wraps caller content as a Sidekick plugin with its own top bar, so a screen needs only a
 * composable lambda.
 */
package dev.parez.sidekick.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import dev.parez.sidekick.plugin.LocalSidekickBackNavigator
import dev.parez.sidekick.plugin.SidekickPlugin

/**
 * A plugin showing the caller's [content] under a top bar with its title and a back arrow.
 */
public class CustomScreenPlugin(
    override val id: String,
    override val title: String,
    override val icon: ImageVector,
    private val content: @Composable () -> Unit,
) : SidekickPlugin {
    @Composable
    override fun Content() {
        // Read from the composition local that SidekickMenu provides, where it clears the
        // selection and so returns to the tile grid; the tests find the arrow that calls it by its
        // "Back" description.
        val back = LocalSidekickBackNavigator.current
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        IconButton(onClick = back, content = ComposableSingletonsCustomScreenPlugin.backIcon)
                    },
                )
            },
        ) { padding -> Box(Modifier.padding(padding)) { content() } }
    }
}
