/*
 * Launches ExampleActivity in a Compose test rule, checks the host text, then renders the root
 * node into a PNG; native graphics mode lets Robolectric draw real pixels for captureToImage.
 */
package dev.parez.sidekick.example

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** Starts the example under Robolectric and saves its screen as target/example.png. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExampleTest {
    @get:Rule
    val rule = createAndroidComposeRule<ExampleActivity>()

    @Test
    fun start() {
        rule.onNodeWithText("Example app").assertIsDisplayed()
        // Relative to the working directory, so the absolute path is printed to show where the
        // file landed.
        val png = File("target/example.png").absoluteFile
        // PNG is lossless, so the quality of 100 has no effect.
        png.outputStream().use { rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Example screen: $png")
    }
}
