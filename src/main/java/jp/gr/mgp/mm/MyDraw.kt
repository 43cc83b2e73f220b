/*
 * Builds the list of scene numbers to draw for a wall view, and works out where the player goes on
 * a move; both depend on a wall value and on per-wall bits kept in MyParam. drawInitWall clears
 * myPrm.usr.drawScenes, then pushes a base scene followed by overlays chosen by that wall's bits.
 * For many walls it first resets or sets bits, so the view starts from a fixed state. movePlace
 * sets the step sound and clears the message, then either turns the facing held in the wall
 * value's low two bits or, for the listed walls, returns a wall in another room found through
 * MyData.getWall. Bit writes go through setBit, setBitEE or resetBit, which can redraw the wall at
 * once, and game endings are recorded through gotoEnd.
 */
package jp.gr.mgp.mm

import java.util.Random

/**
 * The scene list, wall bits, event count and end number all live in the MyParam passed in; this
 * class reads and writes them there.
 */
class MyDraw(private val myPrm: MyParam) {
    private var random: Random = Random()
    private var rd = 0

    /**
     * A negative scene empties the whole list. Any other value is stored in the first slot that
     * holds 0, so scenes keep their call order: after a clear, drawScene(14) then drawScene(161)
     * fill slots 0 and 1.
     */
    fun drawScene(scene: Int) {
        if (scene < 0) {
            for (i in 0 until MyData.MAX_DRAW_SCENE) {
                myPrm.usr.drawScenes[i] = 0
            }
        } else {
            for (i in 0 until MyData.MAX_DRAW_SCENE) {
                // A slot holding 0 counts as free; once all MAX_DRAW_SCENE slots are taken,
                // further scenes are dropped without notice.
                if (myPrm.usr.drawScenes[i] == 0) {
                    myPrm.usr.drawScenes[i] = scene
                    break
                }
            }
        }
    }

    /**
     * Looks up the wall for a room and facing in MyData; destWall below does the same lookup with
     * its arguments in the opposite order.
     */
    fun getWall(room: Int, vec: Vec): Int {
        return MyData.getWall(room, vec)
    }

    /**
     * Passing redraw = true rebuilds the scene list for this wall right after the bit changes, so
     * the view matches the new state; resetBit and setBitEE follow the same rule.
     */
    fun setBit(wall: Int, bit: Int, redraw: Boolean = false) {
        myPrm.setBit(wall, bit)
        if (redraw) drawInitWall(wall)
    }

    /**
     * Works like setBit, but adds one to myPrm.usr.eventPt only when the bit was clear, so setting
     * the same bit again never counts twice.
     */
    fun setBitEE(wall: Int, bit: Int, redraw: Boolean = false) {
        if (!myPrm.checkBit(wall, bit)) {
            myPrm.setBit(wall, bit)
            ++myPrm.usr.eventPt
        }
        if (redraw) drawInitWall(wall)
    }

    fun resetBit(wall: Int, bit: Int, redraw: Boolean = false) {
        myPrm.resetBit(wall, bit)
        if (redraw) drawInitWall(wall)
    }

    fun checkBit(wall: Int, bit: Int): Boolean {
        return myPrm.checkBit(wall, bit)
    }

    /**
     * Only records the end number in myPrm.usr.gameEnd; movePlace calls it with 4 for wall 58 and
     * with 1 for wall 6.
     */
    fun gotoEnd(endNo: Int) {
        myPrm.usr.gameEnd = endNo
    }

    private fun hasNothing(): Boolean {
        return (myPrm.usr.carryItems[0] + myPrm.usr.carryItems[1] + myPrm.usr.carryItems[2] + myPrm.usr.carryItems[3] == 0)
    }

    /**
     * movePlace passes the current facing, so the player arrives in the target room facing the
     * direction given by the current value's low two bits.
     */
    private fun destWall(vec: Vec, room: Int): Int {
        return MyData.getWall(room, vec)
    }

    /**
     * Rebuilds the scene list for one wall value: it clears the list, pushes the base scene first
     * and then the overlays, so later entries land in later slots. Some branches reset or set bits
     * before drawing; this fixes the state the view starts in and also which of movePlace's exits
     * are open.
     */
    fun drawInitWall(wall: Int) {
        // clear the scene list before rebuilding it
        drawScene(-1)
        // A wall value with no branch here leaves the scene list empty after the clear.
        when (wall) {
            // Bit 0 is cleared on every draw, so movePlace's exit from wall 4 to room 3 stays shut
            // until bit 0 is set again after this view is drawn.
            4 -> {
                // 水道管
                resetBit(wall, 0)
                drawScene(2)
            }

            5 -> {
                // ランプ
                drawScene(4)
            }

            6 -> {
                // 遺跡壁(隠し階段)
                drawScene(5)
            }

            7 -> {
                // 壁
                drawScene(6)
            }

            // Clearing bit 0 here also closes movePlace's exit from wall 8 to room 5 until the bit
            // is set again.
            8 -> {
                // 柵
                resetBit(wall, 0)
                drawScene(7)
            }

            9 -> {
                // 墓石
                drawScene(13)
                // Scene 11 is drawn over 13 only while bit 0 is clear.
                if (!checkBit(wall, 0)) drawScene(11)
            }

            10 -> {
                // 手負傷
                resetBit(wall, 0)
                drawScene(9)
            }

            // Draws base 14, then 161 and 162 for bits 0 and 1. Bit 2 adds 163, plus 164 when bit
            // 3 is clear. For example, bits 0 and 2 set with bit 3 clear gives 14, 161, 163, 164.
            11 -> {
                // 本棚
                drawScene(14)
                if (checkBit(wall, 0)) drawScene(161) // big Book
                if (checkBit(wall, 1)) drawScene(162) // small Book
                if (checkBit(wall, 2)) {
                    drawScene(163) // Book shadow
                    if (!checkBit(wall, 3)) drawScene(164) // book taken
                }
            }

            12 -> {
                // パズル
                resetBit(wall, 0)
                drawScene(15)
            }

            13 -> {
                // マスターキー
                resetBit(wall, 0)
                resetBit(wall, 1)
                drawScene(17)
            }

            14 -> {
                // ピッケル
                drawScene(21)
            }

            15 -> {
                // 人
                drawScene(22)
            }

            16 -> {
                // 花瓶
                drawScene(23)
            }

            17 -> {
                // ランプ
                drawScene(24)
            }

            // Bit 0 is set, not cleared, each time this view is drawn.
            18 -> {
                // 人鬼
                setBit(wall, 0)
                drawScene(25)
            }

            19 -> {
                // 壷
                drawScene(26)
            }

            20 -> {
                // 人型陰
                drawScene(27)
                // Each of bits 0 to 2 that is still clear adds one overlay, 28 to 30; with all
                // three set only 27 remains.
                if (!checkBit(wall, 0)) drawScene(28)
                if (!checkBit(wall, 1)) drawScene(29)
                if (!checkBit(wall, 2)) drawScene(30)
            }

            21 -> {
                // 黒石
                drawScene(31)
            }

            // Clearing bit 0 closes movePlace's exit to room 2; wall 26 below does the same for
            // its exit to room 3.
            22 -> {
                // 右向き石像
                resetBit(wall, 0)
                drawScene(33)
            }

            23 -> {
                // スリット
                drawScene(35)
            }

            24 -> {
                // 紙
                drawScene(36)
            }

            25 -> {
                // ランプ
                drawScene(37)
            }

            26 -> {
                // 左向き石像
                resetBit(wall, 0)
                drawScene(38)
            }

            27 -> {
                // スクリーン
                drawScene(40)
                if (checkBit(wall, 0)) drawScene(165) // little book (on the wall)
            }

            28 -> {
                // メンタ
                resetBit(wall, 0)
                drawScene(42)
            }

            29 -> {
                // リスタ
                drawScene(44)
            }

            // Bits 0 and 1 are cleared on each draw, so movePlace's exit to room 4, which needs
            // bit 1, is shut until that bit is set again. Scene 48 shows while bit 2 is clear.
            30 -> {
                // 手裏剣
                resetBit(wall, 0)
                resetBit(wall, 1)
                drawScene(45)
                if (!checkBit(wall, 2)) drawScene(48)
            }

            31 -> {
                // 半身像
                drawScene(49)
            }

            32 -> {
                // インテリア
                drawScene(50)
            }

            33 -> {
                // 彫刻
                drawScene(51)
            }

            34 -> {
                // ショーケース
                drawScene(52)
            }

            35 -> {
                // ヘビ首
                drawScene(53)
            }

            36 -> {
                // キメラ
                drawScene(54)
            }

            37 -> {
                // 王者像
                drawScene(55)
                if (!checkBit(wall, 0)) {
                    drawScene(56)
                }
            }

            38 -> {
                // 宝石
                drawScene(57)
            }

            39 -> {
                // 犬鳥魚
                drawScene(58)
            }

            40 -> {
                // Unlike most branches, this one keeps bit 0. The choice between 59 and 60, and
                // movePlace's exit to room 13, both carry over between visits.
                if (!checkBit(wall, 0)) drawScene(59) else drawScene(60) // OPEN or CLOSE
            }

            41 -> {
                // カギ
                drawScene(61)
                if (checkBit(wall, 0)) drawScene(62)
            }

            42 -> {
                // 花器
                drawScene(63)
            }

            43 -> {
                // AK-7
                drawScene(64)
            }

            44 -> {
                // Scene 65 is always drawn; 171 is added after it only while bit 0 is clear.
                if (!checkBit(wall, 0)) {
                    drawScene(65) // LAMP
                    drawScene(171) // FLASH LAMP
                } else drawScene(65) // LAMP
            }

            45 -> {
                // スクロール
                drawScene(66)
            }

            46 -> {
                // た魚
                drawScene(67)
            }

            47 -> {
                // シュールな絵
                drawScene(68)
                if (checkBit(wall, 0)) drawScene(160) // scratch & hole
            }

            48 -> {
                // ガイコツ
                drawScene(69)
            }

            49 -> {
                // グレイの首飾り
                resetBit(wall, 0)
                drawScene(70)
            }

            50 -> {
                // 寂の絵
                drawScene(72)
            }

            51 -> {
                // 幽都の少女
                drawScene(73)
            }

            52 -> {
                // スライムの絵
                drawScene(75)
            }

            53 -> {
                // 死生劇場
                drawScene(74)
            }

            54 -> {
                // 姫と騎士
                drawScene(76)
            }

            55 -> {
                // 楔形文字
                resetBit(wall, 0)
                drawScene(77)
            }

            56 -> {
                // 箱
                resetBit(wall, 0)
                drawScene(79)
            }

            57 -> {
                // 門番像
                drawScene(81)
            }

            58 -> {
                // 黄金のトロフィー
                drawScene(82)
            }

            59 -> {
                // 小箱
                drawScene(84)
            }

            60 -> {
                // エーテルの壷
                drawScene(85)
            }

            61 -> {
                // ガイコツ窓
                drawScene(86)
                if (!checkBit(wall, 0)) drawScene(87)
                if (!checkBit(wall, 1)) drawScene(88)
            }

            62 -> {
                // 灰色石像
                drawScene(89)
            }

            63 -> {
                // 魔女の像
                drawScene(90)
            }

            64 -> {
                // オペラ座の首飾り
                drawScene(91)
            }

            65 -> {
                // 新春・子供達と遊ぶ幸村
                drawScene(92)
                // Each overlay needs the one before it: bit 0 adds 93, bit 1 then adds 94, and a
                // clear bit 2 then adds 95. Bits 0 and 1 set with bit 2 clear gives 92, 93, 94,
                // 95; bit 1 alone gives only 92.
                if (checkBit(wall, 0)) {
                    drawScene(93)
                    if (checkBit(wall, 1)) {
                        drawScene(94)
                        if (!checkBit(wall, 2)) drawScene(95)
                    }
                }
            }

            66 -> {
                // 邑・夜
                drawScene(96)
            }

            67 -> {
                resetBit(wall, 0)
                drawScene(97)
            }

            // With bit 0 clear, the view is 99 plus one overlay, 100 to 103, for each of bits 1 to
            // 4 still clear. With bit 0 set it is 104 alone, and movePlace then opens the exit to
            // room 20.
            68 -> {
                // 魔剣
                if (!checkBit(wall, 0)) {
                    drawScene(99)
                    if (!checkBit(wall, 1)) drawScene(100)
                    if (!checkBit(wall, 2)) drawScene(101)
                    if (!checkBit(wall, 3)) drawScene(102)
                    if (!checkBit(wall, 4)) drawScene(103)
                } else drawScene(104)
            }

            69 -> {
                // シグネットリング
                drawScene(105)
            }

            // Clearing bit 0 shuts movePlace's exit from this wall to room 14 until the bit is set
            // again.
            70 -> {
                // 人形の小壷
                resetBit(wall, 0)
                drawScene(106)
            }

            71 -> {
                // す巻メイド
                drawScene(108)
                if (!checkBit(wall, 1)) drawScene(109)
            }

            72 -> {
                // 布地
                drawScene(110)
                if (!checkBit(wall, 0)) drawScene(111)
                if (!checkBit(wall, 1)) drawScene(112)
                // Scenes 177 and 178 are exclusive: 177 shows while bit 2 is clear, otherwise 178
                // shows while bit 3 is clear. For example, bit 2 set with bits 0, 1 and 3 clear
                // gives 110, 111, 112, 178.
                if (!checkBit(wall, 2)) drawScene(177)
                else if (!checkBit(wall, 3)) drawScene(178)
            }

            73 -> {
                resetBit(wall, 0)
                drawScene(113)
            }

            74 -> {
                // 襖
                resetBit(wall, 0)
                // Bit 0 is cleared, but bits 3 to 6 are kept, and each adds its own overlay: 169,
                // 168, 167 and 173, in that order.
                drawScene(115)
                if (checkBit(wall, 3)) drawScene(169) // イ
                if (checkBit(wall, 4)) drawScene(168) // ロ
                if (checkBit(wall, 5)) drawScene(167) // ハ
                if (checkBit(wall, 6)) drawScene(173) // ハコ
            }

            75 -> {
                // 再鉄門
                drawScene(118)
            }

            // Bit 0 clear shows 119 alone; once it is set, 120 is drawn and 121 is added while bit
            // 1 is clear.
            76 -> {
                // 磔木
                if (!checkBit(wall, 0)) drawScene(119) // not exist
                else {
                    drawScene(120)
                    if (!checkBit(wall, 1)) drawScene(121)
                }
            }

            77 -> {
                // タイプライター
                drawScene(122)
            }

            78 -> {
                // ルイス症
                drawScene(123)
            }

            79 -> {
                // 薬品の瓶
                resetBit(wall, 0)
                drawScene(124)
            }

            80 -> {
                // 章子
                resetBit(wall, 0)
                // Bit 0 is cleared and bit 2 is set on every draw of this wall, whatever they held
                // before.
                setBit(wall, 2)
                drawScene(126)
            }

            81 -> {
                // プレートW
                if (!checkBit(wall, 0)) drawScene(129) else drawScene(130)
            }

            82 -> {
                // ガラス製品検分
                drawScene(131)
            }

            83 -> {
                // ブロンズ像
                drawScene(132)
                if (!checkBit(wall, 0)) drawScene(133)
            }

            84 -> {
                // 天鳩
                drawScene(134)
            }

            85 -> {
                // 四大精霊
                drawScene(135)
            }

            86 -> {
                // 冷たい肌
                drawScene(136)
                if (!checkBit(wall, 0)) drawScene(170) // scratch M
                if (!checkBit(wall, 1)) drawScene(172) // hole
            }

            87 -> {
                // マグネットチェア
                drawScene(137)
            }

            88 -> {
                // ハーケン
                drawScene(138)
            }

            89 -> {
                // 国宝宝箱
                drawScene(139)
                // Scene 140 shows while bit 0 is clear. Once bit 0 is set, 141 shows only with bit
                // 1 set, the same bit movePlace needs to leave for room 24.
                if (!checkBit(wall, 0)) drawScene(140)
                else if (checkBit(wall, 1)) drawScene(141)
            }

            90 -> {
                // 進行する植物
                drawScene(142)
            }

            91 -> {
                // 朽ちた植物
                drawScene(143)
            }

            92 -> {
                // 本
                resetBit(wall, 0)
                drawScene(144)
            }

            93 -> {
                // 滝
                if (!checkBit(wall, 0)) drawScene(147) else drawScene(148)
            }

            94 -> {
                // 幻影城
                resetBit(wall, 0)
                drawScene(149)
            }

            95 -> {
                // 巨大鳥
                resetBit(wall, 0)
                drawScene(152)
            }

            96 -> {
                // 弘毅大学
                drawScene(155)
                // Scene 174 shows while bit 0 is clear. Bit 2 then picks the stairs: clear gives
                // 179, set gives 176, plus 175 when bit 1 is set. For example, bits 1 and 2 set
                // with bit 0 clear gives 155, 174, 176, 175.
                if (!checkBit(wall, 0)) drawScene(174)
                if (!checkBit(wall, 2)) drawScene(179) // stairs
                else {
                    drawScene(176) // stairs OPENED
                    if (checkBit(wall, 1)) drawScene(175)
                }
            }

            97 -> {
                // 紅葉像
                drawScene(156)
            }

            98 -> {
                // 男の像
                drawScene(157)
            }

            99 -> {
                // 一ノ目の瓶
                if (!checkBit(wall, 0)) drawScene(158) else drawScene(159)
            }
        }
    }

    /**
     * Returns the wall value the player ends up on, or -1 when this wall and mode give no move.
     * Modes 0 and 1 only turn in place. Any other mode looks up the full wall value in the cases
     * below, which may check bits, set a message and sound, record an ending, or return a wall in
     * another room.
     */
    fun movePlace(wall: Int, mode: Int): Int {
        // Row 0 maps facing f to (f + 3) mod 4 and row 1 maps it to (f + 1) mod 4, giving the two
        // turn directions.
        val nextVec = arrayOf(
            intArrayOf(3, 0, 1, 2),
            intArrayOf(1, 2, 3, 0)
        )
        var wl = -1
        // The step sound and an empty message are set before any case, so every path starts from
        // them, including those returning -1; cases that want another sound or a message set it
        // afterwards.
        myPrm.setMoveSnd(SID.STEP)
        myPrm.clearMsg()

        // The low two bits of a wall value hold the facing; a turn replaces only these bits.
        val curVec = Vec.fromInt(wall and 3)

        // 戻・進（移動）
        if (mode == 0 || mode == 1) {
            // Wall 37 has facing 1: mode 0 gives 36 and mode 1 gives 38.
            wl = (wall and 0xfc) or nextVec[mode][curVec.id]
            return wl
        }

        // 各場所からの移動
        when (wall) {
            // Cases match the full wall value, facing bits included, and destWall reuses that
            // facing. For example, wall 99 has facing 3, so with bit 0 set it returns
            // MyData.getWall(23, facing 3). A case whose condition fails falls through to -1.
            99 -> {
                // 一ノ目の瓶
                if (checkBit(wall, 0)) return destWall(curVec, 23)
            }

            97 -> {
                // 紅葉像
                myPrm.setMsg(R.string.Msg99)
                myPrm.setMoveSnd(SID.WHIP)
                return destWall(curVec, 22)
            }

            93 -> {
                // 滝
                if (checkBit(wall, 0)) return destWall(curVec, 24)
            }

            91 -> {
                // 朽ちた植物
                return destWall(curVec, 21)
            }

            89 -> {
                // 国宝宝箱
                if (checkBit(wall, 1)) {
                    // setBitEE skips a bit that is already set, so the event point for bit 2 is
                    // counted only the first time this exit is taken.
                    if (!checkBit(wall, 2)) setBitEE(wall, 2)
                    myPrm.setMsg(R.string.Msg98)
                    myPrm.setMoveSnd(SID.WHIP)
                    return destWall(curVec, 24)
                }
            }

            87 -> {
                // マグネットチェア
                return destWall(curVec, 20)
            }

            85 -> {
                // 四大精霊
                return destWall(curVec, 22)
            }

            82 -> {
                // ガラス製品検分
                myPrm.setMsg(R.string.Msg97)
                return destWall(curVec, 17)
            }

            81 -> {
                // The same bit 0 that switches wall 81 between scenes 129 and 130 opens this exit
                // to room 21.
                if (checkBit(wall, 0)) {
                    myPrm.setMsg(R.string.Msg96)
                    return destWall(curVec, 21)
                }
            }

            79 -> {
                // 薬品の瓶
                if (checkBit(wall, 0)) return destWall(curVec, 18)
            }

            78 -> {
                // ルイス症
                return destWall(curVec, 16)
            }

            75 -> {
                // 再鉄門
                return destWall(curVec, 17)
            }

            73 -> {
                if (checkBit(wall, 0)) return destWall(curVec, 19)
            }

            70 -> {
                // 人形の小壷
                if (checkBit(wall, 0)) {
                    myPrm.setMsg(R.string.Msg95)
                    return destWall(curVec, 14)
                }
            }

            69 -> {
                // シグネットリング
                return destWall(curVec, 18)
            }

            68 -> {
                // 魔剣
                if (checkBit(wall, 0)) {
                    myPrm.setMsg(R.string.Msg94)
                    return destWall(curVec, 20)
                }
            }

            66 -> {
                // 邑・夜
                myPrm.setMsg(R.string.Msg93)
                return destWall(curVec, 4)
            }

            64 -> {
                // オペラ座の首飾り
                return destWall(curVec, 19)
            }

            63 -> {
                // 魔女の像
                return destWall(curVec, 14)
            }

            // Ends the game with end number 4 and returns -1, so this move produces no wall.
            58 -> {
                // 黄金のトロフィー
                gotoEnd(4)
                myPrm.setMoveSnd(SID.ENDING1)
                return -1
            }

            57 -> {
                // 門番像
                return destWall(curVec, 15)
            }

            56 -> {
                // 箱
                if (checkBit(wall, 0)) {
                    myPrm.setMsg(R.string.Msg92)
                    return destWall(curVec, 17)
                }
            }

            55 -> {
                // 楔形文字
                if (checkBit(wall, 0)) return destWall(curVec, 12)
            }

            52 -> {
                // スライムの絵
                myPrm.setMsg(R.string.Msg91)
                myPrm.setMoveSnd(SID.STAIRS)
                return destWall(curVec, 10)
            }

            51 -> {
                // 幽都の少女
                return destWall(curVec, 11)
            }

            49 -> {
                // グレイの首飾り
                if (checkBit(wall, 0)) return destWall(curVec, 13)
            }

            47 -> {
                // シュールな絵
                if (checkBit(wall, 0)) {
                    myPrm.setMsg(R.string.Msg90)
                    myPrm.setMoveSnd(SID.WHIP)
                    return destWall(curVec, 8)
                }
            }

            45 -> {
                // スクロール
                return destWall(curVec, 12)
            }

            42 -> {
                // 花器
                return destWall(curVec, 7)
            }

            40 -> {
                if (checkBit(wall, 0)) {
                    myPrm.setMsg(R.string.Msg89)
                    myPrm.setMoveSnd(SID.STAIRS)
                    return destWall(curVec, 13)
                }
            }

            39 -> {
                // 犬鳥魚
                return destWall(curVec, 8)
            }

            35 -> {
                // ヘビ首
                myPrm.setMsg(R.string.Msg88)
                myPrm.setMoveSnd(SID.WHIP)
                return destWall(curVec, 11)
            }

            33 -> {
                // 彫刻
                return destWall(curVec, 9)
            }

            31 -> {
                // 半身像
                return destWall(curVec, 6)
            }

            30 -> {
                // 手裏剣
                if (checkBit(wall, 1)) {
                    myPrm.setMsg(R.string.Msg87)
                    return destWall(curVec, 4)
                }
            }

            28 -> {
                // メンタ
                if (checkBit(wall, 0)) {
                    myPrm.setMsg(R.string.Msg86)
                    return destWall(curVec, 10)
                }
            }

            27 -> {
                // スクリーン
                return destWall(curVec, 5)
            }

            26 -> {
                // 左向き石像
                if (checkBit(wall, 0)) return destWall(curVec, 3)
            }

            25 -> {
                // ランプ
                return destWall(curVec, 7)
            }

            22 -> {
                // 右向き石像
                if (checkBit(wall, 0)) return destWall(curVec, 2)
            }

            21 -> {
                // 黒石
                return destWall(curVec, 6)
            }

            18 -> {
                // 人鬼
                myPrm.setMsg(R.string.Msg85)
                return destWall(curVec, 16)
            }

            16 -> {
                // 花瓶
                return destWall(curVec, 7)
            }

            12 -> {
                // パズル
                if (checkBit(wall, 0)) return destWall(curVec, 6)
            }

            8 -> {
                // 柵
                if (checkBit(wall, 0)) return destWall(curVec, 5)
            }

            // Wall 6 has no exit. The first move sets bit 0 and shows Msg100. The next move finds
            // bit 0 still set, since drawInitWall leaves it alone, and records end 1 with the
            // stairs sound. Both moves return -1.
            6 -> {
                if (!checkBit(wall, 0)) {
                    setBit(wall, 0)
                    myPrm.setMsg(R.string.Msg100)
                } else {
                    gotoEnd(1) // ゲームエンド
                    myPrm.setMoveSnd(SID.STAIRS)
                }
            }

            4 -> {
                // 水道管
                if (checkBit(wall, 0)) {
                    myPrm.setMsg(R.string.Msg84)
                    return destWall(curVec, 3)
                }
            }
        }
        // Still -1 at this point for wall 6, for any wall without a case, and for any case whose
        // bit check failed.
        return wl
    }
}
