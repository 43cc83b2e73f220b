/*
 * Starts MainActivity under Robolectric and lets a minute of main-looper time pass. It then prints
 * the three text lines and every button label, and renders the whole window into target/screen.png
 * for a look at the screen.
 */
package jp.gr.mgp.mm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts MainActivity in Robolectric, its host here, prints what the screen shows and writes
 * target/screen.png. Not part of the normal test run: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @Test
    fun run() {
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // idleFor runs every callback posted within that minute, including SceneView's delayed
        // animation steps, so the capture shows the lines those steps reveal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        println("Location: " + act.findViewById<TextView>(R.id.IDTXT_LOCATION).text)
        println("Message:  " + act.findViewById<TextView>(R.id.IDTXT_MESSAGE).text)
        println("Status:   " + act.findViewById<TextView>(R.id.IDTXT_STATUS).text)
        val ids = intArrayOf(
            R.id.IDBTN_LEFT, R.id.IDBTN_FORWARD, R.id.IDBTN_RIGHT, R.id.IDBTN_LOOK, R.id.IDBTN_GET, R.id.IDBTN_PUSH,
            R.id.IDBTN_OPEN, R.id.IDBTN_MOVE, R.id.IDBTN_ITEM1, R.id.IDBTN_ITEM2, R.id.IDBTN_ITEM3, R.id.IDBTN_ITEM4
        )
        println("Buttons:  " + ids.joinToString(" | ") { act.findViewById<Button>(it).text })
        val decor = act.window.decorView
        // The bitmap takes the decor view's laid-out size, so setup() must already have laid the
        // window out; createBitmap throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen:   " + out.absolutePath)
    }
}
