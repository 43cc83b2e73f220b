/*
 * Runs the game screen. onCreate builds or restores a CUserData and wraps it in MyParam, MyDraw
 * and MyEvent. It then wires the buttons and the SceneView tap callback, loads one SoundPool
 * sample per SID and draws the current wall. Each player action changes usr through select, move
 * or act, plays the sound that step left in myPrm, and calls refresh so the text lines and button
 * colours follow usr; move and act also call checkEnd. The options menu toggles sound, stores an
 * animation speed, shows hints, and saves or loads slot files through chooseSlot.
 */
package jp.gr.mgp.mm

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.media.SoundPool
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

/**
 * The main screen: the scenes of the current wall, the message, status and location lines, the
 * move, verb and item buttons, and the options menu.
 */
class MainActivity : Activity() {
    /**
     * usr is shared by reference with myPrm, and through it with myDraw and myEvent. load and
     * newGame change this object in place and never assign a new one, so the three helpers always
     * see the current game.
     */
    lateinit var usr: CUserData
    lateinit var myPrm: MyParam
    lateinit var myDraw: MyDraw
    lateinit var myEvent: MyEvent
    private lateinit var pref: SharedPreferences
    private lateinit var sceneView: SceneView
    private lateinit var txtMessage: TextView
    private lateinit var txtStatus: TextView
    private lateinit var txtLocation: TextView
    private lateinit var btnAct: Array<Button>
    private lateinit var btnItem: Array<Button>
    lateinit var soundPool: SoundPool
    /**
     * Maps each SID to the sample id that SoundPool.load returned. playSound reads it with !!, so
     * every SID needs an entry, which onCreate gives by loading all SID values.
     */
    private val soundIds = HashMap<SID, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
        MyData.init(this)
        SceneImage.LoadImage(resources)
        pref = getPreferences(MODE_PRIVATE)
        // 再生成時は保存したゲームを引き継ぐ
        val saved = savedInstanceState?.getParcelable<CUserData>(KEY_USR)
        // A recreated activity reuses the parcelled game, and InitData runs only for a fresh one;
        // calling it on the restored object would wipe the restored state.
        usr = saved ?: CUserData()
        usr.InitResource(resources)
        if (saved == null) usr.InitData()
        myPrm = MyParam(usr)
        myDraw = MyDraw(myPrm)
        myEvent = MyEvent(resources, myPrm, myDraw)

        sceneView = findViewById(R.id.IDVIEW_SCENE)
        txtMessage = findViewById(R.id.IDTXT_MESSAGE)
        txtStatus = findViewById(R.id.IDTXT_STATUS)
        txtLocation = findViewById(R.id.IDTXT_LOCATION)
        // A stored speed choice wins over usr.anim_choice, which is only the default. Either way
        // the value is an index into ANIM_WAIT and has to lie inside it.
        sceneView.wait = MyData.ANIM_WAIT[pref.getInt(MyData.prefKeyAnimSpeed, usr.anim_choice)]
        // SceneView hands over taps already converted to the 320x200 scene space, which is the
        // space MyObjectMan.getObject searches.
        sceneView.onTap = { x, y -> act(x, y) }
        // 左を向く(0)、前へ進む(2)、右を向く(1)
        for ((id, mode) in arrayOf(R.id.IDBTN_LEFT to 0, R.id.IDBTN_FORWARD to 2, R.id.IDBTN_RIGHT to 1)) {
            val btn = findViewById<Button>(id)
            paintButton(btn, MyData.colBtnNormal)
            btn.setOnClickListener { move(mode) }
        }
        btnAct = arrayOf(R.id.IDBTN_LOOK, R.id.IDBTN_GET, R.id.IDBTN_PUSH, R.id.IDBTN_OPEN, R.id.IDBTN_MOVE)
            .map { findViewById<Button>(it) }.toTypedArray()
        for (act in Act.values()) {
            // The id shifted right by 8 is the button number counted from 1. For example, an id of
            // 0x100 gives 1, which means btnAct[0] and the label strAct[1]. Every Act value must
            // therefore shift to 1 through 5 to fit the five buttons.
            val btn = btnAct[(act.id shr 8) - 1]
            btn.text = MyData.strAct[act.id shr 8]
            btn.setOnClickListener { select(act.id) }
        }
        btnItem = arrayOf(R.id.IDBTN_ITEM1, R.id.IDBTN_ITEM2, R.id.IDBTN_ITEM3, R.id.IDBTN_ITEM4)
            .map { findViewById<Button>(it) }.toTypedArray()
        for (i in btnItem.indices) {
            // The listener reads CarryItem[i] at click time, so it selects whatever item is in
            // that slot then. An empty slot holds 0, and refresh disables its button.
            btnItem[i].setOnClickListener { select(usr.CarryItem[i]) }
        }
        // At most two of these sounds play at the same time.
        soundPool = SoundPool.Builder().setMaxStreams(2).build()
        for (sid in SID.values()) {
            // Each SID finds its raw resource by lower-case name, so SID.STEP loads snd_step.
            val id = resources.getIdentifier("snd_" + sid.name.lowercase(), "raw", packageName)
            soundIds[sid] = soundPool.load(this, id, 1)
        }
        drawWall()
        refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_USR, usr)
    }

    override fun onDestroy() {
        soundPool.release()
        super.onDestroy()
    }

    // 現在の壁を描き直す
    private fun drawWall() {
        // drawInitWall fills usr.DrawScene for the wall, and showScenes reads that array straight
        // away. The fill must therefore come first. animate is true here, so a new wall appears
        // line by line when a wait is set.
        myDraw.drawInitWall(usr.CurWall)
        sceneView.showScenes(usr.DrawScene, true)
    }

    // メッセージ、ステータス、ロケーション、ボタンを更新
    private fun refresh() {
        txtMessage.text = usr.getMessageString()
        txtStatus.text = usr.getStatusString()
        txtLocation.text = String.format(
            MyData.strLocationFormat, MyData.getPlaceName(usr.CurWall), MyData.strVec[usr.CurWall and 3]
        )
        for (act in Act.values()) {
            // NowSelect holds either an Act id or an item number. While an item is selected, no
            // action button matches it, so none of them is highlighted.
            paintButton(btnAct[(act.id shr 8) - 1], if (usr.NowSelect == act.id) MyData.colBtnSelect else MyData.colBtnNormal)
        }
        for (i in btnItem.indices) {
            val item = usr.CarryItem[i]
            // A slot holding 0 shows its own empty label, such as "(empty A)", and is greyed and
            // disabled. A filled slot shows the item name and is highlighted only when NowSelect
            // equals its item number.
            btnItem[i].text = if (item == 0) MyData.strItemEmpty[i] else MyData.strItem[item]
            btnItem[i].isEnabled = item != 0
            paintButton(
                btnItem[i],
                when {
                    item == 0 -> MyData.colBtnDisabled
                    usr.NowSelect == item -> MyData.colBtnSelect
                    else -> MyData.colBtnNormal
                }
            )
        }
    }

    private fun paintButton(btn: Button, col: Int) {
        btn.setBackgroundColor(col)
        btn.setTextColor(if (col == MyData.colBtnDisabled) Color.LTGRAY else Color.BLACK)
    }

    private fun select(sel: Int) {
        usr.NowSelect = sel
        refresh()
    }

    // mode 0:左を向く 1:右を向く 2:前へ進む
    private fun move(mode: Int) {
        // movePlace returns the new wall code, or -1 when the way is blocked. On -1 the wall stays
        // as it is, but the move sound, refresh and end check still run.
        val wall = myDraw.movePlace(usr.CurWall, mode)
        if (wall != -1) {
            usr.CurWall = wall
            drawWall()
        }
        playSound(myPrm.moveSnd)
        refresh()
        checkEnd()
    }

    // 場面上の点(320x200)にあるオブジェクトに、選択中の動作かアイテムを使う
    private fun act(x: Int, y: Int) {
        // A tap that hits no object returns here before anything changes, so the message,
        // selection, sound and scene stay as they were.
        myPrm.wk.curObj = MyObjectMan.getObject(usr.DrawScene, x, y) ?: return
        myEvent.handleEvent()
        usr.reset_icon()
        playSound(myPrm.actSnd)
        // Clearing actSnd after playing it keeps one act's sound from playing again on a later act
        // whose event sets none.
        myPrm.actSnd = null
        // After an act the scene is redrawn at once, without animation.
        sceneView.showScenes(usr.DrawScene, false)
        refresh()
        checkEnd()
    }

    private fun playSound(sid: SID?) {
        if (sid != null && pref.getBoolean(MyData.prefKeySndOut, true)) {
            soundPool.play(soundIds[sid]!!, 1f, 1f, 0, 0, 1f)
        }
    }

    // エンディング: 到達を記録し、閉じたら新しいゲーム
    private fun checkEnd() {
        val end = usr.GameEnd
        if (end == 0) return
        // Ending n sets bit n-1 of the stored mask, so reaching an ending again does not add to
        // the count. For example, endings 1 and 3 give 0b101 = 5, and bitCount reports 2 reached.
        val achieved = pref.getInt(MyData.prefKeyAchieveEnd, 0) or (1 shl (end - 1))
        pref.edit().putInt(MyData.prefKeyAchieveEnd, achieved).apply()
        val msg = getString(if (end == 8) R.string.MsgHappyEnd else R.string.MsgBadEnd) + "\n" +
            getString(R.string.Fmt_EndCount, Integer.bitCount(achieved), MyData.END_NUM)
        AlertDialog.Builder(this)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { newGame() }
            .show()
    }

    private fun newGame() {
        usr.InitData()
        drawWall()
        refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_SOUND, 0, R.string.Menu_Sound).setCheckable(true)
            .isChecked = pref.getBoolean(MyData.prefKeySndOut, true)
        menu.add(0, MENU_SPEED, 1, R.string.Menu_Speed)
        menu.add(0, MENU_HINT, 2, R.string.Menu_Hint)
        menu.add(0, MENU_SAVE, 3, R.string.Menu_Save)
        menu.add(0, MENU_LOAD, 4, R.string.Menu_Load)
        menu.add(0, MENU_STORY, 5, R.string.Menu_Story)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_SOUND -> {
                // The new state is taken from the stored preference rather than from the item,
                // then both stored and shown, so menu and preference stay in step.
                item.isChecked = !pref.getBoolean(MyData.prefKeySndOut, true)
                pref.edit().putBoolean(MyData.prefKeySndOut, item.isChecked).apply()
            }
            MENU_SPEED -> {
                val speeds = arrayOf(R.string.Speed_0, R.string.Speed_1, R.string.Speed_2, R.string.Speed_3)
                    .map { getString(it) }.toTypedArray()
                AlertDialog.Builder(this)
                    .setTitle(R.string.Menu_Speed)
                    .setSingleChoiceItems(speeds, pref.getInt(MyData.prefKeyAnimSpeed, usr.anim_choice)) { dlg, which ->
                        pref.edit().putInt(MyData.prefKeyAnimSpeed, which).apply()
                        sceneView.wait = MyData.ANIM_WAIT[which]
                        dlg.dismiss()
                    }
                    .show()
            }
            MENU_HINT -> {
                val (rate, msg) = MyData.getHintRate(usr.HintMask)
                AlertDialog.Builder(this)
                    .setTitle(R.string.Menu_Hint)
                    .setMessage(getString(R.string.Fmt_Hint, rate, msg))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            // The row picked in chooseSlot is the index into MyData.strSaveFile.
            MENU_SAVE -> chooseSlot(R.string.Menu_Save) { save(it) }
            MENU_LOAD -> chooseSlot(R.string.Menu_Load) { load(it) }
            MENU_STORY -> startActivity(Intent(this, InspirationActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    // セーブスロット一覧(日時、場所、ポイント)
    private fun chooseSlot(title: Int, onSlot: (Int) -> Unit) {
        val summaries = MyData.strSaveFile.map { file ->
            val data = CUserData()
            data.strDataFile = file
            val path = getFileStreamPath(file)
            if (path.exists() && data.LoadData(this)) {
                String.format(
                    MyData.strSummaryFormat, MyData.getLocalDateStr(path.lastModified() / 1000),
                    MyData.getPlaceName(data.CurWall), data.EventPt, data.EventMax
                )
            } else {
                getString(R.string.Slot_Empty)
            }
        }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(summaries) { _, which -> onSlot(which) }
            .show()
    }

    private fun save(slot: Int) {
        // strDataFile keeps the slot's file name after saving.
        usr.strDataFile = MyData.strSaveFile[slot]
        val ok = usr.SaveData(this)
        Toast.makeText(this, if (ok) R.string.Msg_Saved else R.string.Msg_SaveFailed, Toast.LENGTH_SHORT).show()
    }

    private fun load(slot: Int) {
        // The existence check comes before strDataFile is set, so refusing an unused slot leaves
        // usr and its file name unchanged.
        if (!getFileStreamPath(MyData.strSaveFile[slot]).exists()) {
            Toast.makeText(this, R.string.Msg_NoSave, Toast.LENGTH_SHORT).show()
            return
        }
        usr.strDataFile = MyData.strSaveFile[slot]
        usr.LoadData(this)
        drawWall()
        refresh()
    }

    companion object {
        /**
         * This is the bundle key under which usr is parcelled in onSaveInstanceState and read back
         * in onCreate.
         */
        private const val KEY_USR = "usr"
        /**
         * The menu ids 1 to 6 are also the numbers the tests pass to clickMenuItem.
         */
        private const val MENU_SOUND = 1
        private const val MENU_SPEED = 2
        private const val MENU_HINT = 3
        private const val MENU_SAVE = 4
        private const val MENU_LOAD = 5
        private const val MENU_STORY = 6
    }
}
