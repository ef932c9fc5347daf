package dev.parez.sidekick

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import dev.parez.sidekick.plugin.SidekickAppInfo
import dev.parez.sidekick.plugin.SidekickPlugin
import dev.parez.sidekick.plugin.rememberSidekickAppInfo
import dev.parez.sidekick.ui.SidekickMenu
import dev.parez.sidekick.ui.theme.SidekickTheme

/**
 * Renders the Sidekick menu.
 *
 * @param plugins List of plugins to display
 * @param appInfo App metadata passed to the menu
 * @param useSidekickTheme Whether to use the Sidekick theme or the app's theme
 * @param title Title passed to the menu. Defaults to "Sidekick"
 * @param navigationIcon Custom navigation icon for the top bar. Defaults to empty
 * @param actions Custom actions for the top bar. Defaults to empty
 */
@Composable
public fun Sidekick(
    plugins: List<SidekickPlugin>,
    appInfo: SidekickAppInfo? = rememberSidekickAppInfo(),
    useSidekickTheme: Boolean = true,
    title: String? = "Sidekick",
    navigationIcon: @Composable () -> Unit = { },
    actions: @Composable RowScope.() -> Unit = { },
) {
    // Keep the same list instance as long as the plugin ids don't change
    val stablePlugins = remember(plugins.map { it.id }) { plugins }
    // The state is keyed on the remembered list, so it is rebuilt only when plugin ids change; a
    // caller passing a new list with the same ids each recomposition keeps the existing state
    // instead of resetting it.
    val state = rememberSidekickState(stablePlugins)

    // The theme wraps the menu so it applies to every plugin screen; with false the app's
    // surrounding theme is used instead.
    SidekickTheme(useSidekickTheme) {
        SidekickMenu(
            state = state,
            appInfo = appInfo,
            title = title,
            navigationIcon = navigationIcon,
            actions = actions,
        )
    }
}
