package com.drararex.AIX

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The run command (README): starts the stand-in back end, launches LandingPageActivity under
 * Robolectric, follows it to MainActivity, prints what the screen shows and saves a PNG of it
 * (OUT/screens/home.png, OUT being the build folder, target/ unless -Dout is given).
 *
 *     mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RunApp {

    /** The app's Koin (started by AIXApplication) would otherwise stay loaded for the next test class. */
    @After
    fun close() = stopKoin()

    @Test
    fun run() {
        println("stand-in back end: " + StartApp.server())
        val main = StartApp.toMain().get()
        val root = main.window.decorView
        val texts = StartApp.waitFor { StartApp.texts(root).takeIf { it.size > 5 } }
        println("screen: " + main.javaClass.simpleName)
        texts.forEach { println("  | $it") }
        println("  saved " + save(root, "home"))
    }

    private fun save(view: View, name: String): File {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("aix.out", "target"), "screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absoluteFile
    }
}
