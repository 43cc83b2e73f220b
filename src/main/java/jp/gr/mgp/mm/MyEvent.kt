/*
 * Turns the player's current selection on the current object into game effects: a message, a sound
 * id, progress points, inventory changes, wall state bits and redraws. handleEvent reads the
 * selection from myPrm.usr.nowSelect and the target from myPrm.wk.curObj, clears the message, then
 * tries three stages in order: LOOK on any object, then the eight-slot item groups whose scenes
 * are listed in MyData.ITEM_SCENE, then a table keyed by object number. Puzzle state that must
 * last is kept as bits of walls reached through getWall and changed through setBit, resetBit and
 * checkBit, all of which forward to myDraw; myDraw also redraws scenes and runs endings.
 * handleEvent returns nothing, so its results are read back from myPrm: the message, actSnd,
 * usr.eventPt and usr.stockItems.
 */
package jp.gr.mgp.mm

import android.content.res.Resources
import java.util.Random

/**
 * イベント
 */
// ========================================
// MyEvent クラス
// ========================================
class MyEvent(val res: Resources, val myPrm: MyParam, val myDraw: MyDraw) {
    /** 文字列 */
    val NOTGET_STR: String
    /**
     * THISIS_STR is used below as a format with one argument, the item or object name. NOTGET_STR
     * is shown whenever getItem reports that an item could not be taken, and the case then returns
     * without changing any wall bit.
     */
    val THISIS_STR: String
    /**
     * Shown by LOOK when the looked-at item-group slot holds zero.
     */
    val NOITEM_STR: String
    /**
     * Fallback message, set at the end of handleEvent when no case marked the selection as
     * handled.
     */
    val NOEFFECT_STR: String

    /** 乱数 */
    val rnd: Random
    var rd: Int = 0

    /**
     * Packs a scene number and an index within that scene into one object number, 128 numbers per
     * scene, so the low seven bits hold the index. Example: OBJNUM(11, 0) is 1408 and OBJNUM(11,
     * 1) is 1409, and 1409 and 0x7f gives back 1; the index only round-trips while it stays below
     * 128.
     */
    fun OBJNUM(s: Int, i: Int): Int {
        return 128 * s + i
    }

    /**
     * Maps a room and a direction to a wall value. The bit helpers below take that value, so every
     * flag read or write in handleEvent goes through getWall first.
     */
    fun getWall(room: Int, vec: Vec): Int {
        return myDraw.getWall(room, vec)
    }

    /**
     * The Int overload turns the direction into a Vec with Vec.fromInt before the same lookup;
     * every call in handleEvent uses this form with directions 0 to 3.
     */
    fun getWall(room: Int, v: Int): Int {
        return myDraw.getWall(room, Vec.fromInt(v))
    }

    /**
     * handleEvent treats bit i of a wall as a flag that persists between calls, such as door open,
     * item taken, item placed or action already counted.
     */
    fun setBit(wall: Int, i: Int) {
        myDraw.setBit(wall, i)
    }

    fun setBitEE(wall: Int, i: Int) {
        myDraw.setBitEE(wall, i)
    }

    fun resetBit(wall: Int, i: Int) {
        myDraw.resetBit(wall, i)
    }

    /**
     * In the first-time guards below checkBit is read before setBit, so usr.eventPt is raised only
     * on the call that finds the bit clear.
     */
    fun checkBit(wall: Int, i: Int): Boolean {
        return myDraw.checkBit(wall, i)
    }

    /**
     * handleEvent passes -1 each time it rebuilds a view from a base scene, then draws that scene
     * and any overlays; a few cases draw an overlay alone on top of what is already shown.
     */
    fun drawScene(sceneNum: Int) {
        myDraw.drawScene(sceneNum)
    }

    fun drawInitWall(wall: Int) {
        myDraw.drawInitWall(wall)
    }

    /**
     * The cases that call this set only actSnd and r_handled, so no message is set for an ending.
     */
    fun gotoEnd(endNo: Int) {
        myDraw.gotoEnd(endNo)
    }

    /**
     * The four message strings are read from resources once here, and every later use in
     * handleEvent reads these fields.
     */
    init {
        NOTGET_STR = res.getString(R.string.MSG_NOTGET);
        THISIS_STR = res.getString(R.string.MSG_THISIS);
        NOITEM_STR = res.getString(R.string.MSG_NOITEM);
        NOEFFECT_STR = res.getString(R.string.MSG_NOEFFECT);

        rnd = Random()
    }

    /**
     * Handles one selection on the current object. The message goes through setMsg, the sound id
     * into actSnd, progress into usr.eventPt and the inventory through getItem and useItem.
     */
    fun handleEvent() {
        // sel holds either an Act id or, as the item cases compare it, an item number; the code
        // tells them apart only by comparing with specific values.
        val sel = myPrm.usr.nowSelect
        // With no current object the method returns before clearMsg, so the earlier message stays
        // in place.
        if (myPrm.wk.curObj == null) {
            return
        }
        val obj = myPrm.wk.curObj!!

        // オブジェクトがアイテムグループに含まれるかチェック
        var gr_obj = -1
        // Scans the item-group scenes in order and stops at the first whose range OBJNUM(scene, 0)
        // to OBJNUM(scene, 7) holds obj.num; gr_obj is that group's index, or stays -1. Example:
        // if ITEM_SCENE[1] is s, object 128 * s + 3 gives gr_obj 1 and slot 3.
        for (gr in MyData.ITEM_SCENE.indices) {
            if (OBJNUM(MyData.ITEM_SCENE[gr], 0) <= obj.num && obj.num <= OBJNUM(MyData.ITEM_SCENE[gr], 7)) {
                gr_obj = gr
                break
            }
        }

        // イベントハンドラを呼び出す前に必ずクリアしておく
        myPrm.clearMsg()
        // LOOK is handled before any other stage and changes no state; it only sets a message and
        // returns, so no case below ever sees a LOOK.
        if (sel == Act.LOOK.id) {
            if (gr_obj > -1) {
                // The low seven bits pick one of eight slots, and the stock index is gr_obj * 8 +
                // itm_n, so group 2 slot 5 reads stockItems[21]. A value of zero there means the
                // slot is empty.
                val itm_n = obj.num and 0x7f
                val itm = myPrm.usr.stockItems[gr_obj * 8 + itm_n]
                if (itm == 0) {
                    myPrm.setMsg(NOITEM_STR)
                } else {
                    // The stored value is an item number and indexes MyData.strItem for the name.
                    myPrm.setMsg(String.format(THISIS_STR, MyData.strItem[itm]))
                }
            } else {
                // A name string starting with '*' is shown as it stands; any other name is put
                // into THISIS_STR.
                val s = res.getString(obj.nameid)
                if (s[0] == '*') {
                    myPrm.setMsg(s)
                } else {
                    myPrm.setMsg(String.format(THISIS_STR, s))
                }
            }
            return
        }

        // オブジェクトがアイテムグループに含まれている場合は特殊テーブルで処理
        if (gr_obj > -1) {
            // In an item group only GET and selections below 128 do anything; any other selection
            // returns with the message left cleared and without NOEFFECT_STR.
            val itm_n = obj.num and 0x7f
            if (sel == Act.GET.id) {
                // GET on an empty slot stops with MsgC_NoItem before getItem is called.
                if (myPrm.usr.stockItems[gr_obj * 8 + itm_n] == 0) {
                    // 空の枠だったら終わり
                    myPrm.setMsg(R.string.MsgC_NoItem)
                    return
                }
                // A true result from getItem is taken as failure and the slot keeps the item. On
                // false the name is formatted first and only then is the slot zeroed, because the
                // message reads the item number out of the slot.
                if (myPrm.getItem(myPrm.usr.stockItems[gr_obj * 8 + itm_n])) {
                    // 取れない
                    myPrm.setMsg(NOTGET_STR)
                } else {
                    // 取れた
                    myPrm.setMsg(String.format(res.getString(R.string.Fmt_GetItem), MyData.strItem[myPrm.usr.stockItems[gr_obj * 8 + itm_n]]))
                    myPrm.usr.stockItems[gr_obj * 8 + itm_n] = 0
                    myPrm.actSnd = SID.GET
                }
            } else if (sel < 128) {
                // *** スロットスワップ ***
                if (myPrm.usr.stockItems[gr_obj * 8 + itm_n] != 0) {
                    val tmp = myPrm.usr.stockItems[gr_obj * 8 + itm_n]
                    myPrm.usr.stockItems[gr_obj * 8 + itm_n] = sel
                    myPrm.useItem(sel)
                    myPrm.getItem(tmp)
                    myPrm.setMsg(String.format(res.getString(R.string.Fmt_SwapItem), MyData.strItem[sel], MyData.strItem[tmp]))
                    myPrm.actSnd = SID.PUT
                } else {
                    // *** アイテムを入れる ***
                    myPrm.usr.stockItems[gr_obj * 8 + itm_n] = sel
                    myPrm.useItem(sel)
                    myPrm.setMsg(String.format(res.getString(R.string.Fmt_PutItem), MyData.strItem[myPrm.usr.stockItems[gr_obj * 8 + itm_n]]))
                    myPrm.actSnd = SID.PUT
                }
            }
            // Objects in an item group never reach the table below.
            return
        }
        // r_handled records that some case below handled the selection. A handled branch that does
        // not set it gets NOEFFECT_STR passed to setMsg after its own message. Branches that
        // return early have already set their message and skip that fallback.
        var r_handled = false
        // 以降はオブジェクト毎にイベントを処理
        when (obj.num) {
            // Most cases follow one pattern: check the selection, set a wall bit for the new
            // state, redraw, then set message and sound. When a second bit is tested before
            // eventPt++, that bit marks the first time, so here opening 256 or 257 sets bit 0 of
            // wall (1, 0) each time but adds to eventPt only once, through bit 2.
            256, 257 -> if (sel == Act.OPEN.id) {
                setBit(getWall(1, 0), 0)
                if (!checkBit(getWall(1, 0), 2)) {
                    setBit(getWall(1, 0), 2)
                    myPrm.usr.eventPt++
                }
                // drawScene(-1) comes before base scene 3; the same pair recurs in most cases that
                // change what a view shows.
                drawScene(-1)
                drawScene(3)
                myPrm.setMsg(R.string.Msg1)
                myPrm.actSnd = SID.LDOOROPEN
                r_handled = true
            }
            // Pushing sets bit 1 of wall (1, 0) and adds to eventPt once; message and sound repeat
            // on every push.
            260 -> if (sel == Act.PUSH.id) {
                if (!checkBit(getWall(1, 0), 1)) {
                    setBit(getWall(1, 0), 1)
                    myPrm.usr.eventPt++
                }
                myPrm.setMsg(R.string.Msg101)
                myPrm.actSnd = SID.SWITCH
                r_handled = true
            }
            // Opening sets bit 0 of wall (2, 0) and draws scene 8, with no change to eventPt.
            896 -> if (sel == Act.OPEN.id) {
                setBit(getWall(2, 0), 0)
                drawScene(-1)
                drawScene(8)
                myPrm.setMsg(R.string.Msg2)
                myPrm.actSnd = SID.DOOROPEN
                r_handled = true
            }
            // Opening the drawer sets bit 0 of wall (2, 2) and draws overlay 12 only while bit 2
            // is clear; bit 2 is set when item 1 is taken at 1536, so a taken item is not drawn
            // again.
            1152 -> if (sel == Act.OPEN.id) {
                setBit(getWall(2, 2), 0)
                drawScene(-1)
                drawScene(10)
                if (!checkBit(getWall(2, 2), 2)) {
                    drawScene(12)
                }
                myPrm.setMsg(R.string.Msg3)
                myPrm.actSnd = SID.OPENDRAWER
                r_handled = true
            }
            // GET is refused with Msg102 and returns. Item 12 is traded for item 2 through useItem
            // and getItem, setting bit 0 of wall (2, 1). Any other selection leaves r_handled
            // false and ends in NOEFFECT_STR.
            1408 -> {
                if (sel == Act.GET.id) {
                    myPrm.setMsg(R.string.Msg102)
                    return
                }
                if (sel == 12) {
                    setBit(getWall(2, 1), 0)
                    myPrm.updateHintMask(16)
                    myPrm.usr.eventPt++
                    myPrm.useItem(12)
                    myPrm.getItem(2)
                    drawScene(-1)
                    drawScene(13)
                    myPrm.setMsg(R.string.Msg4)
                    myPrm.actSnd = SID.GETP
                    r_handled = true
                }
            }
            // Take pattern shared by later cases: if getItem returns true the method returns with
            // NOTGET_STR and nothing else changes; otherwise the taken bit is set and the view is
            // redrawn without the item.
            1536 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(1)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(2, 2), 2)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(10)
                myPrm.setMsg(R.string.Msg5)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // GET and MOVE only report that the object stays put, with the locked-door sound.
            1792 -> if (sel == Act.GET.id || sel == Act.MOVE.id) {
                myPrm.setMsg(R.string.Msg103)
                myPrm.actSnd = SID.DOORLOCKED
                r_handled = true
            }
            // Items 10 and 11 may be placed in either order, each setting its own bit of wall (2,
            // 3) and drawing overlay 161 or 162 on the current view. Bit 2 lets the drawer open
            // once: the placement that completes the pair also draws 163 and 164 and replaces the
            // PUT sound with OPENDRAWER, keeping that item's message.
            1793 -> {
                var r_ok = true
                if (sel == 10) {
                    setBit(getWall(2, 3), 0)
                    myPrm.usr.eventPt++
                    myPrm.useItem(10)
                    drawScene(161)
                    myPrm.setMsg(R.string.Msg104)
                    myPrm.actSnd = SID.PUT
                } else if (sel == 11) {
                    setBit(getWall(2, 3), 1)
                    myPrm.usr.eventPt++
                    myPrm.useItem(11)
                    drawScene(162)
                    myPrm.setMsg(R.string.Msg105)
                    myPrm.actSnd = SID.PUT
                } else {
                    // Neither item was selected, so r_handled stays false and NOEFFECT_STR
                    // follows.
                    r_ok = false
                }
                if (r_ok) {
                    r_handled = true
                    // 両方そろったら引き出しが開く
                    if (checkBit(getWall(2, 3), 0) && checkBit(getWall(2, 3), 1)
                            && !checkBit(getWall(2, 3), 2)) {
                        setBit(getWall(2, 3), 2)
                        drawScene(163)
                        drawScene(164)
                        myPrm.actSnd = SID.OPENDRAWER
                    }
                }
            }
            // Opening sets bit 0 of wall (3, 0) and redraws scene 16, with no change to eventPt.
            1920 -> if (sel == Act.OPEN.id) {
                setBit(getWall(3, 0), 0)
                drawScene(-1)
                drawScene(16)
                myPrm.setMsg(R.string.Msg6)
                myPrm.actSnd = SID.DOOROPEN
                r_handled = true
            }
            // Bit 0 of wall (3, 1) records the open state and bit 3 makes the point count once.
            2176 -> if (sel == Act.OPEN.id) {
                setBit(getWall(3, 1), 0)
                if (!checkBit(getWall(3, 1), 3)) {
                    setBit(getWall(3, 1), 3)
                    myPrm.usr.eventPt++
                }
                drawScene(-1)
                drawScene(18)
                myPrm.setMsg(R.string.Msg7)
                myPrm.actSnd = SID.MINIOPEN
                r_handled = true
            }
            // Two objects share this move. Bit 1 of wall (3, 1) records it, bit 4 guards the
            // point, and overlay 20 is drawn only while item 4 has not been taken (bit 2, set at
            // 2560).
            2177, 2305 -> if (sel == Act.MOVE.id) {
                setBit(getWall(3, 1), 1)
                if (!checkBit(getWall(3, 1), 4)) {
                    setBit(getWall(3, 1), 4)
                    myPrm.usr.eventPt++
                }
                drawScene(-1)
                drawScene(19)
                if (!checkBit(getWall(3, 1), 2)) {
                    drawScene(20)
                }
                myPrm.setMsg(R.string.Msg8)
                myPrm.actSnd = SID.MOVE
                r_handled = true
            }
            // Taking item 4 sets bit 2 and redraws scene 19 without overlay 20. After that, moving
            // again at 2177 also draws 19 alone, because bit 2 is now set.
            2560 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(4)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(3, 1), 2)
                myPrm.updateHintMask(8)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(19)
                myPrm.setMsg(R.string.Msg9)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Always reported locked; this case reads and changes no state.
            2688 -> if (sel == Act.OPEN.id) {
                myPrm.setMsg(R.string.Msg10)
                myPrm.actSnd = SID.DOORLOCKED
                r_handled = true
            }
            // Items 12, 13 and 9 share bits 0, 1 and 2 of wall (5, 0). Taking one redraws scene 27
            // and then overlays 28, 29 and 30 for the others whose bits are still clear. Example:
            // taking 12 when 9 is already gone (bit 2 set) draws 27 and 29 only.
            3584 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(12)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(5, 0), 0)
                drawScene(-1)
                drawScene(27)
                if (!checkBit(getWall(5, 0), 1)) {
                    drawScene(29)
                }
                if (!checkBit(getWall(5, 0), 2)) {
                    drawScene(30)
                }
                myPrm.setMsg(R.string.Msg11)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Same as 3584 for item 13 and bit 1; overlay 28 follows item 12's bit and 30 follows
            // item 9's.
            3712 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(13)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(5, 0), 1)
                drawScene(-1)
                drawScene(27)
                if (!checkBit(getWall(5, 0), 0)) {
                    drawScene(28)
                }
                if (!checkBit(getWall(5, 0), 2)) {
                    drawScene(30)
                }
                myPrm.setMsg(R.string.Msg12)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Same pattern for item 9 and bit 2; overlays 28 and 29 follow bits 0 and 1.
            3840 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(9)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(5, 0), 2)
                drawScene(-1)
                drawScene(27)
                if (!checkBit(getWall(5, 0), 0)) {
                    drawScene(28)
                }
                if (!checkBit(getWall(5, 0), 1)) {
                    drawScene(29)
                }
                myPrm.setMsg(R.string.Msg13)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Item 2 here starts ending 2 without useItem. The when has no else, so every other
            // selection falls through to NOEFFECT_STR.
            3968 -> when (sel) {
                2 -> {
                    gotoEnd(2)
                    myPrm.actSnd = SID.BIGFIRE
                    r_handled = true
                }
                20 -> {
                    // Item 20 marks bit 1 of this stone's own wall, getWall(5, 1); the door at 4225
                    // still needs item 4 at 4224. Here no item is used, eventPt is unchanged and
                    // no sound is chosen.
                    setBit(getWall(5, 1), 1)
                    myPrm.setMsg(R.string.Msg107)
                    r_handled = true
                }
            }
            // Item 4 sets bit 1 of wall (5, 2), adds to eventPt and is used up; items 5 and 6 are
            // refused with the locked sound and kept.
            4224 -> when (sel) {
                4 -> {
                    setBit(getWall(5, 2), 1)
                    myPrm.usr.eventPt++
                    myPrm.useItem(4)
                    myPrm.setMsg(R.string.Msg14)
                    myPrm.actSnd = SID.UNLOCK
                    r_handled = true
                }
                5, 6 -> {
                    myPrm.setMsg(R.string.Msg15)
                    myPrm.actSnd = SID.DOORLOCKED
                    r_handled = true
                }
            }
            4225 -> if (sel == Act.OPEN.id) {
                // Opening needs bit 1 of getWall(5, 2), set by item 4 at 4224.
                if (!checkBit(getWall(5, 2), 1)) {
                    myPrm.setMsg(R.string.Msg16)
                    myPrm.actSnd = SID.DOORLOCKED
                    r_handled = true
                } else {
                    // With the lock done, bit 0 records the door as open and scene 34 is drawn.
                    setBit(getWall(5, 2), 0)
                    drawScene(-1)
                    drawScene(34)
                    myPrm.setMsg(R.string.Msg17)
                    myPrm.actSnd = SID.DOOROPEN
                    r_handled = true
                }
            }
            // Opening sets bit 0 of wall (6, 2) and draws scene 39, with no change to eventPt.
            4864 -> if (sel == Act.OPEN.id) {
                setBit(getWall(6, 2), 0)
                drawScene(-1)
                drawScene(39)
                myPrm.setMsg(R.string.Msg22)
                myPrm.actSnd = SID.DOOROPEN
                r_handled = true
            }
            // Item 2 starts ending 3. Item 20 sets bit 0 of wall (6, 3), adds to eventPt, is used
            // up and draws overlay 165 on the current view without clearing it.
            5120 -> when (sel) {
                2 -> {
                    gotoEnd(3)
                    myPrm.actSnd = SID.BIGFIRE
                    r_handled = true
                }
                20 -> {
                    setBit(getWall(6, 3), 0)
                    myPrm.usr.eventPt++
                    myPrm.useItem(20)
                    drawScene(165)
                    myPrm.setMsg(R.string.Msg120)
                    myPrm.actSnd = SID.MOVE
                    r_handled = true
                }
            }
            // Two objects share the lock on wall (7, 0): bit 1, set by item 6 at 5377, must be set
            // before bit 0 records the opened door and scene 43 is drawn.
            5376, 5378 -> if (sel == Act.OPEN.id) {
                if (!checkBit(getWall(7, 0), 1)) {
                    myPrm.setMsg(R.string.Msg23)
                    myPrm.actSnd = SID.DOORLOCKED
                    r_handled = true
                } else {
                    setBit(getWall(7, 0), 0)
                    drawScene(-1)
                    drawScene(43)
                    myPrm.setMsg(R.string.Msg24)
                    myPrm.actSnd = SID.MINIOPEN
                    r_handled = true
                }
            }
            // Item 5 is refused; item 6 sets the bit that 5376 and 5378 check, adds to eventPt and
            // is used up.
            5377 -> when (sel) {
                5 -> {
                    myPrm.setMsg(R.string.Msg26)
                    myPrm.actSnd = SID.DOORLOCKED
                    r_handled = true
                }
                6 -> {
                    setBit(getWall(7, 0), 1)
                    myPrm.usr.eventPt++
                    myPrm.useItem(6)
                    myPrm.setMsg(R.string.Msg25)
                    myPrm.actSnd = SID.UNLOCK
                    r_handled = true
                }
            }
            // Bits 0 and 1 of wall (7, 2) are two exclusive states: MOVE sets 0 and clears 1,
            // while PUSH at 5761 or 5889 does the reverse. Bits 3 and 4 make each action count
            // once, and overlay 48 is drawn while item 24 (bit 2, taken at 6144) is still there.
            5760, 6016 -> if (sel == Act.MOVE.id) {
                setBit(getWall(7, 2), 0)
                resetBit(getWall(7, 2), 1)
                if (!checkBit(getWall(7, 2), 3)) {
                    setBit(getWall(7, 2), 3)
                    myPrm.usr.eventPt++
                }
                drawScene(-1)
                drawScene(46)
                if (!checkBit(getWall(7, 2), 2)) {
                    drawScene(48)
                }
                myPrm.setMsg(R.string.Msg27)
                myPrm.actSnd = SID.OPENDRAWER
                r_handled = true
            }
            // The PUSH state: sets bit 1, clears bit 0, draws scene 47 and adds to eventPt once
            // through bit 4; overlay 48 follows bit 2 as in the MOVE case.
            5761, 5889 -> if (sel == Act.PUSH.id) {
                setBit(getWall(7, 2), 1)
                myPrm.updateHintMask(24)
                resetBit(getWall(7, 2), 0)
                drawScene(-1)
                drawScene(47)
                if (!checkBit(getWall(7, 2), 4)) {
                    setBit(getWall(7, 2), 4)
                    myPrm.usr.eventPt++
                }
                if (!checkBit(getWall(7, 2), 2)) {
                    drawScene(48)
                }
                myPrm.setMsg(R.string.Msg28)
                myPrm.actSnd = SID.WALLOPEN
                r_handled = true
            }
            // After item 24 is taken, the base scene follows the state left by 5760 or 5761: scene
            // 46 for bit 0, 47 for bit 1, and 45 when neither is set.
            6144 -> {
                if (sel == Act.GET.id) {
                    if (myPrm.getItem(24)) {
                        myPrm.setMsg(NOTGET_STR)
                        return
                    }
                    setBit(getWall(7, 2), 2)
                    myPrm.usr.eventPt++
                    drawScene(-1)
                    if (checkBit(getWall(7, 2), 0)) {
                        drawScene(46)
                    } else if (checkBit(getWall(7, 2), 1)) {
                        drawScene(47)
                    } else {
                        drawScene(45)
                    }
                    myPrm.setMsg(R.string.Msg29)
                    myPrm.actSnd = SID.GET
                    r_handled = true
                }
            }
            // Taking item 3 sets bit 0 of wall (9, 1) and redraws scene 55.
            7168 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(3)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(9, 1), 0)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(55)
                myPrm.setMsg(R.string.Msg30)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Item 29 is used up and item 30 given in its place; no wall bit or scene changes.
            7296 -> if (sel == 29) {
                myPrm.usr.eventPt++
                myPrm.useItem(29)
                myPrm.getItem(30)
                myPrm.setMsg(R.string.Msg123)
                myPrm.actSnd = SID.MOVE
                r_handled = true
            }
            // Item 15 sets bit 0 of wall (10, 0), updates two hint mask entries, is used up and
            // redraws scene 60.
            7552 -> if (sel == 15) {
                setBit(getWall(10, 0), 0)
                myPrm.updateHintMask(45)
                myPrm.updateHintMask(50)
                myPrm.usr.eventPt++
                myPrm.useItem(15)
                drawScene(-1)
                drawScene(60)
                myPrm.setMsg(R.string.Msg31)
                myPrm.actSnd = SID.CRASHNIPOPO
                r_handled = true
            }
            // Each push toggles bit 0 of wall (10, 1): when it is set the push clears it (Msg32),
            // and when it is clear the push sets it and draws overlay 62 (Msg33). Scene 61 is
            // drawn first in both branches, and bit 1 is set on the first push only, so eventPt
            // rises once.
            7808 -> if (sel == Act.PUSH.id) {
                drawScene(-1)
                drawScene(61)
                if (checkBit(getWall(10, 1), 0)) {
                    resetBit(getWall(10, 1), 0)
                    myPrm.setMsg(R.string.Msg32)
                    myPrm.actSnd = SID.SWITCH
                } else {
                    setBit(getWall(10, 1), 0)
                    drawScene(62)
                    myPrm.setMsg(R.string.Msg33)
                    myPrm.actSnd = SID.SWITCH
                }
                if (!checkBit(getWall(10, 1), 1)) {
                    setBit(getWall(10, 1), 1)
                    myPrm.usr.eventPt++
                }
                r_handled = true
            }
            // Item 24 sets bit 0 of wall (11, 3), is used up and draws scene 68 and then overlay
            // 160.
            8705 -> if (sel == 24) {
                setBit(getWall(11, 3), 0)
                myPrm.updateHintMask(58)
                myPrm.usr.eventPt++
                myPrm.useItem(24)
                drawScene(-1)
                drawScene(68)
                drawScene(160)
                myPrm.setMsg(R.string.Msg34)
                myPrm.actSnd = SID.STICKBLADE
                r_handled = true
            }
            // PUSH here and at 9089 toggle the same bit: this case sets bit 0 of wall (12, 1) and
            // draws 71, and 9089 clears it and draws 70. Bit 1 counts the first opening only.
            8961 -> if (sel == Act.PUSH.id) {
                setBit(getWall(12, 1), 0)
                if (!checkBit(getWall(12, 1), 1)) {
                    setBit(getWall(12, 1), 1)
                    myPrm.usr.eventPt++
                }
                drawScene(-1)
                drawScene(71)
                myPrm.setMsg(R.string.Msg35)
                myPrm.actSnd = SID.MECHADOOR
                r_handled = true
            }
            // Closing never touches bit 1, so opening again adds nothing to eventPt.
            9089 -> if (sel == Act.PUSH.id) {
                resetBit(getWall(12, 1), 0)
                drawScene(-1)
                drawScene(70)
                myPrm.setMsg(R.string.Msg36)
                myPrm.actSnd = SID.MECHADOOR
                r_handled = true
            }
            // Item 3 here starts ending 5; useItem is not called.
            9601 -> if (sel == 3) {
                gotoEnd(5)
                myPrm.actSnd = SID.CRASHNIPOPO
                r_handled = true
            }
            // Same open and close pair as 8961 and 9089, on wall (13, 3) with scenes 78 and 77.
            9857 -> if (sel == Act.PUSH.id) {
                setBit(getWall(13, 3), 0)
                if (!checkBit(getWall(13, 3), 1)) {
                    setBit(getWall(13, 3), 1)
                    myPrm.usr.eventPt++
                }
                drawScene(-1)
                drawScene(78)
                myPrm.setMsg(R.string.Msg37)
                myPrm.actSnd = SID.MECHADOOR
                r_handled = true
            }
            9985 -> if (sel == Act.PUSH.id) {
                resetBit(getWall(13, 3), 0)
                drawScene(-1)
                drawScene(77)
                myPrm.setMsg(R.string.Msg38)
                myPrm.actSnd = SID.MECHADOOR
                r_handled = true
            }
            // Opening sets bit 0 of wall (14, 0); bit 1 makes the point count once.
            10113 -> if (sel == Act.OPEN.id) {
                setBit(getWall(14, 0), 0)
                if (!checkBit(getWall(14, 0), 1)) {
                    setBit(getWall(14, 0), 1)
                    myPrm.usr.eventPt++
                }
                drawScene(-1)
                drawScene(80)
                myPrm.setMsg(R.string.Msg39)
                myPrm.actSnd = SID.WALLOPEN
                r_handled = true
            }
            // PUSH on either object starts ending 4.
            10496, 10497 -> if (sel == Act.PUSH.id) {
                gotoEnd(4)
                myPrm.actSnd = SID.ENDING1
                r_handled = true
            }
            // Items 15 and 22 share bits 0 and 1 of wall (15, 1). After one is taken scene 86 is
            // redrawn, with the other's overlay (88 for item 22, 87 for item 15) only while its
            // bit is still clear.
            11136 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(15)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(15, 1), 0)
                drawScene(-1)
                drawScene(86)
                if (!checkBit(getWall(15, 1), 1)) {
                    drawScene(88)
                }
                myPrm.setMsg(R.string.Msg41)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            11264 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(22)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(15, 1), 1)
                drawScene(-1)
                drawScene(86)
                if (!checkBit(getWall(15, 1), 0)) {
                    drawScene(87)
                }
                myPrm.setMsg(R.string.Msg40)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Placing item 1 sets bit 0 of wall (16, 1) and draws overlay 93 over the current view
            // without clearing it.
            11776 -> if (sel == 1) {
                myPrm.useItem(1)
                setBit(getWall(16, 1), 0)
                myPrm.usr.eventPt++
                drawScene(93)
                myPrm.setMsg(R.string.Msg42)
                myPrm.actSnd = SID.PUT
                r_handled = true
            }
            // Item 2 sets bit 1 of wall (16, 1), updates the hint mask and adds overlays 94 and 95
            // on the current view.
            11904 -> if (sel == 2) {
                myPrm.useItem(2)
                setBit(getWall(16, 1), 1)
                myPrm.updateHintMask(32)
                myPrm.usr.eventPt++
                drawScene(94)
                drawScene(95)
                myPrm.setMsg(R.string.Msg43)
                myPrm.actSnd = SID.MATCH
                r_handled = true
            }
            // Taking item 5 sets bit 2 of wall (16, 1) and redraws scene 92 with 93 and 94,
            // without the bit checks used in other take cases.
            12160 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(5)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(16, 1), 2)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(92)
                drawScene(93)
                drawScene(94)
                myPrm.setMsg(R.string.Msg44)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // MOVE sets bit 0 of wall (16, 3) and adds to eventPt once through bit 1.
            12416 -> if (sel == Act.MOVE.id) {
                setBit(getWall(16, 3), 0)
                if (!checkBit(getWall(16, 3), 1)) {
                    setBit(getWall(16, 3), 1)
                    myPrm.usr.eventPt++
                }
                drawScene(-1)
                drawScene(98)
                myPrm.setMsg(R.string.Msg45)
                myPrm.actSnd = SID.MOVE
                r_handled = true
            }
            12675 -> if (sel == Act.MOVE.id) {
                // All of bits 1 to 4 of getWall(17, 0) must be set. Taking items 16, 17, 18 and 19
                // at 12800, 12928, 13056 and 13184 sets them. With any missing, Msg47 is shown and
                // r_handled is still set, so no NOEFFECT_STR follows.
                if (checkBit(getWall(17, 0), 1) && checkBit(getWall(17, 0), 2) && checkBit(getWall(17, 0), 3)
                        && checkBit(getWall(17, 0), 4)) {
                    setBit(getWall(17, 0), 0)
                    myPrm.updateHintMask(40)
                    myPrm.usr.eventPt++
                    drawScene(-1)
                    drawScene(104)
                    myPrm.setMsg(R.string.Msg46)
                    myPrm.actSnd = SID.LDOOROPEN
                    r_handled = true
                } else {
                    myPrm.setMsg(R.string.Msg47)
                    r_handled = true
                }
            }
            // Items 16 to 19 set bits 1 to 4 of wall (17, 0). The redraw tests all four bits after
            // setting the current one, so the taken item's overlay is skipped along with those
            // already gone. Example: taking 16 when 18 is gone leaves bits 1 and 3 set and draws
            // 99, 101 and 103.
            12800 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(16)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(17, 0), 1)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(99)
                if (!checkBit(getWall(17, 0), 1)) {
                    drawScene(100)
                }
                if (!checkBit(getWall(17, 0), 2)) {
                    drawScene(101)
                }
                if (!checkBit(getWall(17, 0), 3)) {
                    drawScene(102)
                }
                if (!checkBit(getWall(17, 0), 4)) {
                    drawScene(103)
                }
                myPrm.setMsg(R.string.Msg48)
                myPrm.actSnd = SID.GETP
                r_handled = true
            }
            // Same as 12800 for item 17 and bit 2.
            12928 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(17)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(17, 0), 2)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(99)
                if (!checkBit(getWall(17, 0), 1)) {
                    drawScene(100)
                }
                if (!checkBit(getWall(17, 0), 2)) {
                    drawScene(101)
                }
                if (!checkBit(getWall(17, 0), 3)) {
                    drawScene(102)
                }
                if (!checkBit(getWall(17, 0), 4)) {
                    drawScene(103)
                }
                myPrm.setMsg(R.string.Msg49)
                myPrm.actSnd = SID.GETP
                r_handled = true
            }
            // Same as 12800 for item 18 and bit 3.
            13056 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(18)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(17, 0), 3)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(99)
                if (!checkBit(getWall(17, 0), 1)) {
                    drawScene(100)
                }
                if (!checkBit(getWall(17, 0), 2)) {
                    drawScene(101)
                }
                if (!checkBit(getWall(17, 0), 3)) {
                    drawScene(102)
                }
                if (!checkBit(getWall(17, 0), 4)) {
                    drawScene(103)
                }
                myPrm.setMsg(R.string.Msg50)
                myPrm.actSnd = SID.GETP
                r_handled = true
            }
            // Same as 12800 for item 19 and bit 4.
            13184 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(19)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(17, 0), 4)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(99)
                if (!checkBit(getWall(17, 0), 1)) {
                    drawScene(100)
                }
                if (!checkBit(getWall(17, 0), 2)) {
                    drawScene(101)
                }
                if (!checkBit(getWall(17, 0), 3)) {
                    drawScene(102)
                }
                if (!checkBit(getWall(17, 0), 4)) {
                    drawScene(103)
                }
                myPrm.setMsg(R.string.Msg51)
                myPrm.actSnd = SID.GETP
                r_handled = true
            }
            // Opening sets bit 0 of wall (17, 2); bit 1 makes the point count once.
            13568 -> if (sel == Act.OPEN.id) {
                setBit(getWall(17, 2), 0)
                if (!checkBit(getWall(17, 2), 1)) {
                    setBit(getWall(17, 2), 1)
                    myPrm.usr.eventPt++
                }
                drawScene(-1)
                drawScene(107)
                myPrm.setMsg(R.string.Msg52)
                myPrm.actSnd = SID.WALLOPEN
                r_handled = true
            }
            // Item 14 is accepted only while bit 0 of wall (17, 3) is clear; once it is set, item
            // 14 gets NOEFFECT_STR here. That bit is what lets GET at 13952 take item 7.
            13824 -> if (sel == 14 && !checkBit(getWall(17, 3), 0)) {
                setBit(getWall(17, 3), 0)
                myPrm.usr.eventPt++
                myPrm.useItem(14)
                myPrm.setMsg(R.string.Msg53)
                myPrm.actSnd = SID.UNLOCK
                r_handled = true
            }
            // Without bit 0 of wall (17, 3) GET is refused as locked; with it, item 7 is taken,
            // bit 1 is set and scene 108 drawn.
            13952 -> if (sel == Act.GET.id) {
                if (!checkBit(getWall(17, 3), 0)) {
                    myPrm.setMsg(R.string.Msg54)
                    myPrm.actSnd = SID.DOORLOCKED
                    r_handled = true
                } else {
                    if (myPrm.getItem(7)) {
                        myPrm.setMsg(NOTGET_STR)
                        return
                    }
                    setBit(getWall(17, 3), 1)
                    myPrm.usr.eventPt++
                    drawScene(-1)
                    drawScene(108)
                    myPrm.setMsg(R.string.Msg55)
                    myPrm.actSnd = SID.GET
                    r_handled = true
                }
            }
            // Items 21 (bit 0), 20 (bit 1) and 31 (bit 3, at 22784) share wall (18, 0); overlays
            // 111 and 112 follow bits 0 and 1. The last overlay depends on bit 2, set by the 14724
            // switch once all four items are placed: 177 while bit 2 is clear, otherwise 178 while
            // bit 3 is clear.
            14208 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(21)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(18, 0), 0)
                drawScene(-1)
                drawScene(110)
                if (!checkBit(getWall(18, 0), 1)) {
                    drawScene(112)
                }
                if (!checkBit(getWall(18, 0), 2)) {
                    drawScene(177)
                } else if (!checkBit(getWall(18, 0), 3)) {
                    drawScene(178)
                }
                myPrm.setMsg(R.string.Msg56)
                myPrm.actSnd = SID.GETP
                r_handled = true
            }
            // Same redraw as 14208, for item 20 and bit 1; overlay 111 follows item 21's bit.
            14336 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(20)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(18, 0), 1)
                drawScene(-1)
                drawScene(110)
                if (!checkBit(getWall(18, 0), 0)) {
                    drawScene(111)
                }
                if (!checkBit(getWall(18, 0), 2)) {
                    drawScene(177)
                } else if (!checkBit(getWall(18, 0), 3)) {
                    drawScene(178)
                }
                myPrm.setMsg(R.string.Msg57)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Opening sets bit 0 of wall (18, 1) and draws scene 114.
            14464 -> if (sel == Act.OPEN.id) {
                setBit(getWall(18, 1), 0)
                drawScene(-1)
                drawScene(114)
                myPrm.setMsg(R.string.Msg58)
                myPrm.actSnd = SID.DOOROPEN
                r_handled = true
            }
            // Items 25, 26, 27 and 28 set bits 5, 3, 4 and 6 of wall (18, 2) and draw overlays
            // 167, 169, 168 and 173. All are refused with Msg109 while bit 0, the switch state
            // from 14724, is set; the refusal returns at once, so no sound is chosen. Other
            // selections get NOEFFECT_STR.
            14721 -> when (sel) {
                25 -> {
                    if (checkBit(getWall(18, 2), 0)) {
                        myPrm.setMsg(R.string.Msg109)
                        return
                    }
                    myPrm.useItem(25)
                    setBit(getWall(18, 2), 5)
                    myPrm.usr.eventPt++
                    drawScene(167)
                    myPrm.setMsg(R.string.Msg110)
                    myPrm.actSnd = SID.PUT
                    r_handled = true
                }
                26 -> {
                    if (checkBit(getWall(18, 2), 0)) {
                        myPrm.setMsg(R.string.Msg109)
                        return
                    }
                    myPrm.useItem(26)
                    setBit(getWall(18, 2), 3)
                    myPrm.usr.eventPt++
                    drawScene(169)
                    myPrm.setMsg(R.string.Msg112)
                    myPrm.actSnd = SID.PUT
                    r_handled = true
                }
                27 -> {
                    if (checkBit(getWall(18, 2), 0)) {
                        myPrm.setMsg(R.string.Msg109)
                        return
                    }
                    myPrm.useItem(27)
                    setBit(getWall(18, 2), 4)
                    myPrm.usr.eventPt++
                    drawScene(168)
                    myPrm.setMsg(R.string.Msg113)
                    myPrm.actSnd = SID.PUT
                    r_handled = true
                }
                28 -> {
                    if (checkBit(getWall(18, 2), 0)) {
                        myPrm.setMsg(R.string.Msg109)
                        return
                    }
                    myPrm.useItem(28)
                    setBit(getWall(18, 2), 6)
                    myPrm.usr.eventPt++
                    drawScene(173)
                    myPrm.setMsg(R.string.Msg111)
                    myPrm.actSnd = SID.PUT
                    r_handled = true
                }
            }
            // Base scene 115 is redrawn and every placed item's overlay is drawn again before the
            // switch state changes.
            14724 -> if (sel == Act.PUSH.id) {
                drawScene(-1)
                drawScene(115)
                // 置いたアイテムの再表示
                if (checkBit(getWall(18, 2), 5)) {
                    drawScene(167)
                }
                if (checkBit(getWall(18, 2), 6)) {
                    drawScene(173)
                }
                if (checkBit(getWall(18, 2), 3)) {
                    drawScene(169)
                }
                if (checkBit(getWall(18, 2), 4)) {
                    drawScene(168)
                }
                // Bit 0 of wall (18, 2) is the switch; when it is set, the push turns it off with
                // Msg59.
                if (checkBit(getWall(18, 2), 0)) {
                    resetBit(getWall(18, 2), 0)
                    myPrm.setMsg(R.string.Msg59)
                    myPrm.actSnd = SID.SWITCH
                    r_handled = true
                } else {
                    // Turning on: with all four items in place (bits 3 to 6) overlay 166 is drawn,
                    // bit 2 adds to eventPt once and bit 2 of wall (18, 0) is set, which moves the
                    // 14208 and 14336 redraw from 177 to 178. Otherwise overlay 116 is drawn and
                    // bit 1 counts the first try once.
                    setBit(getWall(18, 2), 0)
                    if (checkBit(getWall(18, 2), 3) && checkBit(getWall(18, 2), 4) && checkBit(getWall(18, 2), 5)
                            && checkBit(getWall(18, 2), 6)) {
                        drawScene(166)
                        if (!checkBit(getWall(18, 2), 2)) {
                            setBit(getWall(18, 2), 2)
                            myPrm.usr.eventPt++
                        }
                        if (!checkBit(getWall(18, 0), 2)) {
                            setBit(getWall(18, 0), 2)
                        }
                        myPrm.setMsg(R.string.Msg126)
                        myPrm.actSnd = SID.GAMESOUND
                        r_handled = true
                    } else {
                        drawScene(116)
                        if (!checkBit(getWall(18, 2), 1)) {
                            setBit(getWall(18, 2), 1)
                            myPrm.usr.eventPt++
                        }
                        myPrm.setMsg(R.string.Msg60)
                        myPrm.actSnd = SID.BOOT
                        r_handled = true
                    }
                }
            }
            // Both objects only report the lock.
            15232, 15234 -> if (sel == Act.OPEN.id) {
                myPrm.setMsg(R.string.Msg61)
                myPrm.actSnd = SID.DOORLOCKED
                r_handled = true
            }
            // Item 21 sets bit 0 of wall (19, 0) and redraws scene 120, adding overlay 121 while
            // item 8 (bit 1, at 15488) has not been taken.
            15233 -> if (sel == 21) {
                myPrm.useItem(21)
                setBit(getWall(19, 0), 0)
                myPrm.updateHintMask(90)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(120)
                if (!checkBit(getWall(19, 0), 1)) {
                    drawScene(121)
                }
                myPrm.setMsg(R.string.Msg62)
                myPrm.actSnd = SID.UNLOCK
                r_handled = true
            }
            15488 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(8)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(19, 0), 1)
                drawScene(-1)
                drawScene(120)
                myPrm.setMsg(R.string.Msg63)
                myPrm.actSnd = SID.GETP
                r_handled = true
            }
            // Opening needs bit 1 of wall (19, 3), which item 5 sets at 15873.
            15872 -> if (sel == Act.OPEN.id) {
                if (!checkBit(getWall(19, 3), 1)) {
                    myPrm.setMsg(R.string.Msg66)
                    myPrm.actSnd = SID.DOORLOCKED
                    r_handled = true
                } else {
                    setBit(getWall(19, 3), 0)
                    drawScene(-1)
                    drawScene(125)
                    myPrm.setMsg(R.string.Msg67)
                    myPrm.actSnd = SID.DOOROPEN
                    r_handled = true
                }
            }
            // Item 5 is the accepted key here and items 4 and 6 are refused; at 4224 only item 4
            // is accepted and at 5377 only item 6.
            15873 -> when (sel) {
                5 -> {
                    setBit(getWall(19, 3), 1)
                    myPrm.usr.eventPt++
                    myPrm.useItem(5)
                    myPrm.setMsg(R.string.Msg64)
                    myPrm.actSnd = SID.UNLOCK
                    r_handled = true
                }
                4, 6 -> {
                    myPrm.setMsg(R.string.Msg65)
                    myPrm.actSnd = SID.DOORLOCKED
                    r_handled = true
                }
            }
            // MOVE sets bit 0 of wall (20, 0), adds to eventPt once through bit 3 and draws
            // overlay 128 while item 6 (bit 1, at 16384) is still there.
            16128 -> if (sel == Act.MOVE.id) {
                setBit(getWall(20, 0), 0)
                if (!checkBit(getWall(20, 0), 3)) {
                    setBit(getWall(20, 0), 3)
                    myPrm.usr.eventPt++
                }
                drawScene(-1)
                drawScene(127)
                if (!checkBit(getWall(20, 0), 1)) {
                    drawScene(128)
                }
                myPrm.setMsg(R.string.Msg68)
                myPrm.actSnd = SID.MOVE
                r_handled = true
            }
            16384 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(6)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(20, 0), 1)
                myPrm.updateHintMask(45)
                drawScene(-1)
                drawScene(127)
                myPrm.setMsg(R.string.Msg69)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Item 3 sets bit 0 of wall (20, 1), is used up and redraws scene 130.
            16512 -> if (sel == 3) {
                setBit(getWall(20, 1), 0)
                myPrm.updateHintMask(66)
                myPrm.usr.eventPt++
                myPrm.useItem(3)
                drawScene(-1)
                drawScene(130)
                myPrm.setMsg(R.string.Msg70)
                myPrm.actSnd = SID.BREAKWALL
                r_handled = true
            }
            // Taking item 14 sets bit 0 of wall (20, 3), with no change to eventPt.
            17024 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(14)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(20, 3), 0)
                drawScene(-1)
                drawScene(132)
                myPrm.setMsg(R.string.Msg71)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Item 7 sets bit 1 of wall (22, 1) and draws overlay 141 on the current view.
            17794 -> if (sel == 7) {
                setBit(getWall(22, 1), 1)
                myPrm.usr.eventPt++
                myPrm.updateHintMask(74)
                myPrm.useItem(7)
                drawScene(141)
                myPrm.setMsg(R.string.Msg72)
                myPrm.actSnd = SID.PUT
                r_handled = true
            }
            // Item 9 sets bit 0 of wall (22, 1) and redraws scene 139, item 22 starts ending 6,
            // and items 16 to 19 set bits 3 to 6 and are used up without a redraw.
            17920 -> when (sel) {
                9 -> {
                    setBit(getWall(22, 1), 0)
                    myPrm.usr.eventPt++
                    myPrm.useItem(9)
                    drawScene(-1)
                    drawScene(139)
                    myPrm.setMsg(R.string.Msg73)
                    myPrm.actSnd = SID.MOVE
                    r_handled = true
                }
                22 -> {
                    gotoEnd(6)
                    myPrm.actSnd = SID.BIGFIRE
                    r_handled = true
                }
                16 -> {
                    setBit(getWall(22, 1), 3)
                    myPrm.usr.eventPt++
                    myPrm.useItem(16)
                    myPrm.setMsg(R.string.Msg116)
                    myPrm.actSnd = SID.BIGFIRE
                    r_handled = true
                }
                17 -> {
                    setBit(getWall(22, 1), 4)
                    myPrm.usr.eventPt++
                    myPrm.useItem(17)
                    myPrm.setMsg(R.string.Msg117)
                    myPrm.actSnd = SID.BIGFIRE
                    r_handled = true
                }
                18 -> {
                    setBit(getWall(22, 1), 5)
                    myPrm.usr.eventPt++
                    myPrm.useItem(18)
                    myPrm.setMsg(R.string.Msg118)
                    myPrm.actSnd = SID.BIGFIRE
                    r_handled = true
                }
                19 -> {
                    setBit(getWall(22, 1), 6)
                    myPrm.usr.eventPt++
                    myPrm.useItem(19)
                    myPrm.setMsg(R.string.Msg119)
                    myPrm.actSnd = SID.BIGFIRE
                    r_handled = true
                }
            }
            // Opening sets bit 0 of wall (23, 0) and draws overlay 146 while item 11 (bit 1, at
            // 18688) is still there.
            18432 -> if (sel == Act.OPEN.id) {
                setBit(getWall(23, 0), 0)
                drawScene(-1)
                drawScene(145)
                if (!checkBit(getWall(23, 0), 1)) {
                    drawScene(146)
                }
                myPrm.setMsg(R.string.Msg74)
                myPrm.actSnd = SID.MINIOPEN
                r_handled = true
            }
            18688 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(11)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(23, 0), 1)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(145)
                myPrm.setMsg(R.string.Msg75)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            18816 -> if (sel == Act.OPEN.id) {
                setBit(getWall(23, 1), 0)
                drawScene(-1)
                drawScene(148)
                myPrm.setMsg(R.string.Msg76)
                myPrm.actSnd = SID.MINIOPEN
                r_handled = true
            }
            // Item 8 sets bit 1 of wall (23, 2), the bit 19073 checks before opening.
            19072 -> if (sel == 8) {
                setBit(getWall(23, 2), 1)
                myPrm.updateHintMask(95)
                myPrm.usr.eventPt++
                myPrm.useItem(8)
                myPrm.setMsg(R.string.Msg77)
                myPrm.actSnd = SID.UNLOCK
                r_handled = true
            }
            19073 -> if (sel == Act.OPEN.id) {
                if (!checkBit(getWall(23, 2), 1)) {
                    myPrm.setMsg(R.string.Msg78)
                    myPrm.actSnd = SID.DOORLOCKED
                    r_handled = true
                } else {
                    setBit(getWall(23, 2), 0)
                    myPrm.updateHintMask(95)
                    drawScene(-1)
                    drawScene(150)
                    if (!checkBit(getWall(23, 2), 2)) {
                        drawScene(151)
                    }
                    myPrm.setMsg(R.string.Msg79)
                    myPrm.actSnd = SID.MINIOPEN
                    r_handled = true
                }
            }
            // GET, or items 20, 29 or 30, start ending 7; item 13 updates the hint mask first and
            // starts ending 8.
            19328 -> when (sel) {
                Act.GET.id, 20, 29, 30 -> {
                    gotoEnd(7)
                    myPrm.actSnd = SID.ENDING3
                    r_handled = true
                }
                13 -> {
                    myPrm.updateHintMask(100)
                    gotoEnd(8)
                    myPrm.actSnd = SID.ENDING4
                    r_handled = true
                }
            }
            // Opening sets bit 0 of wall (23, 3) and draws overlay 154 while item 10 (bit 1, at
            // 19712) is still there.
            19457 -> if (sel == Act.OPEN.id) {
                setBit(getWall(23, 3), 0)
                drawScene(-1)
                drawScene(153)
                if (!checkBit(getWall(23, 3), 1)) {
                    drawScene(154)
                }
                myPrm.setMsg(R.string.Msg81)
                myPrm.actSnd = SID.MINIOPEN
                r_handled = true
            }
            19712 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(10)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(23, 3), 1)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(153)
                myPrm.setMsg(R.string.Msg82)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Item 22 sets bit 0 of wall (24, 3), is used up and redraws scene 159.
            20224 -> if (sel == 22) {
                setBit(getWall(24, 3), 0)
                myPrm.updateHintMask(82)
                myPrm.usr.eventPt++
                myPrm.useItem(22)
                drawScene(-1)
                drawScene(159)
                myPrm.setMsg(R.string.Msg83)
                myPrm.actSnd = SID.LDOOROPEN
                r_handled = true
            }
            // Always reported locked; this case reads no bit.
            20225 -> if (sel == Act.OPEN.id) {
                myPrm.setMsg(R.string.Msg121)
                myPrm.actSnd = SID.DOORLOCKED
                r_handled = true
            }
            20608, 20736 -> if (sel == Act.GET.id || sel == Act.MOVE.id) {
                myPrm.setMsg(R.string.Msg103)
                myPrm.actSnd = SID.DOORLOCKED
                r_handled = true
            }
            // Taking item 27 sets bit 3 of wall (2, 3), whose bits 0 to 2 come from 1793, and
            // redraws scene 14 with overlays 161, 162 and 163 without checking those bits.
            20992 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(27)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(2, 3), 3)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(14)
                drawScene(161)
                drawScene(162)
                drawScene(163)
                myPrm.setMsg(R.string.Msg106)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Items 25 and 28 share bits 0 and 1 of wall (21, 2); overlay 172 follows bit 1 here,
            // and 170 follows bit 0 at 22016.
            21760 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(25)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(21, 2), 0)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(136)
                if (!checkBit(getWall(21, 2), 1)) {
                    drawScene(172)
                }
                myPrm.setMsg(R.string.Msg114)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Taking item 26 sets bit 0 of wall (11, 0) and redraws scene 65, with no change to
            // eventPt.
            21888 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(26)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(11, 0), 0)
                drawScene(-1)
                drawScene(65)
                myPrm.setMsg(R.string.Msg108)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            22016 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(28)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(21, 2), 1)
                myPrm.usr.eventPt++
                drawScene(-1)
                drawScene(136)
                if (!checkBit(getWall(21, 2), 0)) {
                    drawScene(170)
                }
                myPrm.setMsg(R.string.Msg115)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Taking item 29 sets bit 0 of wall (24, 0). The redraw then depends on bit 2, set by
            // item 31 at 22912: when it is clear overlay 179 is drawn; when it is set 176 is
            // drawn, plus 175 if bit 1 (item 30 at 22528) is set.
            22272 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(29)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(24, 0), 0)
                drawScene(-1)
                drawScene(155)
                if (!checkBit(getWall(24, 0), 2)) {
                    drawScene(179)
                } else {
                    drawScene(176)
                    if (checkBit(getWall(24, 0), 1)) {
                        drawScene(175)
                    }
                }
                myPrm.setMsg(R.string.Msg122)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // Item 30 sets bit 1 of wall (24, 0) and draws overlay 175 over the current view.
            22528 -> if (sel == 30) {
                setBit(getWall(24, 0), 1)
                myPrm.usr.eventPt++
                myPrm.useItem(30)
                drawScene(175)
                myPrm.setMsg(R.string.Msg124)
                myPrm.actSnd = SID.MOVE
                r_handled = true
            }
            // GET only shows Msg125, with no sound.
            22656 -> if (sel == Act.GET.id) {
                myPrm.setMsg(R.string.Msg125)
                r_handled = true
            }
            // Item 31 is taken here; bit 3 of wall (18, 0) then stops overlay 178 at 14208 and
            // 14336.
            22784 -> if (sel == Act.GET.id) {
                if (myPrm.getItem(31)) {
                    myPrm.setMsg(NOTGET_STR)
                    return
                }
                setBit(getWall(18, 0), 3)
                drawScene(-1)
                drawScene(110)
                if (!checkBit(getWall(18, 0), 0)) {
                    drawScene(111)
                }
                if (!checkBit(getWall(18, 0), 1)) {
                    drawScene(112)
                }
                myPrm.setMsg(R.string.Msg127)
                myPrm.actSnd = SID.GET
                r_handled = true
            }
            // GET, PUSH and MOVE show Msg125. Item 31 sets bit 2 of wall (24, 0), adds to eventPt
            // and redraws 155 with 176, plus overlay 174 while item 29 (bit 0) has not been taken.
            22912 -> when (sel) {
                Act.GET.id, Act.PUSH.id, Act.MOVE.id -> {
                    myPrm.setMsg(R.string.Msg125)
                    r_handled = true
                }
                31 -> {
                    setBit(getWall(24, 0), 2)
                    myPrm.usr.eventPt++
                    myPrm.useItem(31)
                    drawScene(-1)
                    drawScene(155)
                    drawScene(176)
                    if (!checkBit(getWall(24, 0), 0)) {
                        drawScene(174)
                    }
                    myPrm.setMsg(R.string.Msg128)
                    myPrm.actSnd = SID.GETP
                    r_handled = true
                }
            }
            // GET only shows Msg125; any other selection ends in NOEFFECT_STR.
            22913 -> if (sel == Act.GET.id) {
                myPrm.setMsg(R.string.Msg125)
                r_handled = true
            }
        }

        // どのイベントにも該当しなかった場合
        if (!r_handled) {
            // Reached only when no case set r_handled. The early returns above never get here.
            myPrm.setMsg(NOEFFECT_STR)
        }
    }
}
