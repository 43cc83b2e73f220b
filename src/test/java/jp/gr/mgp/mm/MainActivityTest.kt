/*
 * Drives MainActivity under Robolectric as a player would. click presses buttons, tap sends an
 * ACTION_UP at a point in the 320x200 scene space, and the checks read the text lines, usr, button
 * colours, played sounds, dialogs, toasts and preferences. findKey and takeKey replay a fixed
 * route that several tests build on. The expected strings and wall numbers come from the game's
 * resources and data, so changing those data changes these expectations.
 */
package jp.gr.mgp.mm

import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity. act is a
     * getter so that it follows ctl to the new activity after recreate.
     */
    private val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val act get() = ctl.get()

    private fun text(id: Int) = act.findViewById<TextView>(id)!!.text.toString()

    private fun click(id: Int) {
        act.findViewById<View>(id)!!.performClick()
    }

    // シーン座標(320x200)をタップ
    private fun tap(x: Int, y: Int) {
        val v = act.findViewById<SceneView>(R.id.IDVIEW_SCENE)!!
        v.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (x + 0.5f) * v.width / 320, (y + 0.5f) * v.height / 200, 0)
        )
    }

    private fun played(res: Int) = shadowOf(act.soundPool).wasResourcePlayed(res)

    /**
     * paintButton uses setBackgroundColor, which leaves a ColorDrawable behind, so the colour can
     * be read back from it.
     */
    private fun color(id: Int) = (act.findViewById<Button>(id)!!.background as android.graphics.drawable.ColorDrawable).color

    // 部屋1から扉を開けて部屋3へ、右を向いて戸棚を開け、額を動かす
    private fun findKey() {
        // The door has to be opened before forward can pass it; a forward press while it is closed
        // leaves the wall unchanged.
        click(R.id.IDBTN_OPEN); tap(160, 100); click(R.id.IDBTN_FORWARD)
        click(R.id.IDBTN_RIGHT)
        click(R.id.IDBTN_OPEN); tap(160, 140)
        click(R.id.IDBTN_MOVE); tap(150, 80)
    }

    private fun takeKey() {
        findKey()
        // With Get selected, tapping the spot behind the moved frame takes the key. The route ends
        // on wall 13 with item 4 in slot 0.
        click(R.id.IDBTN_GET); tap(95, 85)
    }

    private fun menu(id: Int): AlertDialog {
        // clickMenuItem goes through onOptionsItemSelected, and the dialog that the item opened is
        // returned for the checks.
        shadowOf(act).clickMenuItem(id)
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @Test
    fun startShowsFirstWall() {
        assertEquals("mm", act.title.toString())
        // A new game starts on wall 4, whose low bits 0 read as North.
        assertEquals(4, act.usr.CurWall)
        assertEquals(2, act.usr.DrawScene[0])
        assertEquals("Welcome to the mansion. Find a way out.", text(R.id.IDTXT_MESSAGE))
        assertEquals("Points 0/61 Level 1 Facing North Selected: Look", text(R.id.IDTXT_STATUS))
        assertEquals("Entrance Hall, facing North", text(R.id.IDTXT_LOCATION))
    }

    @Test
    fun openTheDoorAndStepThrough() {
        click(R.id.IDBTN_FORWARD)
        assertEquals("a closed door blocks the way", 4, act.usr.CurWall)
        click(R.id.IDBTN_OPEN)
        tap(160, 100)
        assertEquals("The door swings open.", text(R.id.IDTXT_MESSAGE))
        assertEquals(3, act.usr.DrawScene[0])
        assertTrue(played(R.raw.snd_ldooropen))
        click(R.id.IDBTN_FORWARD)
        // Stepping through the open door lands on wall 12, facing North again but in another room.
        assertEquals(12, act.usr.CurWall)
        assertEquals("Key Room, facing North", text(R.id.IDTXT_LOCATION))
        assertEquals("You go through the door.", text(R.id.IDTXT_MESSAGE))
        assertTrue(played(R.raw.snd_step))
    }

    @Test
    fun turnLeftAndRight() {
        click(R.id.IDBTN_LEFT)
        // Turning changes only the low two bits of the wall code: left from 4 gives 7, and two
        // right turns give 4 and then 5.
        assertEquals(7, act.usr.CurWall)
        assertEquals("Entrance Hall, facing West", text(R.id.IDTXT_LOCATION))
        assertEquals(6, act.usr.DrawScene[0])
        click(R.id.IDBTN_RIGHT)
        click(R.id.IDBTN_RIGHT)
        assertEquals(5, act.usr.CurWall)
    }

    @Test
    fun takeAnItemSelectItAndUseIt() {
        takeKey()
        assertEquals("You take the brass key.", text(R.id.IDTXT_MESSAGE))
        assertEquals("brass key", act.findViewById<Button>(R.id.IDBTN_ITEM1)!!.text)
        assertTrue(act.findViewById<Button>(R.id.IDBTN_ITEM1)!!.isEnabled)
        assertFalse(act.findViewById<Button>(R.id.IDBTN_ITEM2)!!.isEnabled)
        // Get stays selected after the take, and the empty second slot is disabled and painted
        // with the disabled colour.
        assertEquals(MyData.colBtnDisabled, color(R.id.IDBTN_ITEM2))
        assertEquals(MyData.colBtnSelect, color(R.id.IDBTN_GET))
        // 部屋3の北の扉から部屋6へ、西の通路から部屋5へ、南を向いて鍵穴に鍵を使う
        click(R.id.IDBTN_LEFT)
        click(R.id.IDBTN_OPEN); tap(160, 100); click(R.id.IDBTN_FORWARD)
        click(R.id.IDBTN_LEFT); click(R.id.IDBTN_FORWARD)
        click(R.id.IDBTN_LEFT)
        assertEquals(22, act.usr.CurWall)
        // 東の黒石にアイテム20を使っても、南の扉の鍵は開かない
        act.usr.CarryItem[1] = 20
        click(R.id.IDBTN_LEFT)
        click(R.id.IDBTN_ITEM2); tap(160, 90)
        click(R.id.IDBTN_RIGHT)
        click(R.id.IDBTN_OPEN); tap(140, 80)
        assertEquals("The door is locked.", text(R.id.IDTXT_MESSAGE))
        click(R.id.IDBTN_ITEM1)
        assertTrue(text(R.id.IDTXT_STATUS).endsWith("Selected: brass key"))
        assertEquals(MyData.colBtnSelect, color(R.id.IDBTN_ITEM1))
        assertEquals(MyData.colBtnNormal, color(R.id.IDBTN_GET))
        val points = act.usr.EventPt
        tap(180, 130)
        assertEquals("The brass key turns and the lock opens.", text(R.id.IDTXT_MESSAGE))
        // Using the key earns one point, empties its slot and sets the selection back to Look.
        assertEquals(points + 1, act.usr.EventPt)
        assertEquals(0, act.usr.CarryItem[0])
        assertEquals("the used item is no longer selected", Act.LOOK.id, act.usr.NowSelect)
        assertTrue(played(R.raw.snd_unlock))
    }

    @Test
    fun shelfKeepsAnItem() {
        takeKey()
        // 部屋3の北の扉から部屋6へ: 8つの枠の棚(場面36)
        click(R.id.IDBTN_LEFT)
        click(R.id.IDBTN_OPEN); tap(160, 100); click(R.id.IDBTN_FORWARD)
        assertEquals(36, act.usr.DrawScene[0])
        click(R.id.IDBTN_ITEM1)
        // With an item selected, tapping a shelf frame stores the item there. StockItem[1] gets
        // item 4 and the carried slot empties.
        tap(75, 120)
        assertEquals("You put the brass key on the shelf.", text(R.id.IDTXT_MESSAGE))
        assertEquals(4, act.usr.StockItem[1])
        assertEquals("(empty A)", act.findViewById<Button>(R.id.IDBTN_ITEM1)!!.text)
        assertEquals(Act.LOOK.id, act.usr.NowSelect)
        // With Look selected again, a filled frame names what it holds, and an empty frame says
        // nothing is kept.
        tap(75, 120)
        assertEquals("This is brass key.", text(R.id.IDTXT_MESSAGE))
        tap(45, 120)
        assertEquals("Nothing is kept here.", text(R.id.IDTXT_MESSAGE))
        click(R.id.IDBTN_GET)
        tap(75, 120)
        assertEquals("You take the brass key.", text(R.id.IDTXT_MESSAGE))
        assertEquals(0, act.usr.StockItem[1])
        assertEquals(4, act.usr.CarryItem[0])
    }

    @Test
    fun tapOnNothingChangesNothing() {
        click(R.id.IDBTN_OPEN)
        val status = text(R.id.IDTXT_STATUS)
        // (5, 5) hits no object, so the message, status and scene keep their values.
        tap(5, 5)
        assertEquals("Welcome to the mansion. Find a way out.", text(R.id.IDTXT_MESSAGE))
        assertEquals(status, text(R.id.IDTXT_STATUS))
        assertEquals(2, act.usr.DrawScene[0])
    }

    @Test
    fun soundCanBeTurnedOff() {
        // Menu item 1 switches sound off, so the next turn plays nothing. A second click switches
        // it back on, and the step sound plays.
        shadowOf(act).clickMenuItem(1)
        click(R.id.IDBTN_LEFT)
        assertFalse(played(R.raw.snd_step))
        shadowOf(act).clickMenuItem(1)
        click(R.id.IDBTN_LEFT)
        assertTrue(played(R.raw.snd_step))
    }

    @Test
    fun endingIsRecordedAndANewGameStarts() {
        click(R.id.IDBTN_LEFT); click(R.id.IDBTN_LEFT)
        // Two left turns face South from wall 4. The first forward step only shows the stairs, and
        // no dialog exists yet.
        click(R.id.IDBTN_FORWARD)
        assertEquals("Stairs appear in the ruined wall. One more step will take them.", text(R.id.IDTXT_MESSAGE))
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        click(R.id.IDBTN_FORWARD)
        assertTrue(played(R.raw.snd_stairs))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Your adventure ends here. Bad end.\nEndings reached: 1 of 8", shadowOf(dialog).message)
        // Ending 1 sets bit 0, so the stored mask is 1 and the dialog counts 1 of 8.
        assertEquals(1, act.getPreferences(Context.MODE_PRIVATE).getInt(MyData.prefKeyAchieveEnd, 0))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the dismiss listener, which starts a new game back on wall 4 with GameEnd
        // cleared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, act.usr.GameEnd)
        assertEquals(4, act.usr.CurWall)
        assertEquals("Welcome to the mansion. Find a way out.", text(R.id.IDTXT_MESSAGE))
    }

    @Test
    fun hintAtStartAndAfterAStep() {
        assertEquals("0% reached\nA key hides behind a picture frame in the key room.", shadowOf(menu(3)).message)
        takeKey()
        // After the key is taken, HintMask changes, and both the reached rate and the next hint
        // change with it.
        assertEquals("8% reached\nThe grave will trade fire for a kitchen tool.", shadowOf(menu(3)).message)
    }

    @Test
    fun saveThenLoadRestoresTheGame() {
        findKey()
        // Saving into slot 1 before taking the key leaves the saved game one point behind the live
        // one.
        shadowOf(menu(4)).clickOnItem(1)
        click(R.id.IDBTN_GET); tap(95, 85)
        click(R.id.IDBTN_LEFT)
        val points = act.usr.EventPt
        val dialog = menu(5)
        // Slot 0 has no file and lists as "(empty)". Slot 1's summary ends with the place and
        // points and contains the file's modification date.
        assertEquals("(empty)", dialog.listView.adapter.getItem(0))
        val summary = dialog.listView.adapter.getItem(1).toString()
        assertTrue(summary, summary.endsWith(", Key Room, ${points - 1}/61 points"))
        val saved = SimpleDateFormat("MMM d", Locale.US).format(act.getFileStreamPath(MyData.strSaveFile[1]).lastModified())
        assertTrue(summary, summary.contains(saved))
        shadowOf(dialog).clickOnItem(1)
        // Loading brings back wall 13, the lower points and an empty slot 0, and the buttons and
        // location follow.
        assertEquals(13, act.usr.CurWall)
        assertEquals(points - 1, act.usr.EventPt)
        assertEquals(0, act.usr.CarryItem[0])
        assertEquals("(empty A)", act.findViewById<Button>(R.id.IDBTN_ITEM1)!!.text)
        assertEquals("Key Room, facing East", text(R.id.IDTXT_LOCATION))
    }

    @Test
    fun loadingAnUnusedSlotIsRefused() {
        click(R.id.IDBTN_LEFT)
        shadowOf(menu(5)).clickOnItem(0)
        assertEquals("That slot has no saved game.", ShadowToast.getTextOfLatestToast())
        // Slot 0 has no file, so load only shows the toast and the player stays on wall 7.
        assertEquals(7, act.usr.CurWall)
    }

    @Test
    fun storyScreenLoadsItsPage() {
        shadowOf(act).clickMenuItem(6)
        val intent = shadowOf(act).nextStartedActivity
        assertEquals(InspirationActivity::class.java.name, intent.component!!.className)
        fun page() = shadowOf(
            Robolectric.buildActivity(InspirationActivity::class.java, intent).setup().get()
                .findViewById<WebView>(R.id.IDTXT_STORY)
        ).lastLoadedUrl
        assertEquals("file:///android_asset/inspiration.html", page())
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.JAPAN)
            // The page is chosen from the default locale when the activity starts, so a new
            // activity is built for each locale. finally restores the locale for later tests.
            assertEquals("file:///android_asset/inspiration-ja.html", page())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun recreatedActivityKeepsTheGame() {
        takeKey()
        val before = act
        ctl.recreate()
        assertTrue(before !== act)
        // recreate parcels usr into the bundle and onCreate reads it back, so wall, points,
        // carried item and HintMask survive.
        assertEquals(13, act.usr.CurWall)
        assertEquals(4, act.usr.EventPt)
        assertEquals(4, act.usr.CarryItem[0])
        assertEquals(1, act.usr.HintMask)
        assertEquals("brass key", act.findViewById<Button>(R.id.IDBTN_ITEM1)!!.text)
        assertEquals("Key Room, facing East", text(R.id.IDTXT_LOCATION))
    }

    // 場面ビューが描く線 (x1, y1, x2, y2, 色)
    private fun drawnLines(): List<List<Number>> {
        val lines = ArrayList<List<Number>>()
        // Records each drawLine call instead of drawing, so tests compare coordinates and colours
        // directly.
        val canvas = object : Canvas() {
            override fun drawLine(x1: Float, y1: Float, x2: Float, y2: Float, paint: Paint) {
                lines.add(listOf(x1, y1, x2, y2, paint.color))
            }
        }
        act.findViewById<SceneView>(R.id.IDVIEW_SCENE)!!.draw(canvas)
        return lines
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun drawnWallPutsItsScenesLinesOnTheCanvas() {
        // Five seconds of looper time lets the start-up animation steps posted within it run.
        idle(5000)
        val view = act.findViewById<SceneView>(R.id.IDVIEW_SCENE)!!
        // The test screen gives a width of 320, and onMeasure makes the height 320 * 200 / 320 =
        // 200, so scene and view coordinates match one to one.
        assertEquals(320, view.width)
        assertEquals(200, view.height)
        val lines = drawnLines()
        // 場面2: 扉、取っ手、左右の水道管、スイッチの5つの枠
        assertEquals(20, lines.size)
        assertEquals(listOf(135f, 106f, 145f, 106f, MyData.colFg), lines[0])
        click(R.id.IDBTN_OPEN)
        tap(160, 100)
        // The redraw after an act is not animated, so all 12 lines of the opened door show at
        // once.
        assertEquals("the opened door is drawn at once", 12, drawnLines().size)
        // available()が実際より少なく、少しずつしか読めないリソースも全部読む
        val bytes = act.resources.openRawResource(R.raw.mm_room2d).readBytes()
        val res = object : Resources(act.assets, act.resources.displayMetrics, act.resources.configuration) {
            override fun openRawResource(id: Int): InputStream = object : ByteArrayInputStream(bytes) {
                override fun available() = minOf(super.available(), 1000)
                override fun read(b: ByteArray, off: Int, len: Int) = super.read(b, off, minOf(len, 700))
            }
        }
        // This stream reports at most 1000 bytes available and returns at most 700 per read.
        // LoadImage must read until the end, and the loaded count is bytes.size / 2, two bytes per
        // value.
        assertTrue(SceneImage.LoadImage(res))
        assertEquals(bytes.size / 2, SceneImage.getWFDataLength())
    }

    @Test
    fun chosenSpeedIsKeptAndUsed() {
        shadowOf(menu(2)).clickOnItem(3)
        assertEquals(3, act.getPreferences(Context.MODE_PRIVATE).getInt(MyData.prefKeyAnimSpeed, -1))
        click(R.id.IDBTN_LEFT)
        // Speed row 3 was stored, and the turn starts with no lines and adds one every 150 ms, so
        // that row waits 150 ms.
        assertEquals(0, drawnLines().size)
        for (n in 1..4) {
            idle(150)
            assertEquals("one more line each 150 ms", n, drawnLines().size)
        }
        ctl.recreate()
        // The recreated activity reads the stored speed back in onCreate, so the wall animates at
        // the same pace.
        assertEquals(0, drawnLines().size)
        idle(150)
        assertEquals("the speed is kept", 1, drawnLines().size)
        shadowOf(menu(2)).clickOnItem(0)
        click(R.id.IDBTN_RIGHT)
        // Row 0 makes the next turn draw all 20 lines at once, without animation.
        assertEquals("all lines at once", 20, drawnLines().size)
    }
}
