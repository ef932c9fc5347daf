/*
 * Wraps the host app's content in a Box and switches between a floating button and the Sidekick
 * menu drawn over it. One saveable flag drives both branches: the button sets it, and the menu's
 * close icon or the system back clears it.
 */
package dev.parez.sidekick

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.parez.sidekick.plugin.SidekickAppInfo
import dev.parez.sidekick.plugin.SidekickPlugin
import dev.parez.sidekick.plugin.rememberSidekickAppInfo

/**
 * Shows the app's [content] with a button that opens [Sidekick] over it; the close button or the
 * system back closes it again.
 */
@Composable
public fun SidekickShell(
    plugins: List<SidekickPlugin>,
    appInfo: SidekickAppInfo? = rememberSidekickAppInfo(),
    content: @Composable () -> Unit,
) {
    // Saveable, so an open menu stays open after the activity is recreated.
    var open by rememberSaveable { mutableStateOf(false) }
    Box(Modifier.fillMaxSize()) {
        // Drawn first, so whatever the branch below adds sits on top of the app.
        content()
        if (open) {
            // Composed only while open, so the back key reaches the app when the menu is closed.
            BackHandler { open = false }
            Sidekick(
                plugins = plugins,
                appInfo = appInfo,
                navigationIcon = {
                    IconButton(onClick = { open = false }, content = ComposableSingletonsSidekickShell.closeSidekickIcon)
                },
            )
        } else {
            FloatingActionButton(
                onClick = { open = true },
                modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                content = ComposableSingletonsSidekickShell.openSidekickIcon,
            )
        }
    }
}
