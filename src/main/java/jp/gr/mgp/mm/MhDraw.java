/*
 * Drives the room walls of the game. draw_init_wall fills the shared scene list in UserData with a
 * base picture plus overlay pictures for one wall, and move_place turns a key press into the next
 * wall code. A wall code packs a place number above a two-bit facing, so 0x4 to 0x7 are the four
 * faces of place 1. Per-wall progress lives as bits in UserData.StateFlag, indexed by wall code.
 * Drawing a wall may reset or set some of those bits, and moving often depends on one of them. The
 * caller reads get_move_sound after each move_place to pick the sound for that move.
 */
package jp.gr.mgp.mm;

public class MhDraw {
    /**
     * Sound number chosen by the last move_place call. Every call resets it to SID_STEP before a
     * case may change it.
     */
    int move_sound;
    /**
     * Shared game state holding DrawScene, StateFlag, the message area, EventPt and GameEnd; this
     * class writes into it rather than keeping its own copies.
     */
    CUserData UserData;
    MhDraw(CUserData ud){
        UserData=ud;
    }
    
    /**
     * Meaningful only after move_place; it keeps the previous move's value until the next call
     * resets it, and before any call it is 0, the int default.
     */
    public int get_move_sound(){
        return move_sound;
    }

    /**
     * Any negative number clears the list, not only -1: draw_scene(-5) also calls set_scene(-1).
     * Numbers from zero up are appended in call order, so overlays added after a base picture
     * follow it in DrawScene.
     */
    void draw_scene(int SceneNum){
        if (SceneNum<0){      // シーン番号の初期化（-1）ならば、シーンの初期化。
            set_scene(-1);
        }else{                // シーン番号が０以上ならば、シーンの描画。
            set_scene(SceneNum);
        }
    }
    
    
    void set_scene(int scene){
        if (scene==-1){	// シーン番号=-1: シーンの初期化。
            // Clearing writes 0 to every slot, because a 0 slot is what the add branch looks for
            // as free.
            for(int i=0;i<CUserData.MAX_DRAW_SCENE;i++){
                UserData.DrawScene[i]=0;
            }
        }else{		// シーン番号>=0: 最初の空きスロットにシーンを追加。
             int i=0;
             // Linear scan for the first 0 slot; within this class slots are only filled in order
             // and cleared all together, so the used slots stay at the front.
             for (i=0;i<CUserData.MAX_DRAW_SCENE;i++){
                 if (UserData.DrawScene[i]==0){
                     break;
                 }
             }
             // i is MAX_DRAW_SCENE only when no free slot was found.
             if (i<CUserData.MAX_DRAW_SCENE){
                 // When all MAX_DRAW_SCENE slots are taken, the scene is dropped with no error, so
                 // a wall with more overlays than free slots loses the last ones.
                 UserData.DrawScene[i]=scene;
             }
        }
    }
    /**
     * Sets bit pos of the wall's flag word. The mask is an int, so Java uses only the low five
     * bits of pos, and pos 32 acts as pos 0.
     */
    void set_bit(int wall,int pos){
        UserData.StateFlag[wall] |= 0x1<<pos;
    }
    void reset_bit(int wall,int pos){
        // Clears bit pos and leaves the other bits of the same wall's word unchanged.
        UserData.StateFlag[wall] &= ~(0x1<<pos);
    }
    boolean check_bit(int wall,int pos){
        // True when bit pos is set. & binds looser than <<, so this tests the shifted mask; for
        // example, pos 2 tests 0x4.
        return (UserData.StateFlag[wall] & 0x1<<pos)!=0;
    }
    
    /**
     * Rebuilds the scene list for one wall. The list is cleared first, and then the base picture
     * and any overlays chosen by that wall's StateFlag bits are appended. Some cases reset a bit
     * before drawing, so a door or lid shown closed here is closed again each time the wall is
     * redrawn, and move_place then waits for other code to set it again.
     */
    void draw_init_wall(int wall){
	// Without this clear, the new wall's scenes would be appended after the old wall's.
	draw_scene(-1); // 現在のシーンを初期化

	// Only codes 0x4 to 0x63 have cases; any other code leaves the list empty, so nothing is
	// drawn.
	switch(wall){
            case 0x4:    // 上向き壁面(上から見た時に手前からナビゲートルームに入る場合)
                // Because the bit is cleared before drawing, wall 0x4 always starts with its door
                // closed, and move_place on 0x4 moves only once bit 0 is set again.
                reset_bit(wall,0);  // 扉：閉
                draw_scene(2);      // 扉だけ描き足す。
                break;
            case 0x5:    // 左向き壁面
                draw_scene(4);
                break;
            case 0x6:    // 右向き壁面
                draw_scene(5);
                break;
            case 0x7:    // 下向き壁面(メモリーキューブの前)
                draw_scene(6);
                break;
            case 0x8:    // 上向き壁面(上から見た時に奥からナビゲートルームに入る場合)
                reset_bit(wall,0);  // 扉：閉
                draw_scene(7);      // 扉だけ描き足す。
                break;
            case 0x9:    // 左向き壁面
                draw_scene(13);
                // Scene 11 shows only while bit 0 is clear, so setting the bit removes it on the
                // next redraw.
                if (!check_bit(wall,0)) draw_scene(11);   // 扉
                break;
            case 0xa:    // 右向き壁面
                reset_bit(wall,0);  // 扉：閉
                draw_scene(9);      // 扉のみ描き足す
                break;
            case 0xb:    // 下向き壁面
                draw_scene(14);
                // Scenes 161, 162 and 163 each follow their own bit (0, 1 and 2). With flags 0x5,
                // the list becomes 14, 161, 163, 164.
                if (check_bit(wall,0)) draw_scene(161); // 額縁
                if (check_bit(wall,1)) draw_scene(162); // 電話機
                // Scene 164 depends on two bits: it is added only when bit 2 is set and bit 3 is
                // clear. With bit 2 clear, neither 163 nor 164 appears.
                if (check_bit(wall,2)) {
                    draw_scene(163);        // 絵画とカギ
                    if (!check_bit(wall,3)) draw_scene(164);    // 煙草の吸殻
                }
                break;
            case 0xc:    // 上向き壁面(上から見た時に奥からアグリーメントルームに入る場合)
                reset_bit(wall,0);  // 扉：閉
                draw_scene(15);      // 扉のみ描き足す
                break;
            case 0xd:    // 左向き壁面
                reset_bit(wall,0);  // 本棚：閉
                reset_bit(wall,1);  // ホルダー：閉
                draw_scene(17);      // 本棚、ホルダー
                break;
            case 0xe:    // 右向き壁面
                draw_scene(21); // 配電盤のみ
                break;
            case 0xf:    // 下向き壁面(モニター室の前)
                draw_scene(22);
                break;
            case 0x10:    // 上向き壁面(上から見た時に手前からアグリーメントルームに入る場合)
                draw_scene(23);
                break;
            case 0x11:    // 左向き壁面
                draw_scene(24);
                break;
            case 0x12:    // 右向き壁面
                // This wall sets bit 0 rather than clearing it, and move_place on 0x12 moves
                // without checking any bit.
                set_bit(wall,0);  // コンソール：開
                draw_scene(25);
                break;
            case 0x13:    // 下向き壁面
                draw_scene(26);
                break;
            case 0x14:    // 上向き壁面(上から見た時に奥からモニタールームに入る場合)
                draw_scene(27);
                // Scenes 28, 29 and 30 each have their own bit, so they can vanish independently.
                // With flags 0x5, only 29 remains.
                if (!check_bit(wall,0)) draw_scene(28);
                if (!check_bit(wall,1)) draw_scene(29);
                if (!check_bit(wall,2)) draw_scene(30);
                break;
            case 0x15:    // 左向き壁面
                draw_scene(31);
                break;
            case 0x16:    // 右向き壁面
                reset_bit(wall,0);  // パネル・フタ：閉
                draw_scene(33);
                break;
            case 0x17:    // 下向き壁面(第3エレベーター前)
                draw_scene(35);
                break;
            case 0x18:    // 上向き壁面(上から見た時に奥からセキュリティールームに入る場合)
                draw_scene(36);
                break;
            case 0x19:    // 左向き壁面
                draw_scene(37);
                break;
            case 0x1a:    // 右向き壁面
                reset_bit(wall,0);
                draw_scene(38);
                break;
            case 0x1b:    // 下向き壁面(サブコンピュータ室の前)
                draw_scene(40);     // ロボットのあたまのみ
                // Overlay 165 appears only while bit 0 is set, the opposite sense from walls 0x9
                // and 0x25, where the overlay shows while the bit is clear.
                if (check_bit(wall,0)) draw_scene(165); // タイプライター
                break;
            case 0x1c:    // 上向き壁面(上から見た時に奥からサブコンピュータ室に入る場合)
                reset_bit(wall,0);  // モニター：壊れている
                draw_scene(42);
                break;
            case 0x1d:    // 左向き壁面
                draw_scene(44);
                break;
            case 0x1e:    // 右向き壁面
                // Bits 0 and 1 are cleared on every redraw, and move_place on 0x1e needs bit 1, so
                // that move works only after bit 1 is set again; bit 2 is left as it was.
                reset_bit(wall,0);  // ロボットのかお・からだ：未セット
                reset_bit(wall,1);  // ロボットのさか   ：未セット
                draw_scene(45);
                if (!check_bit(wall,2)) draw_scene(48); // ぽちっとな
                break;
            case 0x1f:    // 下向き壁面(第2エレベーター前)
                draw_scene(49);
                break;
            case 0x20:    // 上向き壁面(上から見た時に奥からメインコンピュータ室に入る場合)
                draw_scene(50);
                break;
            case 0x21:    // 左向き壁面
                draw_scene(51);
                break;
            case 0x22:    // 右向き壁面
                draw_scene(52);
                break;
            case 0x23:    // 下向き壁面
                draw_scene(53);
                break;
            case 0x24:    // 上向き壁面(上から見た時に奥からトレーニングルームに入る場合)
                draw_scene(54);
                break;
            case 0x25:    // 左向き壁面
                draw_scene(55);
                // Overlay 56 shows while bit 0 is clear. Wall 0x25 has an empty move_place case,
                // so this bit changes only the picture in this class.
                if (!check_bit(wall,0)) draw_scene(56); // カギのかかった扉
                break;
            case 0x26:    // 右向き壁面
                draw_scene(57);
                break;
            case 0x27:    // 下向き壁面(第1エレベーター前)
                 draw_scene(58);
                 break;
            case 0x28:    // 上向き壁面(上から見た時に奥からケンカルームに入る場合)
                // Exactly one of scenes 59 and 60 is drawn, chosen by bit 0. move_place on 0x28
                // also needs bit 0 to move to place 13.
                if (check_bit(wall,0)) draw_scene(60); // 時計
                else                   draw_scene(59); // ドット絵
                break;
            case 0x29:    // 左向き壁面
                draw_scene(61);
                if (check_bit(wall,0)) draw_scene(62); // 声が聞こえる扉
                break;
            case 0x2a:    // 右向き壁面
                draw_scene(63);
                break;
            case 0x2b:    // 下向き壁面
                draw_scene(64);
                break;
            case 0x2c:    // 上向き壁面(上から見た時に奥からデミタスルームに入る場合)
                draw_scene(65);
                if (!check_bit(wall,0)) draw_scene(171); // 隠し紙
                break;
            case 0x2d:    // 左向き壁面
                draw_scene(66);
                break;
            case 0x2e:    // 右向き壁面
                draw_scene(67);
                break;
            case 0x2f:    // 下向き壁面(ドレスルームの前)
                draw_scene(68);
                // Scene 160 follows bit 0, the same bit move_place on 0x2f checks before moving to
                // place 8.
                if (check_bit(wall,0)) draw_scene(160);
                break;
            case 0x30:    // 上向き壁面(上から見た時に奥からドレスルームに入る場合)
                draw_scene(69);
                break;
            case 0x31:    // 左向き壁面
                // Closed on every redraw; move_place on 0x31 moves to place 13 only once bit 0 is
                // set again.
                reset_bit(wall,0);  // タンクケース：閉
                draw_scene(70);     // タンクケースのみ
                break;
            case 0x32:    // 右向き壁面
                draw_scene(72);
                break;
            case 0x33:    // 下向き壁面
                draw_scene(73);
                break;
            case 0x34:    // 上向き壁面(上から見た時に手前からクリエイトルームに入る場合)
                draw_scene(75);
                break;
            case 0x35:    // 左向き壁面
                draw_scene(74);
                break;
            case 0x36:    // 右向き壁面
                draw_scene(76);
                break;
            case 0x37:    // 下向き壁面(ゲーム室の前)
                // Bit 0 is cleared on redraw, and move_place on 0x37 needs it to move to place 12.
                reset_bit(wall,0);  // イジェクトボタン：オフ
                draw_scene(77);
                break;
            case 0x38:    // 上向き壁面(上から見た時に奥からクリエイトルームに入る場合)
                reset_bit(wall,0);  // タンクケース：閉
                draw_scene(79);
                break;
            case 0x39:    // 左向き壁面
                draw_scene(81);
                break;
            case 0x3a:    // 右向き壁面
                draw_scene(82);
                break;
            case 0x3b:    // 下向き壁面(サービスルームの前)
                draw_scene(84);
                break;
            case 0x3c:    // 上向き壁面(上から見た時に奥からサービスルームに入る場合)
                draw_scene(85);
                break;
            case 0x3d:    // 左向き壁面
                draw_scene(86);
                if (!check_bit(wall,0)) draw_scene(87); // シャワー
                if (!check_bit(wall,1)) draw_scene(88); // コスチュームの山
                break;
            case 0x3e:    // 右向き壁面
                draw_scene(89);
                break;
            case 0x3f:    // 下向き壁面
                draw_scene(90);
                break;
            case 0x40:    // 上向き壁面(上から見た時に手前からゲームルームに入る場合)
                draw_scene(91);
                break;
            case 0x41:    // 左向き壁面
                draw_scene(92);
                // The tests are nested: 93 needs bit 0, 94 needs bits 0 and 1, and 95 needs bits 0
                // and 1 set with bit 2 clear. With flags 0x3 all of 93, 94 and 95 are drawn; with
                // 0x2 only 92 is.
                if (check_bit(wall,0)) {
                    draw_scene(93); // ランプ青
                    if (check_bit(wall,1)) {
                        draw_scene(94);
                        if (!check_bit(wall,2)) draw_scene(95); // カギ付きの扉
                    }
                }
                break;
            case 0x42:    // 右向き壁面
                draw_scene(96);
                break;
            case 0x43:    // 下向き壁面
                // Reset on each redraw, though no bit of 0x43 is read anywhere in this class.
                reset_bit(wall,0);  // タンク：かせき
                draw_scene(97);     // 大きいタンク
                break;
            case 0x44:    // 上向き壁面(上から見た時に奥からイヴのルームに入る場合)
                // While bit 0 is clear, scene 99 and its overlays are drawn and the inner break
                // leaves the switch. Only with bit 0 set does control reach scene 104, which then
                // replaces them all.
                if (!check_bit(wall, 0)) { // ポスター
                    draw_scene(99); // 壁面
                    if(!check_bit(wall,1)) draw_scene(100); // テレビ黒
                    if(!check_bit(wall,2)) draw_scene(101); // ベッド黒
                    if(!check_bit(wall,3)) draw_scene(102); // ＢＧＭ黒
                    if (!check_bit(wall, 4)) draw_scene(103); // べっどの上に置いてあるすけすけフェロモン液
                                           break;
                }
                draw_scene(104); // 裸のポスター
                break;
            case 0x45:    // 左向き壁面
                draw_scene(105);
                break;
            case 0x46:    // 右向き壁面
                // move_place on 0x46 needs bit 0, so clearing it here blocks that move until the
                // bit is set again.
                reset_bit(wall,0);
                draw_scene(106);
                break;
            case 0x47:    // 下向き壁面
                draw_scene(108); // テレビ画面
                // Only bit 1 is tested for this wall; bit 0 is never read for 0x47.
                if (!check_bit(wall,1)) draw_scene(109); // ショート
                break;
            case 0x48:    // 上向き壁面(上から見た時に手前からナイショ・ルームに入る場合)
                draw_scene(110);
                if (!check_bit(wall,0)) draw_scene(111); // テレビ画面
                if (!check_bit(wall,1)) draw_scene(112); // 音量カーソル
                // Scenes 177 and 178 exclude each other: 177 shows while bit 2 is clear, 178 only
                // when bit 2 is set and bit 3 is clear, and neither shows when both bits are set.
                if (!check_bit(wall,2)) draw_scene(177);
                 else if (!check_bit(wall,3)) draw_scene(178);
                break;
            case 0x49:    // 左向き壁面
                reset_bit(wall,0);  // チェスト：閉
                draw_scene(113);    // チェストのみ
                break;
            case 0x4a:    // 右向き壁面
                reset_bit(wall,0);  // 本：まだ書かれていない
                draw_scene(115);     // 書斎ルーム
                // The four tool overlays use bits 3 to 6 and ignore bit 0, which was just reset,
                // so clearing bit 0 does not hide them.
                if (check_bit(wall,3)) draw_scene(169); // 羽ペン
                if (check_bit(wall,4)) draw_scene(168); // のみ
                if (check_bit(wall,5)) draw_scene(167); // 絵筆
                if (check_bit(wall,6)) draw_scene(173); // ハサミ
                break;
            case 0x4b:    // 下向き壁面(オフィスの前)
                draw_scene(118);
                break;
            case 0x4c:    // 上向き壁面(上から見た時に奥からライブラリに入る場合)
                // Bit 0 picks scene 119 or 120; the door overlay 121 is tested only in the 120
                // branch.
                if (!check_bit(wall,0)) {
                    draw_scene(119); // 本
                }
                else{
                     draw_scene(120); // 本がない部分
                    if (!check_bit(wall,1)) draw_scene(121); // カギのかかった扉
                }
                break;
            case 0x4d:    // 左向き壁面
                draw_scene(122);
                break;
            case 0x4e:    // 右向き壁面
                draw_scene(123);
                break;
            case 0x4f:    // 下向き壁面
                // move_place on 0x4f moves to place 18 only when bit 0 is set, and this redraw
                // clears it.
                reset_bit(wall,0);  // 曼荼羅：オン
                 draw_scene(124);     // 曼荼羅
                 break;
            case 0x50:    // 上向き壁面(上から見た時に奥からトレーニングルームに入る場合)
                reset_bit(wall,0);  // 本：トラップオン
                // Bit 2 is set and bit 0 cleared on every redraw of 0x50, so both bits hold the
                // same values each time this wall is shown.
                set_bit  (wall,2);  // カードロック解除：中のもの出現
                draw_scene(126);     // 本が奥に入ったときのイベント済み図
                break;
            case 0x51:    // 左向き壁面
                // Bit 0 picks scene 129 or 130 and also gates the move from 0x51 to place 21.
                if (check_bit(wall,0)) draw_scene(130); // 音楽盤が外れているイベント済み図
                else                   draw_scene(129); // 音楽盤が下がっているイベント済み図
                break;
            case 0x52:    // 右向き壁面
                draw_scene(131);
                break;
            case 0x53:    // 下向き壁面(ＳＦくらしいつくり＠の前)
                draw_scene(132);
                if (!check_bit(wall,0)) draw_scene(133); // 帯止め
                break;
            case 0x54:    // 上向き壁面(＠の上から見た時に奥からサテライトルームに入る場合)
                draw_scene(134);
                break;
            case 0x55:    // 左向き壁面
                draw_scene(135);
                break;
            case 0x56:    // 右向き壁面
                draw_scene(136);
                if (!check_bit(wall,0)) draw_scene(170); // たべかけのケーキ
                if (!check_bit(wall,1)) draw_scene(172); // 封筒のかたまり
                break;
            case 0x57:    // 下向き壁面(第４エレベーター前)
                draw_scene(137);
                break;
            case 0x58:    // 上向き壁面(上から見た時に奥からフランチャイズルームに入る場合)
                draw_scene(138);
                break;
            case 0x59:    // 左向き壁面
                draw_scene(139);
                if (!check_bit(wall,0)) draw_scene(140); // オマケ
                else if (check_bit(wall,1)) draw_scene(141); // 紙の束に括られた紐
                break;
            case 0x5a:    // 右向き壁面
                draw_scene(142);
                break;
            case 0x5b:    // 下向き壁面(セレモニールームの前)
                draw_scene(143);
                break;
            case 0x5c:    // 上向き壁面(上から見た時に奥からセレモニールームに入る場合)
                // Bit 0 is reset here, but no code in this class reads the bits of 0x5c.
                reset_bit(wall,0);  // パネル：閉
                draw_scene(144);     // パネルケースのみ
                break;
            case 0x5d:    // 左向き壁面
                // Bit 0 picks scene 147 or 148; move_place on 0x5d moves to place 24 only when it
                // is set.
                if (check_bit(wall,0)) draw_scene(148); // 電話
                else                   draw_scene(147); // 電話切ってない
                break;
            case 0x5e:    // 右向き壁面
                reset_bit(wall,0);  // 開閉スイッチを開けている
                 draw_scene(149);     // 開閉スイッチ
                 break;
            case 0x5f:    // 下向き壁面(ワイドスクリーンルームの前)
                reset_bit(wall,0);  // かがみ：オフ
                 draw_scene(152);     // テレビ画面
                 break;
            case 0x60:    // 上向き壁面(上から見た時に奥からワイドスクリーンルームに入る場合)
                draw_scene(155);
                if (!check_bit(wall,0)) draw_scene(174); // 耳かき
                // Bit 2 chooses scene 179 or 176, and 175 is added on top of 176 only when bit 1
                // is also set.
                if (!check_bit(wall,2)) {
                    draw_scene(179);
                }
                 else {
                     draw_scene(176); // 忍法書
                    if (check_bit(wall,1)) draw_scene(175); // 忍法書開示
                }
                 break;
            case 0x61:    // 左向き壁面
                draw_scene(156);
                break;
            case 0x62:    // 右向き壁面
                draw_scene(157);
                break;
            case 0x63:    // 下向き壁面(「おしぎりカンパニー」入口)
                // One of scenes 158 or 159 is drawn, chosen by bit 0; move_place on 0x63 uses the
                // same bit to allow the move to place 23.
                if (check_bit(wall,0)) draw_scene(159); // まっしろコーナー
                else                   draw_scene(158); // 書かれている
                 break;
            default:
                break;
        }
    }

    /**
     * Builds a wall code from a place number and a facing, keeping only the facing's low two bits.
     * Example: destWall(2,16) = (16<<2)|2 = 0x42. The largest place used here is 24, which gives codes
     * 0x60 to 0x63.
     */
    int destWall(int vec,int x){
        return ((x<<2) | (vec&0x03));
    }

    /**
     * Returns the wall code to show after key, or -1 when there is no move. Keys 0 and 1 turn
     * within the same place. Any other key tries to go through the current wall, which succeeds
     * only in cases that assign next, often after checking a StateFlag bit. The facing is kept
     * across a move, so leaving place 1 facing up (0x4) lands on place 3 facing up (0xc).
     */
    int move_place(int wall, int key){
        // -1 is the no-move result the caller gets for blocked keys and for the game-ending wall.
        int next = -1;
        // Row 0 steps the facing down by one and row 1 steps it up by one, modulo 4, so keys 0 and
        // 1 undo each other: facing 2 gives 1 with key 0 and 3 with key 1.
        int[][] rotate={{3, 0, 1, 2},{1, 2, 3, 0}};
        move_sound = CUserData.SID_STEP; // 移動音
        // The message area is cleared on every call, including turns and blocked moves, so a
        // message stays only if a case below writes one.
        UserData.disp_mes_cls();
        // vec is taken from the entry wall, so the rotation and every destWall call use the facing
        // the player had before this key.
        int vec = wall & 0x03;
        if ((key==0)|| (key==1)){ // 向きの回転
            vec=rotate[key][vec];
            // The place bits are kept and only the facing is replaced: wall 0x12 with key 0 gives
            // vec 1 and next 0x11. The 0xfc mask keeps places up to 63, and the walls here go only
            // to place 24.
            next = ((wall & 0xfc)| (vec&0x03));
        }else{
            // Walls without a case, and cases without an assignment, leave next at -1. No
            // StateFlag bit is changed in this switch except in case 0x59.
            switch(wall){
                case 0x4: // 上向き壁面--------------------------
                    // The door bit that draw_init_wall clears for 0x4 must be set again before
                    // this move, and the message is shown only when the move happens.
                    if (check_bit(wall,0)) {      // 扉
                        UserData.disp_mes(R.string.Msg84);
                        next = destWall(vec,3); // ナビゲートルーム
                    }
                    break;
                case 0x5: // 左向き壁面--------------------------
                    break;
                case 0x6: // 右向き壁面--------------------------
                    // Wall 0x6 shows a message but leaves next at -1, so the player stays where
                    // they are.
                    UserData.disp_mes(R.string.Msg100);
                    break;
                case 0x7: // 下向き壁面--------------------------
                    break;
                case 0x8: // 上向き壁面--------------------------
                    if (check_bit(wall,0)) {      // 扉
                        next = destWall(vec,5); // アグリーメント
                    }
                    break;
                case 0x9: // 左向き壁面--------------------------
                    break;
                case 0xa: // 右向き壁面--------------------------
                    break;
                case 0xb: // 下向き壁面--------------------------
                    break;
                case 0xc: // 上向き壁面--------------------------
                    if (check_bit(wall,0)) {      // 扉
                        next = destWall(vec,6); // モニタールーム
                    }
                    break;
                case 0xd: // 左向き壁面--------------------------
                    break;
                case 0xe: // 右向き壁面--------------------------
                    break;
                case 0xf: // 下向き壁面--------------------------
                    break;
                case 0x10: // 上向き壁面---------------------------
                    // Moves from 0x10 with no bit check; vec is 0 here, so next is destWall(0,7) =
                    // 0x1c.
                    next = destWall(vec,7); // セキュリティールーム
                    break;
                case 0x11: // 左向き壁面---------------------------
                    break;
                case 0x12: // 右向き壁面---------------------------
                    UserData.disp_mes(R.string.Msg85);
                    next = destWall(vec,16); // トレーニングルーム
                    break;
                case 0x13: // 下向き壁面---------------------------
                    break;
                case 0x14: // 上向き壁面---------------------------
                    break;
                case 0x15: // 左向き壁面---------------------------
                    next = destWall(vec,6); // モニタールーム
                    break;
                case 0x16: // 右向き壁面---------------------------
                    if (check_bit(wall,0)) {      // 扉
                        next = destWall(vec,2); // ナビゲートルーム
                    }
                    break;
                case 0x17: // 下向き壁面---------------------------
                    break;
                case 0x18: // 上向き壁面---------------------------
                    break;
                case 0x19: // 左向き壁面---------------------------
                    next = destWall(vec,7); // セキュリティールーム
                    break;
                case 0x1a: // 右向き壁面---------------------------
                    // Bit 0 of 0x1a is cleared by each redraw, so this move waits until the bit is
                    // set again.
                    if (check_bit(wall,0)) {
                        next = destWall(vec,3); // ナビゲートルーム
                    }
                    break;
                case 0x1b: // 下向き壁面---------------------------
                    next = destWall(vec,5); // アグリーメント
                    break;
                case 0x1c: // 上向き壁面---------------------------
                    if (check_bit(wall,0)) {
                        UserData.disp_mes(R.string.Msg86);
                        next = destWall(vec,10); // サブコンピュータ
                    }
                    break;
                case 0x1d: // 左向き壁面---------------------------
                    break;
                case 0x1e: // 右向き壁面---------------------------
                    // Needs bit 1, which draw_init_wall clears each time 0x1e is drawn.
                    if (check_bit(wall,1)){ // さか
                        UserData.disp_mes(R.string.Msg87);
                        next = destWall(vec,4); // ナビゲーションルーム
                    }
                    break;
                case 0x1f: // 下向き壁面---------------------------
                    next = destWall(vec,6); // モニタールーム
                    break;
                case 0x20: // 上向き壁面---------------------------
                    break;
                case 0x21: // 左向き壁面---------------------------
                    next = destWall(vec,9); // メインコンピュータ
                    break;
                case 0x22: // 右向き壁面---------------------------
                    break;
                case 0x23: // 下向き壁面---------------------------
                    UserData.disp_mes(R.string.Msg88);
                    // SID_WHIP replaces the default SID_STEP for this move only, because the next call
                    // resets it.
                    move_sound = CUserData.SID_WHIP;
                    next = destWall(vec,11); // トレーニングルーム
                    break;
                case 0x24: // 上向き壁面---------------------------
                    break;
                case 0x25: // 左向き壁面---------------------------
                    break;
                case 0x26: // 右向き壁面---------------------------
                    break;
                case 0x27: // 下向き壁面---------------------------
                    next = destWall(vec,8); // サービスルーム
                    break;
                case 0x28: // 上向き壁面---------------------------
                    if (check_bit(wall,0)) {      // 中
                        UserData.disp_mes(R.string.Msg89);
                        // SID_STAIRS replaces the default step sound for this move only.
                        move_sound = CUserData.SID_STAIRS;
                        next = destWall(vec,13); // デミタスルーム
                    }
                    break;
                case 0x29: // 左向き壁面---------------------------
                    break;
                case 0x2a: // 右向き壁面---------------------------
                    next = destWall(vec,7); // セキュリティールーム
                    break;
                case 0x2b: // 下向き壁面---------------------------
                    break;
                case 0x2c: // 上向き壁面---------------------------
                    break;
                case 0x2d: // 左向き壁面---------------------------
                    next = destWall(vec,12); // セキュリティールーム
                    break;
                case 0x2e: // 右向き壁面---------------------------
                    break;
                case 0x2f: // 下向き壁面---------------------------
                    if (check_bit(wall,0)) {      // 扉
                        UserData.disp_mes(R.string.Msg90);
                        move_sound = CUserData.SID_WHIP;
                        next = destWall(vec,8); // サービスルーム
                    }
                    break;
                case 0x30: // 上向き壁面---------------------------
                    break;
                case 0x31: // 左向き壁面---------------------------
                    if (check_bit(wall, 0)) {
                        next = destWall(vec,13);
                    }
                    break;
                case 0x32: // 右向き壁面---------------------------
                    break;
                case 0x33: // 下向き壁面---------------------------
                    next = destWall(vec,11); // トレーニングルーム
                    break;
                case 0x34: // 上向き壁面---------------------------
                    UserData.disp_mes(R.string.Msg91);
                    move_sound = CUserData.SID_STAIRS;
                    next = destWall(vec,10); // サブコンピュータ
                    break;
                case 0x35: // 左向き壁面---------------------------
                    break;
                case 0x36: // 右向き壁面---------------------------
                    break;
                case 0x37: // 下向き壁面---------------------------
                    if (check_bit(wall,0)) {
                         next = destWall(vec,12); // セキュリティールーム
                    }
                    break;
                case 0x38: // 上向き壁面---------------------------
                    // draw_init_wall closes this door on each redraw of 0x38, so the move to place
                    // 17 needs bit 0 to be set again.
                    if (check_bit(wall,0)) { // 扉
                        UserData.disp_mes(R.string.Msg92);
                         next = destWall(vec,17); // メモリーキューブ
                    }
                    break;
                case 0x39: // 左向き壁面---------------------------
                    next = destWall(vec,15); // ドレスルーム
                    break;
                case 0x3a: // 右向き壁面---------------------------
                    UserData.disp_mes(R.string.MsgBadEnd);
                    // This case ends the game and leaves next at -1, so the caller gets no next
                    // wall. SID_ENDING1 replaces the move sound.
                    UserData.GameEnd = 1;
                    move_sound = CUserData.SID_ENDING1;
                    break;
                case 0x3b: // 下向き壁面---------------------------
                    break;
                case 0x3c: // 上向き壁面---------------------------
                    break;
                case 0x3d: // 左向き壁面---------------------------
                    break;
                case 0x3e: // 右向き壁面---------------------------
                    break;
                case 0x3f: // 下向き壁面---------------------------
                    next = destWall(vec,14); // クリエイトルーム
                    break;
                case 0x40: // 上向き壁面---------------------------
                    next = destWall(vec,19); // スタジオ
                    break;
                case 0x41: // 左向き壁面---------------------------
                    break;
                case 0x42: // 右向き壁面---------------------------
                    UserData.disp_mes(R.string.Msg93);
                    next = destWall(vec,4); // ナビゲートルーム
                    break;
                case 0x43: // 下向き壁面---------------------------
                    break;
                case 0x44: // 上向き壁面---------------------------
                    if (check_bit(wall,0)) {
                        UserData.disp_mes(R.string.Msg94);
                        next = destWall(vec,20); // ゲームルーム
                    }
                    break;
                case 0x45: // 左向き壁面---------------------------
                    next = destWall(vec,18); // サービスルーム
                    break;
                case 0x46: // 右向き壁面---------------------------
                    if (check_bit(wall,0)) { // フタ
                        UserData.disp_mes(R.string.Msg95);
                        next = destWall(vec,14); // クリエイトルーム
                    }
                    break;
                case 0x47: // 下向き壁面---------------------------
                    break;
                case 0x48: // 上向き壁面---------------------------
                    break;
                case 0x49: // 左向き壁面---------------------------
                    // Bit 0 is reset whenever 0x49 is drawn, so the move to place 19 needs it to
                    // be set afterwards.
                    if (check_bit(wall,0)) {
                        next = destWall(vec,19); // スタジオ
                    }
                    break;
                case 0x4a: // 右向き壁面---------------------------
                    break;
                case 0x4b: // 下向き壁面---------------------------
                    next = destWall(vec,17);
                    break;
                case 0x4c: // 上向き壁面---------------------------
                    break;
                case 0x4d: // 左向き壁面---------------------------
                    break;
                case 0x4e: // 右向き壁面---------------------------
                    next = destWall(vec,16); // トレーニングルーム
                    break;
                case 0x4f: // 下向き壁面---------------------------
                    if (check_bit(wall,0)) {
                        next = destWall(vec,18); // サービスルーム
                    }
                    break;
                case 0x50: // 上向き壁面---------------------------
                    break;
                case 0x51: // 左向き壁面---------------------------
                    if (check_bit(wall,0)) {
                        UserData.disp_mes(R.string.Msg96);
                        next = destWall(vec,21); // イヴルーム
                    }
                    break;
                case 0x52: // 右向き壁面---------------------------
                    UserData.disp_mes(R.string.Msg97);
                    next = destWall(vec,17); // ドレスルーム
                    break;
                case 0x53: // 下向き壁面---------------------------
                    break;
                case 0x54: // 上向き壁面---------------------------
                    break;
                case 0x55: // 左向き壁面---------------------------
                    next = destWall(vec,22); // ナイショ・ルーム
                    break;
                case 0x56: // 右向き壁面---------------------------
                    break;
                case 0x57: // 下向き壁面---------------------------
                    next = destWall(vec,20); // ゲームルーム
                    break;
                case 0x58: // 上向き壁面---------------------------
                    break;
                case 0x59: // 左向き壁面---------------------------
                    // Bit 2 guards EventPt: the first pass through here sets it and adds one
                    // point, and later passes move without adding more.
                    if (check_bit(wall,1)) {  // 中身消失
                        if (!check_bit(wall,2)) {
                            set_bit(wall,2); // セキュリティ解除
                            ++UserData.EventPt;
                        }
                        UserData.disp_mes(R.string.Msg98);
                        move_sound = CUserData.SID_WHIP;
                        next = destWall(vec,24); // オフィス
                    }
                    break;
                case 0x5a: // 右向き壁面---------------------------
                    break;
                case 0x5b: // 下向き壁面---------------------------
                    next = destWall(vec,21); // イヴルーム
                    break;
                case 0x5c: // 上向き壁面---------------------------
                    break;
                case 0x5d: // 左向き壁面---------------------------
                    if (check_bit(wall,0)) {                 // にのじ
                        next = destWall(vec,24); // オフィス
                    }
                    break;
                case 0x5e: // 右向き壁面---------------------------
                    break;
                case 0x5f: // 下向き壁面---------------------------
                    break;
                case 0x60: // 上向き壁面---------------------------
                    break;
                case 0x61: // 左向き壁面---------------------------
                    UserData.disp_mes(R.string.Msg99);
                    move_sound = CUserData.SID_WHIP;
                    next = destWall(vec,22); // ナイショ・ルーム
                    break;
                case 0x62: // 右向き壁面---------------------------
                    break;
                case 0x63: // 下向き壁面---------------------------
                    if (check_bit(wall,0)) {
                        next = destWall(vec,23); // おしぎりカンパニー
                    }
                    break;
            }
        }
        return next;
    }
}
