/*
 * Holds the game's shared constants and the texts loaded from string resources, plus helpers that
 * pack a room and a direction into one wall location and turn hint progress into a rate and a
 * message. init must run before the lateinit fields, getPlaceName or the hint methods are used,
 * because until then those fields are unset and reading them throws. Room and item names are found
 * by building resource names from numbers. The hint table's order decides which bit a hint uses in
 * the masks that getHintBit and getHintRate handle.
 */
package jp.gr.mgp.mm

import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import java.util.Locale

object MyData {
    // データ定数
    const val CARRY_ITEM = 4                        // 所持アイテムの最大数
    const val colBg = Color.BLACK                   // 背景色
    @JvmField val colFg = Color.GREEN               // 前景色
    const val colSel = Color.RED                    // 選択色
    const val colBtnDisabled = Color.BLACK          // ボタン色(無効時)
    var colBtnSelect = Color.parseColor("#00FF00")  // ボタン色(選択時)
    var colBtnNormal = Color.parseColor("#B0B0B0")  // ボタン色(通常時)
    const val prefKeySndOut = "sndOut"
    const val prefKeyAnimSpeed = "animSpeed"
    const val prefKeyAchieveEnd = "achieveEnd"
    const val prefKeyDisplayCM = "displayCM7"
    val strSaveFile = arrayOf(
        "SavePoint1.dat",
        "SavePoint2.dat",
        "SavePoint3.dat",
        "SavePoint4.dat",
        "SavePoint5.dat"
    )
    lateinit var strVec: Array<String>
    private lateinit var strRoom: MutableMap<Int, String>
    private lateinit var hintInfo: Array<HintInfo>
    /**
     * Index 0 is blank, so entries 1 to 5 line up with Act ids shifted right by eight; for example
     * MOVE is 1280 shr 8 = 5.
     */
    lateinit var strAct: Array<String>
    // リソースから読み込む文字列(init()で設定)
    lateinit var strItem: MutableMap<Int, String>
    lateinit var strItemEmpty: Array<String>
    lateinit var strStatusFormat: String
    lateinit var strLocationFormat: String
    lateinit var strSummaryFormat: String
    lateinit var strWelcome: String
    fun init(act: MainActivity) {
        // 部屋名
        // リソース名"RoomN_Name"(N=1〜24)からIDを引く
        strRoom = mutableMapOf(0 to "")
        for(room in 1..ROOM_NUM) {
            // If a resource name is missing, getIdentifier returns 0 and getString then throws
            // Resources.NotFoundException.
            val id = act.resources.getIdentifier("Room${room}_Name", "string", act.packageName)
            strRoom[room] = act.getString(id)
        }
        // アイテム名
        // リソース名"ItemN_Name"(N=1〜31)からIDを引く
        strItem = mutableMapOf(0 to "")
        for (item in 1..31) {
            val id = act.resources.getIdentifier("Item${item}_Name", "string", act.packageName)
            strItem[item] = act.getString(id)
        }
        val res = act.resources
        // Position matters: getHintBit gives the entry at index i the bit 1 shl (i-1), and
        // getHintRate reads entries by bit index, so inserting an entry shifts every later bit.
        hintInfo = arrayOf(
            HintInfo(0, res.getString(R.string.Hint0), 0),
            HintInfo(8, res.getString(R.string.Hint1), 8),
            HintInfo(16, res.getString(R.string.Hint2), 16),
            HintInfo(24, res.getString(R.string.Hint3), 24),
            HintInfo(32, res.getString(R.string.Hint4), 32),
            HintInfo(40, res.getString(R.string.Hint5), 40),
            HintInfo(45, res.getString(R.string.Hint6), 45),
            HintInfo(50, res.getString(R.string.Hint7), 50),
            HintInfo(58, res.getString(R.string.Hint8), 58),
            HintInfo(66, res.getString(R.string.Hint9), 66),
            HintInfo(74, res.getString(R.string.Hint10), 74),
            HintInfo(82, res.getString(R.string.Hint11), 82),
            HintInfo(90, res.getString(R.string.Hint12), 90),
            HintInfo(95, res.getString(R.string.Hint13), 95),
            HintInfo(100, res.getString(R.string.HintEnd), 100)
        )
        strVec = arrayOf(
            res.getString(R.string.Vec_North),
            res.getString(R.string.Vec_East),
            res.getString(R.string.Vec_South),
            res.getString(R.string.Vec_West),
        )
        strAct = arrayOf(
            "",
            res.getString(R.string.Act_Look),
            res.getString(R.string.Act_Get),
            res.getString(R.string.Act_Push),
            res.getString(R.string.Act_Open),
            res.getString(R.string.Act_Move),
        )
        strItemEmpty = arrayOf(
            res.getString(R.string.Default_ItemA),
            res.getString(R.string.Default_ItemB),
            res.getString(R.string.Default_ItemC),
            res.getString(R.string.Default_ItemD),
        )
        strStatusFormat = res.getString(R.string.Status_Format)
        strLocationFormat = res.getString(R.string.Location_Format)
        strSummaryFormat = res.getString(R.string.Summary_Format)
        strWelcome = res.getString(R.string.Msg_Welcome)
    }

    // 未分類
    val ANIM_WAIT = intArrayOf(-1,1,40,150)     // アニメーション間隔
    const val MAX_DRAW_SCENE = 10               // アイテム描画数
    const val END_NUM = 8                       // 報酬数
    const val EVENT_MAX = 61                    // イベント最大数
    private const val ROOM_NUM = 24             // 部屋最大数
    private const val HINT_NUM = 31                   // ヒント最大数
    private const val ITEM_NUM = 31                   // アイテム最大数
    val ITEM_SCENE = intArrayOf(36, 122)        // アイテムの場面分布(sceneNum境界値)
    /**
     * Room 1 shifted left by two gives 4, which is then ORed with the VN direction id.
     */
    val INIT_WALL = getWall(1, Vec.VN)          // 初期ロケーション
    /**
     * Two scene boundaries times eight gives 16.
     */
    var STOCK_ITEM = ITEM_SCENE.size * 8
    const val WALL_NUM = 100                    // 壁の数
    val room_data_file = R.raw.mm_room2d        // 2Dデータファイルのリソース
    // メソッド
    fun getLocalDateStr(epochSecond: Long):String {
        val loc = Locale.getDefault()                       // 現在のロケール
        // The skeleton asks for weekday, month, day and 12-hour time with seconds, and leaves out
        // the year; the locale decides the order.
        val pat = DateFormat.getBestDateTimePattern(loc, "EEEMMMdhms")  // 年抜き、月日曜日と時分秒
        val sdf = SimpleDateFormat(pat, loc)                // ロケール対応フォーマット
        // The value is converted from seconds to the milliseconds that the formatter reads from a
        // Long.
        return sdf.format(epochSecond * 1000)
    }
    // 方向と現在の部屋ID(1-24)より、ロケーションを返す
    fun getWall(r:Int, v:Vec): Int {
        // The direction id sits in the low two bits, so it must stay below 4 for getRoom to get
        // the room back; for example room 3 with id 2 gives 12 or 2 = 14, and 14 shr 2 = 3.
        return r.shl(2).or(v.id)
    }

    // ロケーションより、現在地名を返す
    fun getPlaceName(w:Int): String {
        // The !! throws if the room number is not a key in strRoom, that is outside 0 to 24.
        return strRoom[getRoom(w)]!!
    }

    // ロケーションより、現在の部屋IDを返す
    private fun getRoom(w:Int) = w.shr(2)

    // 引数のノードIDに対するヒントフラッグ
    fun getHintBit(id:Int): Int {
        for(cntHint in hintInfo.indices) {
            // Ids that are not in the table give 0, so they add no bit to a mask.
            if(hintInfo[cntHint].id == id) return 1.shl(cntHint-1)
        }
        return 0
    }

    // ヒント成立済み情報より、最初の未成立ビットに対応するヒント成立率とメッセージを取得(全て成立済みなら末尾)
    fun getHintRate(hintMask:Int): Pair<Int,String> {
        var idx = HINT_NUM
        // The first clear bit picks the entry; for example mask 0b111 (ids 8, 16 and 24 reached)
        // leaves bit 3 clear, which gives hintInfo[3] with rate 24.
        for(cntHint in 0..HINT_NUM) {
            if(hintMask.and(1.shl(cntHint)) == 0) {
                idx = cntHint
                break
            }
        }
        return Pair(hintInfo[idx].rate, hintInfo[idx].msg)
    }
}
