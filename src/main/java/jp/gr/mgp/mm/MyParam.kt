package jp.gr.mgp.mm

/**
 * Ties MyDraw and MyEvent to the game state: usr is the CUserData being played, wk the object
 * under the last tap, and moveSnd / actSnd the sounds that the last move and act chose.
 */
class MyParam(val usr: CUserData) {
    class Work {
        var curObj: MyObject? = null
    }

    val wk = Work()
    var moveSnd: SID? = null
        private set
    var actSnd: SID? = null

    fun setMsg(id: Int) = usr.disp_mes(id)

    fun setMsg(msg: String) = usr.disp_mes(msg)

    fun clearMsg() = usr.disp_mes_cls()

    fun setBit(wall: Int, bit: Int) {
        usr.StateFlag[wall] = usr.StateFlag[wall] or (1 shl bit)
    }

    fun resetBit(wall: Int, bit: Int) {
        usr.StateFlag[wall] = usr.StateFlag[wall] and (1 shl bit).inv()
    }

    fun checkBit(wall: Int, bit: Int): Boolean {
        return usr.StateFlag[wall] and (1 shl bit) != 0
    }

    /**
     * true means the item could not be taken, as CUserData.get_item.
     */
    fun getItem(no: Int): Boolean = usr.get_item(no)

    fun useItem(no: Int): Int = usr.use_item(no)

    fun setMoveSnd(snd: SID) {
        moveSnd = snd
    }

    fun updateHintMask(id: Int) {
        usr.HintMask = usr.HintMask or MyData.getHintBit(id)
    }
}

// Kotlin names of CUserData's fields
val CUserData.drawScenes: IntArray get() = DrawScene
val CUserData.carryItems: IntArray get() = CarryItem
val CUserData.stockItems: IntArray get() = StockItem
val CUserData.nowSelect: Int get() = NowSelect
var CUserData.eventPt: Int
    get() = EventPt
    set(v) { EventPt = v }
var CUserData.gameEnd: Int
    get() = GameEnd
    set(v) { GameEnd = v }
