/*
 * Exercises Sidekick end to end under AndroidJUnit4 on a blank ComponentActivity. It covers the
 * menu and plugin lifecycle, saved tile order and its encoding, detected app info and extras, the
 * shell's open and close, custom screens, and preference editing against a real DataStore file.
 * Tests find nodes by text or content description, as a user would see them.
 */
package dev.parez.sidekick

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.ext.junit.runners.AndroidJUnit4
import dev.parez.sidekick.persistence.decodeMenuOrder
import dev.parez.sidekick.persistence.encodeMenuOrder
import dev.parez.sidekick.plugin.ApplicationContextHolder
import dev.parez.sidekick.plugin.LocalSidekickBackNavigator
import dev.parez.sidekick.plugin.PlatformInfo
import dev.parez.sidekick.plugin.SidekickAppInfo
import dev.parez.sidekick.plugin.SidekickLifecycleAware
import dev.parez.sidekick.plugin.SidekickPlugin
import dev.parez.sidekick.plugin.detect
import dev.parez.sidekick.plugin.withExtras
import dev.parez.sidekick.preferences.PreferenceDefinition
import dev.parez.sidekick.preferences.PreferencesPlugin
import dev.parez.sidekick.screen.CustomScreenPlugin
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SidekickTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /** Its screen goes back through LocalSidekickBackNavigator. */
    class CountingPlugin(override val id: String) : SidekickPlugin, SidekickLifecycleAware {
        // Public counters let a test check that each attach is paired with a detach.
        var attaches = 0
        var detaches = 0
        override val title = "Tile $id"
        override val icon = Icons.Default.Star
        override fun onAttach() { attaches++ }
        override fun onDetach() { detaches++ }

        @Composable
        override fun Content() {
            Button(onClick = LocalSidekickBackNavigator.current) { Text("Screen $id") }
        }
    }

    /**
     * Initializes the context holder before setContent, the same order ExampleActivity keeps.
     */
    private fun show(content: @Composable () -> Unit) {
        ApplicationContextHolder.initialize(rule.activity)
        rule.setContent(content)
    }

    @Test
    fun menuOpensPluginAndGoesBack() {
        val plugin = CountingPlugin("a")
        show { Sidekick(listOf(plugin, CountingPlugin("b")), title = "Menu") }
        rule.onNodeWithText("Menu").assertIsDisplayed()
        rule.onNodeWithText("Tile b").assertIsDisplayed()
        // Opens a's screen, so its attach count becomes 1.
        rule.onNodeWithText("Tile a").performClick()
        // The screen's button calls the back navigator, so a detaches and the grid returns.
        rule.onNodeWithText("Screen a").performClick()
        rule.onNodeWithText("Tile b").assertIsDisplayed()
        assertEquals(1 to 1, plugin.attaches to plugin.detaches)
    }

    @Test
    fun menuOrderIsSavedAndRestored() = runBlocking {
        ApplicationContextHolder.initialize(rule.activity)
        val plugins = listOf("x", "y", "z").map(::CountingPlugin)
        // Moving x to z's place turns x, y, z into y, z, x and saves that order.
        SidekickState(plugins).movePluginByKey("x", "z")
        // A new state with an extra plugin restores y, z, x and appends the unknown id "new" at
        // the end.
        val next = SidekickState(plugins + CountingPlugin("new")).apply { restoreOrder() }
        assertEquals(listOf("y", "z", "x", "new"), next.orderedPlugins.map { it.id })
        // Round trips must keep an empty list, an id with a space, and an empty id unchanged.
        for (ids in listOf(emptyList(), listOf("a b", ""))) assertEquals(ids, decodeMenuOrder(encodeMenuOrder(ids)))
        // Nothing saved decodes to null rather than an empty list.
        assertNull(decodeMenuOrder(null))
    }

    @Test
    fun appInfoIsDetectedAndShown() {
        ApplicationContextHolder.initialize(rule.activity)
        val detected = SidekickAppInfo.detect()
        val android = detected.platform as PlatformInfo.Android
        // Detect with no arguments is expected to give the test app's name and the debug build
        // type.
        assertEquals("Sidekick Example" to "debug", android.applicationName to android.buildType)
        // Explicit arguments go in order: build type, then flavor.
        val given = SidekickAppInfo.detect("release", "demo").platform as PlatformInfo.Android
        assertEquals("release" to "demo", given.buildType to given.buildFlavor)
        // A later extra with the same key replaces the earlier one and leaves the platform as it
        // was.
        val info = detected.withExtras("user" to "ann").withExtras("user" to "bob")
        assertEquals(detected.platform to mapOf("user" to "bob"), info.platform to info.extras)
        // Even with no plugins the menu shows the strip; substring matching is needed because the
        // strip is one joined Text.
        show { Sidekick(emptyList(), info) }
        rule.onNodeWithText("Sidekick Example", substring = true).assertIsDisplayed()
        rule.onNodeWithText("user: bob", substring = true).assertIsDisplayed()
    }

    @Test
    fun shellOpensAndClosesTheMenu() {
        show { SidekickShell(listOf(CountingPlugin("a"))) { Text("App text") } }
        rule.onNodeWithText("App text").assertIsDisplayed()
        rule.onNodeWithContentDescription("Open Sidekick").performClick()
        rule.onNodeWithText("Tile a").assertIsDisplayed()
        rule.onNodeWithContentDescription("Close Sidekick").performClick()
        // Closing removes the menu from the tree rather than just hiding it.
        rule.onNodeWithText("Tile a").assertDoesNotExist()
        rule.onNodeWithText("App text").assertIsDisplayed()
    }

    @Test
    fun customScreenShowsItsContentAndGoesBack() {
        show { Sidekick(listOf(CustomScreenPlugin("custom", "Custom", Icons.Default.Star) { Text("Own screen") })) }
        // The tile and the top bar share the title "Custom", so after opening the screen the title
        // is still found, now in the bar.
        rule.onNodeWithText("Custom").performClick()
        rule.onNodeWithText("Own screen").assertIsDisplayed()
        rule.onNodeWithText("Custom").assertIsDisplayed()
        // Back makes the screen content disappear and shows the tile again.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Own screen").assertDoesNotExist()
        rule.onNodeWithText("Custom").assertIsDisplayed()
    }

    @Test
    fun preferencesAreShownAndStored() {
        val file = File(rule.activity.filesDir, "test.preferences_pb")
        // A real file store in the activity's files directory, read back later to check the
        // writes.
        val store = PreferenceDataStoreFactory.create { file }
        val definitions = listOf(PreferenceDefinition.Switch("on", "Enabled"), PreferenceDefinition.Text("name", "Name", "none"))
        show { Sidekick(listOf(PreferencesPlugin(store, definitions))) }
        rule.onNodeWithText("Preferences").performClick()
        // The text field shows the Text default "none" while nothing is stored.
        rule.onNodeWithText("none").assertIsDisplayed()
        // The switch starts off from its default false; the click asks to store true.
        rule.onNode(isToggleable()).assertIsOff().performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Ann")
        // Writes go through the composition's coroutine scope, so the test polls the stored
        // snapshot until both values arrive.
        rule.waitUntil {
            val stored = runBlocking { store.data.first() }
            stored[booleanPreferencesKey("on")] == true && stored[stringPreferencesKey("name")] == "Ann"
        }
    }
}
