/*
 * Holds two fixed composable lambdas that draw Sidekick's open and close icons, each with a
 * content description for screen readers.
 */
package dev.parez.sidekick

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon

internal object ComposableSingletonsSidekickShell {
	/**
	 * Created once with the object, so every read returns the same lambda instance.
	 */
	internal val openSidekickIcon: @Composable () -> Unit = {
		Icon(
			imageVector = Icons.Default.BugReport,
			contentDescription = "Open Sidekick",
		)
	}

	internal val closeSidekickIcon: @Composable () -> Unit = {
		Icon(
			imageVector = Icons.Default.Close,
			contentDescription = "Close Sidekick",
		)
	}
}
