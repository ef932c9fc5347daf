/*
 * Sets up a demo host app for Sidekick. onCreate prepares the application context holder, detects
 * app info with a fixed build type and flavor plus one extra, and builds four plugins: two plain
 * text screens, a preferences editor over this file's DataStore, and the attach counter below.
 * SidekickShell then draws the app's own text with Sidekick's button over it.
 */
package dev.parez.sidekick.example

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.preferencesDataStore
import dev.parez.sidekick.SidekickShell
import dev.parez.sidekick.plugin.ApplicationContextHolder
import dev.parez.sidekick.plugin.SidekickAppInfo
import dev.parez.sidekick.plugin.SidekickLifecycleAware
import dev.parez.sidekick.plugin.SidekickPlugin
import dev.parez.sidekick.plugin.detect
import dev.parez.sidekick.plugin.withExtras
import dev.parez.sidekick.preferences.PreferenceDefinition
import dev.parez.sidekick.preferences.PreferencesPlugin
import dev.parez.sidekick.screen.CustomScreenPlugin

/**
 * A top-level delegate keeps a single DataStore for the file name "example_settings"; the
 * preferences plugin reads and writes through it.
 */
private val Context.settings by preferencesDataStore("example_settings")

/** The host app's part: its own screen, with Sidekick's button over it. */
class ExampleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before detect on the next line: AppInfoWithoutContextTest shows that detect
        // without initialization yields an empty SidekickAppInfo.
        ApplicationContextHolder.initialize(this)
        // The extra shows in the info strip as "user: guest" after the platform details.
        val appInfo = SidekickAppInfo.detect(buildType = "debug", buildFlavor = "demo").withExtras("user" to "guest")
        // List order gives the first tile order; a saved order can rearrange it, as SidekickTest
        // checks.
        val plugins = listOf(
            CustomScreenPlugin("hello", "Hello", Icons.Default.Home) { Text("Hello from the app", Modifier.padding(16.dp)) },
            CustomScreenPlugin("about", "About", Icons.Default.Info) { Text("Sidekick example", Modifier.padding(16.dp)) },
            PreferencesPlugin(
                applicationContext.settings,
                listOf(PreferenceDefinition.Switch("dark_mode", "Dark mode"), PreferenceDefinition.Text("user_name", "User name")),
            ),
            AttachCountPlugin(),
        )
        setContent {
            SidekickShell(plugins, appInfo) { Text("Example app", Modifier.padding(24.dp)) }
        }
    }
}

/** A plugin of the app's own that shows how often its screen was attached. */
class AttachCountPlugin : SidekickPlugin, SidekickLifecycleAware {
    /**
     * Compose state, so the text recomposes on each increment; SidekickMenu calls onAttach each
     * time this plugin's screen enters composition.
     */
    private var attaches by mutableIntStateOf(0)
    override val id = "attaches"
    override val title = "Attaches"
    override val icon = Icons.Default.Refresh

    override fun onAttach() {
        attaches++
    }

    @Composable
    override fun Content() {
        Text("Attached $attaches times", Modifier.padding(16.dp))
    }
}
