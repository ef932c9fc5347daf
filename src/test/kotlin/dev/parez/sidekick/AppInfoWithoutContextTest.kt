package dev.parez.sidekick

import dev.parez.sidekick.plugin.SidekickAppInfo
import dev.parez.sidekick.plugin.detect
import org.junit.Assert.assertEquals
import org.junit.Test

/** Runs outside Robolectric, where nothing has initialized ApplicationContextHolder. */
class AppInfoWithoutContextTest {
    /**
     * Relies on the holder singleton never having been set in this process.
     */
    @Test
    fun detectWithoutInitializeGivesEmptyInfo() = assertEquals(SidekickAppInfo(), SidekickAppInfo.detect())
}
