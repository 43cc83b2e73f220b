package jp.gr.mgp.mm

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun text(id: Int) = act.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun startShowsFirstWall() {
        assertEquals(4, act.usr.CurWall)
        assertEquals(2, act.usr.DrawScene[0])
        assertEquals("Welcome to the mansion. Find a way out.", text(R.id.IDTXT_MESSAGE))
        assertEquals("Points 0/61 Level 1 Facing North Selected: Look", text(R.id.IDTXT_STATUS))
        assertEquals("Entrance Hall, facing North", text(R.id.IDTXT_LOCATION))
    }
}
