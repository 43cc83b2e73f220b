/*
 * Turns the player's current selection and the object under it into game effects. handle_event
 * reads NowSelect and CurObj from the shared CUserData and picks a case by the object's encoded
 * number. The chosen case then changes StateFlag bits, the inventory, EventPt or the stock shelf,
 * calls MhDraw.draw_scene, and leaves a message and a sound id in CUserData. Object numbers are
 * encoded as num*128+pos (OBJNUM) and flags as group*4+sub (getFlag) plus a bit index, so many
 * cases are gated by bits that other cases set. calcHint walks a fixed chain of those bits to
 * report progress as a ratio and a message.
 */
package jp.gr.mgp.mm;

import android.content.res.Resources;

// イベント処理
// Handle events

public class MhEvent {
	// ユーザデータ
	// User data
	CUserData UserData = null;
	// リソース
	// Resource
	Resources Res;
	// 描画
	// Rendering
	MhDraw mhDraw;

	// 取得できないときのメッセージ
	// Message when an item can't be taken
	String NOTGET_STR;
	// 名前の書式
	// Format for an object's name
	String THISIS_STR;
	// アイテムないよメッセージ
	// No item exists message
	String NOITEM_STR;
	// 効果なしメッセージ
	// No effect message
	String NOEFFECT_STR;

	/*
	* 初期化
	*/
	/*
	* Initialize
	* */
	MhEvent(Resources r, CUserData cud, MhDraw d)
	{
		// The constructor only stores references and loads text. UserData is read on every call to
		// handle_event and calcHint, and mhDraw only in branches that redraw, so both must be set
		// before those methods run.
		UserData = cud;
		mhDraw = d;

		Res = r;
		// The four fixed messages are read from resources once here. THISIS_STR is later used as a
		// format string with a single argument, the object's or item's name.
		NOTGET_STR = Res.getString(R.string.MSG_NOTGET);
		THISIS_STR = Res.getString(R.string.MSG_THISIS);
		NOITEM_STR = Res.getString(R.string.MSG_NOITEM);
		NOEFFECT_STR = Res.getString(R.string.MSG_NOEFFECT);
	}

	/**
	 * Maps a group g and a sub-index s to a StateFlag index, with four entries per group:
	 * getFlag(17, 0) is 68 and getFlag(17, 3) is 71. Every call in this file passes s from 0 to 3.
	 * A value of 4 would reach the first entry of the next group.
	 */
	int getFlag(int g, int s)
	{
		return (g * 4 + s);
	}

	/**
	 * Sets bit b of entry p by ORing in a one-bit mask, and leaves the other bits of that entry as
	 * they were. Setting a bit that is already set changes nothing. The bits used in this file run
	 * from 0 to 6.
	 */
	void set_bit(int p, int b)
	{
		UserData.StateFlag[p] |= (1 << b);
	}

	/**
	 * Clears bit b by ANDing with the inverted mask. Clearing a bit that is already clear leaves
	 * the entry unchanged.
	 */
	void reset_bit(int p, int b)
	{
		UserData.StateFlag[p] &= ~(1 << b);
	}

	/**
	 * Returns true when bit b of entry p is set. The value is read directly from StateFlag each
	 * time, so it reflects any set_bit or reset_bit made earlier in the same call.
	 */
	boolean check_bit(int p, int b)
	{
		return ((UserData.StateFlag[p] & (1 << b)) != 0);
	}

	/**
	 * Packs a number and a position into one object id as num*128+pos, so pos has to stay in
	 * 0..127 for ids to remain distinct. OBJNUM(36, 1) is 4609 and OBJNUM(122, 8) is 15624, the
	 * bounds of the two shelf ranges. The case labels in handle_event are literal values in the
	 * same encoding; for example, 256 is OBJNUM(2, 0).
	 */
	static short OBJNUM(int num, int pos)
	{
		return (short) ((num * 128) + pos);
	}

	/*
	* イベント処理
	*/
	/*
	* Handle an event
	* */
	public void handle_event()
	{
		// act stays 0 unless a case recognises the selection. The test after the switch uses it to
		// decide whether to show NOEFFECT_STR.
		int act = 0;
		// obj is either one of the ICON_ action constants or a plain number. Numeric cases compare
		// it with a number and then pass that same number to use_item, so those numbers are item
		// numbers.
		int obj = UserData.NowSelect;
		CMhObject tmp = UserData.CurObj;

		// Clears any previous message first, so each call starts from an empty message area before
		// its own disp_mes.
		UserData.disp_mes_cls();

		// Look (ICON_LOOK) only shows a name or the slot's item and never changes state.
		if (obj == CUserData.ICON_LOOK) {
			// Shelf slots are matched by range rather than by exact number, so the eight positions
			// on each of the two shelves share this Look path.
			if ((OBJNUM(36, 1) <= tmp.num && tmp.num <= OBJNUM(36, 8)) ||
					(OBJNUM(122, 1) <= tmp.num && tmp.num <= OBJNUM(122, 8))) {
				int iid;
				if (OBJNUM(36, 1) <= tmp.num && tmp.num <= OBJNUM(36, 8)) {
					// The low byte of 36*128 (0x1200) and of 122*128 (0x3D00) is zero, so masking
					// with 0xff leaves just the position. For example, 4612 gives 4, and slot
					// index 3.
					iid = (tmp.num & 0xff) - 1;
					iid = UserData.StockItem[iid];
				} else if (OBJNUM(122, 1) <= tmp.num && tmp.num <= OBJNUM(122, 8)) {
					iid = (tmp.num & 0xff) - 1;
					// The second shelf reads 8 entries further on, so the two shelves together use
					// StockItem indices 0 to 15.
					iid = UserData.StockItem[iid + 8];
				} else {
					iid = 0;
				}
				// A stored 0 marks an empty slot. For an empty slot NOITEM_STR is shown instead of
				// a formatted item name.
				if (iid == 0) {
					UserData.disp_mes(NOITEM_STR);
				} else {
					UserData.disp_mes(String.format(THISIS_STR, UserData.ItemName[iid]));
				}
			} else {
				// Objects other than shelf slots are described by their name resource. A name
				// whose first character is '*' is shown as it stands instead of being placed into
				// THISIS_STR.
				String tmpstr = Res.getString(tmp.nameid);
				if (tmpstr.charAt(0) == '*') {
					UserData.disp_mes(tmpstr);
				} else {
					UserData.disp_mes(String.format(THISIS_STR, tmpstr));
				}
			}
		} else {
			// Outside Look, the object's number selects the case, and obj decides whether that
			// object reacts. A case whose icon or item test fails leaves act at 0, and so does an
			// unlisted number, which falls to default.
			switch (tmp.num) {
				case 256:
				case 257:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						set_bit(getFlag(1, 0), 0);
						// The empty then-branch makes bit 2 a once-only marker: EventPt grows only
						// the first time this door is opened, while bit 0 records the open state
						// on every open. The same pattern, with different bits, gives single
						// points throughout the switch.
						if (check_bit(getFlag(1, 0), 2)) ;
						else {
							set_bit(getFlag(1, 0), 2);
							UserData.EventPt++;
						}
						// draw_scene(-1) is called before the scene number for the new state here
						// and in the later redraw branches.
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(3);
						UserData.disp_mes(R.string.Msg1);
						UserData.latestSound = CUserData.SID_LDOOROPEN;
					}
					break;
				case 260:
					if (obj == CUserData.ICON_PUSH) {
						act = 1;
						// Push sets only the once-only bit 1 of getFlag(1, 0) (index 4). Repeating
						// the push shows Msg101 and plays the sound again without adding a point.
						if (check_bit(getFlag(1, 0), 1)) ;
						else {
							set_bit(getFlag(1, 0), 1);
							UserData.EventPt++;
						}
						UserData.disp_mes(R.string.Msg101);
						UserData.latestSound = CUserData.SID_SWITCH;
					}
					break;
				case 896:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						set_bit(getFlag(2, 0), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(8);
						UserData.disp_mes(R.string.Msg2);
						UserData.latestSound = CUserData.SID_DOOROPEN;
					}
					break;
				case 1152:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						set_bit(getFlag(2, 2), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(10);
						// Scene 12 is drawn only while getFlag(2, 2) bit 2 is clear. Case 1536
						// sets that bit when item 1 is taken, and after that, opening again no
						// longer draws scene 12.
						if (check_bit(getFlag(2, 2), 2)) ;
						else {
							mhDraw.draw_scene(12);
						}
						UserData.disp_mes(R.string.Msg3);
						UserData.latestSound = CUserData.SID_OPENDRAWER;
					}
					break;
				case 1408:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						UserData.disp_mes(R.string.Msg102);
					} else if (obj == 12) {
						act = 1;
						set_bit(getFlag(2, 1), 0);
						UserData.EventPt++;
						UserData.use_item(12);
						UserData.get_item(2);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(13);
						UserData.disp_mes(R.string.Msg4);
						UserData.latestSound = CUserData.SID_GETP;
					}
					break;
				case 1536:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						// A true return from get_item leads to NOTGET_STR and nothing else. No
						// flag, point or scene changes, so the object can be tried again later.
						// Every later Get case follows this pattern.
						if (UserData.get_item(1))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(2, 2), 2);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(10);
							UserData.disp_mes(R.string.Msg5);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 1792:
					// Get and Move are both refused here with the locked sound. The same message
					// is reused by cases 20608 and 20736.
					if (obj == CUserData.ICON_GET || obj == CUserData.ICON_MOVE) {
						act = 1;
						UserData.disp_mes(R.string.Msg103);
						UserData.latestSound = CUserData.SID_DOORLOCKED;
					}
					break;
				case 1793:
					// Items 10 and 11 each set their own bit of getFlag(2, 3), give a point and
					// draw their own scene, 161 or 162.
					if (obj == 10) {
						act = 1;
						set_bit(getFlag(2, 3), 0);
						UserData.EventPt++;
						UserData.use_item(10);
						mhDraw.draw_scene(161);
						UserData.disp_mes(R.string.Msg104);
						UserData.latestSound = CUserData.SID_PUT;
					} else if (obj == 11) {
						act = 1;
						set_bit(getFlag(2, 3), 1);
						UserData.EventPt++;
						UserData.use_item(11);
						mhDraw.draw_scene(162);
						UserData.disp_mes(R.string.Msg105);
						UserData.latestSound = CUserData.SID_PUT;
					}
					// Testing act == 1 limits the reveal to a turn in which one of the two items
					// was just placed. Once bits 0 and 1 are both set, bit 2 makes scenes 163 and
					// 164 appear a single time. For example, placing item 10 and later item 11
					// sets bit 2 on the second turn.
					if (act == 1 && check_bit(getFlag(2, 3), 0) && check_bit(getFlag(2, 3), 1) && !check_bit(getFlag(2, 3), 2)) {
						act = 1;
						set_bit(getFlag(2, 3), 2);
						mhDraw.draw_scene(163);
						mhDraw.draw_scene(164);
						UserData.latestSound = CUserData.SID_OPENDRAWER;
					}
					break;
				case 1920:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						set_bit(getFlag(3, 0), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(16);
						UserData.disp_mes(R.string.Msg6);
						UserData.latestSound = CUserData.SID_DOOROPEN;
					}
					break;
				case 2176:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						set_bit(getFlag(3, 1), 0);
						// Bit 3 of getFlag(3, 1) is the once-only point marker for this open. Bit
						// 0 records the open state.
						if (check_bit(getFlag(3, 1), 3)) ;
						else {
							set_bit(getFlag(3, 1), 3);
							UserData.EventPt++;
						}
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(18);
						UserData.disp_mes(R.string.Msg7);
						UserData.latestSound = CUserData.SID_MINIOPEN;
					}
					break;
				case 2177:
				case 2305:
					// The two object numbers 2177 and 2305 share one Move action. It sets bit 1 of
					// getFlag(3, 1) and uses bit 4 as the once-only point marker.
					if (obj == CUserData.ICON_MOVE) {
						act = 1;
						set_bit(getFlag(3, 1), 1);
						if (check_bit(getFlag(3, 1), 4)) ;
						else {
							set_bit(getFlag(3, 1), 4);
							UserData.EventPt++;
						}
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(19);
						// Scene 20 is drawn while item 4 is still in place. Case 2560 sets bit 2
						// of the same entry when item 4 is taken.
						if (check_bit(getFlag(3, 1), 2)) ;
						else {
							mhDraw.draw_scene(20);
						}
						UserData.disp_mes(R.string.Msg8);
						UserData.latestSound = CUserData.SID_MOVE;
					}
					break;
				case 2560:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(4))
							UserData.disp_mes(NOTGET_STR);
						else {
							// getFlag(3, 1) bit 2 is the first flag calcHint checks, so taking
							// item 4 moves the hint ratio from 0 to at least 8.
							set_bit(getFlag(3, 1), 2);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(19);
							UserData.disp_mes(R.string.Msg9);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 2688:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						UserData.disp_mes(R.string.Msg10);
						UserData.latestSound = CUserData.SID_DOORLOCKED;
					}
					break;
				case 3584:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(12))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Items 12, 13 and 9 share a redraw from scene 27. Each Get sets its
							// own bit 0, 1 or 2 of getFlag(5, 0) and redraws the other two spots
							// only if their bits are still clear. For example, after items 12 and
							// 9 are taken, taking 13 draws scene 27 alone. None of the three gives
							// a point.
							set_bit(getFlag(5, 0), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(27);
							if (check_bit(getFlag(5, 0), 1)) ;
							else {
								mhDraw.draw_scene(29);
							}
							if (check_bit(getFlag(5, 0), 2)) ;
							else {
								mhDraw.draw_scene(30);
							}
							UserData.disp_mes(R.string.Msg11);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 3712:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(13))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(5, 0), 1);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(27);
							if (check_bit(getFlag(5, 0), 0)) ;
							else {
								mhDraw.draw_scene(28);
							}
							if (check_bit(getFlag(5, 0), 2)) ;
							else {
								mhDraw.draw_scene(30);
							}
							UserData.disp_mes(R.string.Msg12);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 3840:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(9))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(5, 0), 2);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(27);
							if (check_bit(getFlag(5, 0), 0)) ;
							else {
								mhDraw.draw_scene(28);
							}
							if (check_bit(getFlag(5, 0), 1)) ;
							else {
								mhDraw.draw_scene(29);
							}
							UserData.disp_mes(R.string.Msg13);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 3968:
					// Selecting item 20 here sets getFlag(5, 1) bit 1 and shows Msg107 without
					// calling use_item. Item 20 is used up later in case 5120.
					if (obj == 20) {
						act = 1;
						set_bit(getFlag(5, 1), 1);
						UserData.disp_mes(R.string.Msg107);
					}
					break;
				case 4224:
					// Items 4, 5 and 6 belong to three locks: case 4224 accepts item 4, case 5377
					// accepts item 6 and case 15873 accepts item 5. Each lock refuses the other
					// two items with a locked sound and uses nothing.
					if (obj == 4) {
						act = 1;
						set_bit(getFlag(5, 2), 1);
						UserData.EventPt++;
						UserData.use_item(4);
						UserData.disp_mes(R.string.Msg14);
						UserData.latestSound = CUserData.SID_UNLOCK;
					} else if (obj == 5 || obj == 6) {
						act = 1;
						UserData.disp_mes(R.string.Msg15);
						UserData.latestSound = CUserData.SID_DOORLOCKED;
					}
					break;
				case 4225:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						// Opening 4225 needs getFlag(5, 2) bit 1, which only the item-4 branch of
						// case 4224 sets. Without that bit the attempt still counts as handled:
						// act is 1 and the locked message is shown.
						if (!check_bit(getFlag(5, 2), 1)) {
							UserData.disp_mes(R.string.Msg16);
							UserData.latestSound = CUserData.SID_DOORLOCKED;
						} else {
							set_bit(getFlag(5, 2), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(34);
							UserData.disp_mes(R.string.Msg17);
							UserData.latestSound = CUserData.SID_DOOROPEN;
						}
					}
					break;
				// 保管棚のスロット (8 個ずつ 2 か所)
				// Stock shelf slots, 8 in each of two places
				case 4609:
				case 4610:
				case 4611:
				case 4612:
				case 4613:
				case 4614:
				case 4615:
				case 4616:
				case 15617:
				case 15618:
				case 15619:
				case 15620:
				case 15621:
				case 15622:
				case 15623:
				case 15624:
					{
						// The low seven bits give the position 1..8, so slot runs from 0 to 7.
						// Shifting right by 7 recovers num, and 122 selects the second block of
						// eight. For example, 15620 >> 7 is 122 and 15620 & 0x7f is 4, giving slot
						// 3 and index 11.
						int slot = (tmp.num & 0x7f) - 1;
						int offset;
						if (tmp.num >> 7 == 122) {
							offset = 8;
						} else {
							offset = 0;
						}
						if (obj == CUserData.ICON_GET) {
							act = 1;
							// Taking from an empty slot shows Msg18. If get_item refuses the item,
							// the slot keeps it. Otherwise the name is formatted before the slot
							// is set to 0, because the lookup reads the slot's current value.
							if (UserData.StockItem[slot + offset] == 0)
								UserData.disp_mes(R.string.Msg18);
							else if (UserData.get_item(UserData.StockItem[slot + offset]))
								UserData.disp_mes(NOTGET_STR);
							else {
								String fmt = Res.getString(R.string.Msg19);
								String msg = String.format(fmt, UserData.ItemName[UserData.StockItem[slot + offset]]);
								UserData.disp_mes(msg);
								UserData.StockItem[slot + offset] = 0;
								UserData.latestSound = CUserData.SID_GET;
							}
						} else if (obj < 128) {
							act = 1;
							if (UserData.StockItem[slot + offset] != 0) {
								// 置いてあるアイテムと交換
								// Swap with the stored item
								int prev = UserData.StockItem[slot + offset];
								// The old item is saved in prev before the slot is overwritten.
								// The new item then leaves the inventory through use_item, the old
								// one is handed back through get_item, and Msg20 gets both names.
								UserData.StockItem[slot + offset] = obj;
								UserData.use_item(obj);
								UserData.get_item(prev);
								String fmt = Res.getString(R.string.Msg20);
								String msg = String.format(fmt, UserData.ItemName[obj], UserData.ItemName[prev]);
								UserData.disp_mes(msg);
								UserData.latestSound = CUserData.SID_PUT;
							} else {
								// An empty slot simply receives the item, and the item's name is
								// read back from the slot for Msg21.
								UserData.StockItem[slot + offset] = obj;
								UserData.use_item(obj);
								String fmt = Res.getString(R.string.Msg21);
								String msg = String.format(fmt, UserData.ItemName[UserData.StockItem[slot + offset]]);
								UserData.disp_mes(msg);
								UserData.latestSound = CUserData.SID_PUT;
							}
						}
						break;
					}
				case 4864:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						set_bit(getFlag(6, 2), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(39);
						UserData.disp_mes(R.string.Msg22);
						UserData.latestSound = CUserData.SID_DOOROPEN;
					}
					break;
				case 5120:
					// Item 20 is used up here; this sets getFlag(6, 3) bit 0, gives a point and
					// draws scene 165.
					if (obj == 20) {
						act = 1;
						set_bit(getFlag(6, 3), 0);
						UserData.EventPt++;
						UserData.use_item(20);
						mhDraw.draw_scene(165);
						UserData.disp_mes(R.string.Msg120);
						UserData.latestSound = CUserData.SID_MOVE;
					}
					break;
				case 5376:
				case 5378:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						// Both 5376 and 5378 open only after getFlag(7, 0) bit 1 is set by using
						// item 6 on 5377. Before that they show Msg23 with the locked sound.
						if (!check_bit(getFlag(7, 0), 1)) {
							UserData.disp_mes(R.string.Msg23);
							UserData.latestSound = CUserData.SID_DOORLOCKED;
						} else {
							set_bit(getFlag(7, 0), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(43);
							UserData.disp_mes(R.string.Msg24);
							UserData.latestSound = CUserData.SID_MINIOPEN;
						}
					}
					break;
				case 5377:
					if (obj == 6) {
						act = 1;
						set_bit(getFlag(7, 0), 1);
						UserData.EventPt++;
						UserData.use_item(6);
						UserData.disp_mes(R.string.Msg25);
						UserData.latestSound = CUserData.SID_UNLOCK;
					} else if (obj == 4 || obj == 5) {
						act = 1;
						UserData.disp_mes(R.string.Msg26);
						UserData.latestSound = CUserData.SID_DOORLOCKED;
					}
					break;
				case 5760:
				case 6016:
					if (obj == CUserData.ICON_MOVE) {
						act = 1;
						set_bit(getFlag(7, 2), 0);
						// Move sets bit 0 and clears bit 1, and the Push at 5761/5889 does the
						// reverse, so at most one of the two is set at a time. Case 6144 reads
						// them to choose scene 46, 47 or 45. Bits 3 and 4 give one point each, the
						// first time each action succeeds.
						reset_bit(getFlag(7, 2), 1);
						if (check_bit(getFlag(7, 2), 3)) ;
						else {
							set_bit(getFlag(7, 2), 3);
							UserData.EventPt++;
						}
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(46);
						if (check_bit(getFlag(7, 2), 2)) ;
						else {
							// Scene 48 is added while getFlag(7, 2) bit 2 is clear. Case 6144 sets
							// that bit when item 24 is taken.
							mhDraw.draw_scene(48);
						}
						UserData.disp_mes(R.string.Msg27);
						UserData.latestSound = CUserData.SID_OPENDRAWER;
					}
					break;
				case 5761:
				case 5889:
					if (obj == CUserData.ICON_PUSH) {
						act = 1;
						set_bit(getFlag(7, 2), 1);
						reset_bit(getFlag(7, 2), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(47);
						if (check_bit(getFlag(7, 2), 4)) ;
						else {
							set_bit(getFlag(7, 2), 4);
							UserData.EventPt++;
						}
						if (check_bit(getFlag(7, 2), 2)) ;
						else {
							mhDraw.draw_scene(48);
						}
						UserData.disp_mes(R.string.Msg28);
						UserData.latestSound = CUserData.SID_WALLOPEN;
					}
					break;
				case 6144:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(24))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(7, 2), 2);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							// The base scene follows whichever of bits 0 and 1 is set: 46 after
							// Move, 47 after Push, and 45 when neither is set.
							if (check_bit(getFlag(7, 2), 0))
								mhDraw.draw_scene(46);
							else if (check_bit(getFlag(7, 2), 1))
								mhDraw.draw_scene(47);
							else
								mhDraw.draw_scene(45);
							UserData.disp_mes(R.string.Msg29);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 7168:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(3))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(9, 1), 0);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(55);
							UserData.disp_mes(R.string.Msg30);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 7296:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						UserData.disp_mes(R.string.MSG_NONSENSE);
					} else if (obj == 29) {
						act = 1;
						UserData.EventPt++;
						UserData.use_item(29);
						UserData.get_item(30);
						UserData.disp_mes(R.string.Msg123);
						UserData.latestSound = CUserData.SID_MOVE;
					}
					break;
				case 7552:
					// Item 15, taken in case 11136, sets getFlag(10, 0) bit 0, which is one of
					// calcHint's steps.
					if (obj == 15) {
						act = 1;
						set_bit(getFlag(10, 0), 0);
						UserData.EventPt++;
						UserData.use_item(15);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(60);
						UserData.disp_mes(R.string.Msg31);
						UserData.latestSound = CUserData.SID_CRASHNIPOPO;
					}
					break;
				case 7808:
					if (obj == CUserData.ICON_PUSH) {
						act = 1;
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(61);
						// Each Push (ICON_PUSH) toggles bit 0, showing Msg32 or Msg33 in turn. Bit 1
						// grants the point only on the first toggle.
						if (check_bit(getFlag(10, 1), 0)) {
							reset_bit(getFlag(10, 1), 0);
							UserData.disp_mes(R.string.Msg32);
							UserData.latestSound = CUserData.SID_SWITCH;
						} else {
							set_bit(getFlag(10, 1), 0);
							mhDraw.draw_scene(62);
							UserData.disp_mes(R.string.Msg33);
							UserData.latestSound = CUserData.SID_SWITCH;
						}
						if (check_bit(getFlag(10, 1), 1)) ;
						else {
							set_bit(getFlag(10, 1), 1);
							UserData.EventPt++;
						}
					}
					break;
				case 8705:
					// Item 24, taken in case 6144, sets getFlag(11, 3) bit 0, another calcHint
					// step, and draws scenes 68 and 160.
					if (obj == 24) {
						act = 1;
						set_bit(getFlag(11, 3), 0);
						UserData.EventPt++;
						UserData.use_item(24);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(68);
						mhDraw.draw_scene(160);
						UserData.disp_mes(R.string.Msg34);
						UserData.latestSound = CUserData.SID_STICKBLADE;
					}
					break;
				case 8961:
					if (obj == CUserData.ICON_PUSH) {
						act = 1;
						// Push on 8961 sets bit 0 of getFlag(12, 1) and draws scene 71. Push on
						// 9089 clears that bit and draws scene 70. Bit 1 grants the point only
						// once.
						set_bit(getFlag(12, 1), 0);
						if (check_bit(getFlag(12, 1), 1)) ;
						else {
							set_bit(getFlag(12, 1), 1);
							UserData.EventPt++;
						}
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(71);
						UserData.disp_mes(R.string.Msg35);
						UserData.latestSound = CUserData.SID_MECHADOOR;
					}
					break;
				case 9089:
					if (obj == CUserData.ICON_PUSH) {
						act = 1;
						reset_bit(getFlag(12, 1), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(70);
						UserData.disp_mes(R.string.Msg36);
						UserData.latestSound = CUserData.SID_MECHADOOR;
					}
					break;
				case 9857:
					if (obj == CUserData.ICON_PUSH) {
						act = 1;
						// The pair 9857 and 9985 uses getFlag(13, 3) in the same way: bit 0 is set
						// with scene 78 and cleared with scene 77, and bit 1 is the once-only
						// point marker.
						set_bit(getFlag(13, 3), 0);
						if (check_bit(getFlag(13, 3), 1)) ;
						else {
							set_bit(getFlag(13, 3), 1);
							UserData.EventPt++;
						}
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(78);
						UserData.disp_mes(R.string.Msg37);
						UserData.latestSound = CUserData.SID_MECHADOOR;
					}
					break;
				case 9985:
					if (obj == CUserData.ICON_PUSH) {
						act = 1;
						reset_bit(getFlag(13, 3), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(77);
						UserData.disp_mes(R.string.Msg38);
						UserData.latestSound = CUserData.SID_MECHADOOR;
					}
					break;
				case 10113:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						// Opening 10113 sets bit 0 of getFlag(14, 0) and uses bit 1 as its
						// once-only point marker.
						set_bit(getFlag(14, 0), 0);
						if (check_bit(getFlag(14, 0), 1)) ;
						else {
							set_bit(getFlag(14, 0), 1);
							UserData.EventPt++;
						}
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(80);
						UserData.disp_mes(R.string.Msg39);
						UserData.latestSound = CUserData.SID_WALLOPEN;
					}
					break;
				case 10496:
				case 10497:
					if (obj == CUserData.ICON_PUSH) {
						act = 1;
						// This Push ends the game with GameEnd 1. GameEnd values 1 to 3 follow
						// MsgBadEnd and 4 follows MsgHappyEnd. calcHint counts only 4 as finished.
						UserData.disp_mes(R.string.MsgBadEnd);
						UserData.GameEnd = 0x1;
						UserData.latestSound = CUserData.SID_ENDING1;
					}
					break;
				case 11136:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(15))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Items 15 and 22 share scene 86. Each sets bit 0 or bit 1 of
							// getFlag(15, 1) and redraws the other item's scene, 88 or 87, only
							// while that item is still present. Neither gives a point.
							set_bit(getFlag(15, 1), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(86);
							if (check_bit(getFlag(15, 1), 1));
							else {
								mhDraw.draw_scene(88);
							}
							UserData.disp_mes(R.string.Msg41);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 11264:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(22))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(15, 1), 1);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(86);
							if (check_bit(getFlag(15, 1), 0));
							else {
								mhDraw.draw_scene(87);
							}
							UserData.disp_mes(R.string.Msg40);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 11776:
					if (obj == 1) {
						act = 1;
						// Item 1 is used up here and sets getFlag(16, 1) bit 0. Item 2 at 11904
						// sets bit 1, which calcHint checks, and Get at 12160 takes item 5 and
						// sets bit 2.
						UserData.use_item(1);
						set_bit(getFlag(16, 1), 0);
						UserData.EventPt++;
						mhDraw.draw_scene(93);
						UserData.disp_mes(R.string.Msg42);
						UserData.latestSound = CUserData.SID_PUT;
					}
					break;
				case 11904:
					if (obj == 2) {
						act = 1;
						UserData.use_item(2);
						set_bit(getFlag(16, 1), 1);
						UserData.EventPt++;
						mhDraw.draw_scene(94);
						mhDraw.draw_scene(95);
						UserData.disp_mes(R.string.Msg43);
						UserData.latestSound = CUserData.SID_MATCH;
					}
					break;
				case 12160:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(5))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(16, 1), 2);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(92);
							mhDraw.draw_scene(93);
							mhDraw.draw_scene(94);
							UserData.disp_mes(R.string.Msg44);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 12416:
					if (obj == CUserData.ICON_MOVE) {
						act = 1;
						// Move on 12416 sets getFlag(16, 3) bit 0, draws scene 98 and uses bit 1
						// as the once-only point marker.
						set_bit(getFlag(16, 3), 0);
						if (check_bit(getFlag(16, 3), 1)) ;
						else {
							set_bit(getFlag(16, 3), 1);
							UserData.EventPt++;
						}
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(98);
						UserData.disp_mes(R.string.Msg45);
						UserData.latestSound = CUserData.SID_MOVE;
					}
					break;
				case 12675:
					if (obj == CUserData.ICON_MOVE) {
						act = 1;
						// The Move succeeds only when bits 1 to 4 of getFlag(17, 0) are all set,
						// by the Gets in cases 12800, 12928, 13056 and 13184. Otherwise Msg47 is
						// shown; act is still 1, so NOEFFECT_STR is not added.
						if (check_bit(getFlag(17, 0), 1) && check_bit(getFlag(17, 0), 2) && check_bit(getFlag(17, 0), 3) &&
								check_bit(getFlag(17, 0), 4)) {
							set_bit(getFlag(17, 0), 0);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(104);
							UserData.disp_mes(R.string.Msg46);
							UserData.latestSound = CUserData.SID_LDOOROPEN;
						} else
							UserData.disp_mes(R.string.Msg47);
					}
					break;
				case 12800:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(16))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(17, 0), 1);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(99);
							// Each of the four pickups sets its own bit first and then tests all
							// four. Its own scene is therefore skipped, while scenes 100 to 103
							// are redrawn for the items among bits 1 to 4 that are still present.
							if (check_bit(getFlag(17, 0), 1))
								;
							else
								mhDraw.draw_scene(100);
							if (check_bit(getFlag(17, 0), 2))
								;
							else
								mhDraw.draw_scene(101);
							if (check_bit(getFlag(17, 0), 3))
								;
							else
								mhDraw.draw_scene(102);
							if (check_bit(getFlag(17, 0), 4))
								;
							else
								mhDraw.draw_scene(103);
							UserData.disp_mes(R.string.Msg48);
							UserData.latestSound = CUserData.SID_GETP;
						}
					}
					break;
				case 12928:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(17))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Item 17 sets bit 2, which also skips scene 101 in this redraw.
							set_bit(getFlag(17, 0), 2);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(99);
							if (check_bit(getFlag(17, 0), 1))
								;
							else
								mhDraw.draw_scene(100);
							if (check_bit(getFlag(17, 0), 2))
								;
							else
								mhDraw.draw_scene(101);
							if (check_bit(getFlag(17, 0), 3))
								;
							else
								mhDraw.draw_scene(102);
							if (check_bit(getFlag(17, 0), 4))
								;
							else
								mhDraw.draw_scene(103);
							UserData.disp_mes(R.string.Msg49);
							UserData.latestSound = CUserData.SID_GETP;
						}
					}
					break;
				case 13056:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(18))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Item 18 sets bit 3, which skips scene 102. Like the other three
							// pickups it plays SID_GETP.
							set_bit(getFlag(17, 0), 3);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(99);
							if (check_bit(getFlag(17, 0), 1))
								;
							else
								mhDraw.draw_scene(100);
							if (check_bit(getFlag(17, 0), 2))
								;
							else
								mhDraw.draw_scene(101);
							if (check_bit(getFlag(17, 0), 3))
								;
							else
								mhDraw.draw_scene(102);
							if (check_bit(getFlag(17, 0), 4))
								;
							else
								mhDraw.draw_scene(103);
							UserData.disp_mes(R.string.Msg50);
							UserData.latestSound = CUserData.SID_GETP;
						}
					}
					break;
				case 13184:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(19))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Item 19 sets bit 4, the last of the four bits that case 12675
							// requires.
							set_bit(getFlag(17, 0), 4);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(99);
							if (check_bit(getFlag(17, 0), 1))
								;
							else
								mhDraw.draw_scene(100);
							if (check_bit(getFlag(17, 0), 2))
								;
							else
								mhDraw.draw_scene(101);
							if (check_bit(getFlag(17, 0), 3))
								;
							else
								mhDraw.draw_scene(102);
							if (check_bit(getFlag(17, 0), 4))
								;
							else
								mhDraw.draw_scene(103);
							UserData.disp_mes(R.string.Msg51);
							UserData.latestSound = CUserData.SID_GETP;
						}
					}
					break;
				case 13568:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						// Opening 13568 sets getFlag(17, 2) bit 0 and uses bit 1 as its once-only
						// point marker.
						set_bit(getFlag(17, 2), 0);
						if (check_bit(getFlag(17, 2), 1)) ;
						else {
							set_bit(getFlag(17, 2), 1);
							UserData.EventPt++;
						}
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(107);
						UserData.disp_mes(R.string.Msg52);
						UserData.latestSound = CUserData.SID_WALLOPEN;
					}
					break;
				case 13824:
					// The extra bit test means a second use of item 14 matches nothing, so that
					// turn ends with NOEFFECT_STR.
					if (obj == 14 && !check_bit(getFlag(17, 3), 0)) {
						act = 1;
						set_bit(getFlag(17, 3), 0);
						UserData.EventPt++;
						UserData.use_item(14);
						UserData.disp_mes(R.string.Msg53);
						UserData.latestSound = CUserData.SID_UNLOCK;
					}
					break;
				case 13952:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						// Get on 13952 is refused with Msg54 until item 14 has set getFlag(17, 3)
						// bit 0. After that it yields item 7, which case 17794 uses.
						if (!check_bit(getFlag(17, 3), 0)) {
							UserData.disp_mes(R.string.Msg54);
							UserData.latestSound = CUserData.SID_DOORLOCKED;
						} else if (UserData.get_item(7))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(17, 3), 1);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(108);
							UserData.disp_mes(R.string.Msg55);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 14208:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(21))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(18, 0), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(110);
							if (check_bit(getFlag(18, 0), 1))
								;
							else
								mhDraw.draw_scene(112);
							// Scene 177 is drawn while getFlag(18, 0) bit 2 is clear. Case 14724
							// sets that bit when all four items are placed, and scene 178 is drawn
							// instead until bit 3 is set by taking item 31 in case 22784.
							if (check_bit(getFlag(18, 0), 2)) {
								if (check_bit(getFlag(18, 0), 3))
									;
								else
									mhDraw.draw_scene(178);
							} else
								mhDraw.draw_scene(177);
							UserData.disp_mes(R.string.Msg56);
							UserData.latestSound = CUserData.SID_GETP;
						}
					}
					break;
				case 14336:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(20))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Item 20 sets bit 1 of getFlag(18, 0), and scene 111 follows item
							// 21's bit 0 in the same way as in case 14208.
							set_bit(getFlag(18, 0), 1);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(110);
							if (check_bit(getFlag(18, 0), 0))
								;
							else
								mhDraw.draw_scene(111);
							if (check_bit(getFlag(18, 0), 2)) {
								if (check_bit(getFlag(18, 0), 3))
									;
								else
									mhDraw.draw_scene(178);
							} else
								mhDraw.draw_scene(177);
							UserData.disp_mes(R.string.Msg57);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 14464:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						// Opening 14464 sets getFlag(18, 1) bit 0 and draws scene 114 with no
						// point.
						set_bit(getFlag(18, 1), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(114);
						UserData.disp_mes(R.string.Msg58);
						UserData.latestSound = CUserData.SID_DOOROPEN;
					}
					break;
				case 14721:
					if (obj == 25) {
						act = 1;
						// Bit 0 of getFlag(18, 2) is the Push toggle from case 14724. While it is
						// set, each of items 25 to 28 is refused with Msg109 and kept. Otherwise
						// the item is used up and marks one bit: 25 sets bit 5, 26 bit 3, 27 bit 4
						// and 28 bit 6.
						if (check_bit(getFlag(18, 2), 0))
							UserData.disp_mes(R.string.Msg109);
						else {
							UserData.use_item(25);
							set_bit(getFlag(18, 2), 5);
							UserData.EventPt++;
							mhDraw.draw_scene(167);
							UserData.disp_mes(R.string.Msg110);
							UserData.latestSound = CUserData.SID_PUT;
						}
					} else if (obj == 26) {
						act = 1;
						if (check_bit(getFlag(18, 2), 0))
							UserData.disp_mes(R.string.Msg109);
						else {
							UserData.use_item(26);
							set_bit(getFlag(18, 2), 3);
							UserData.EventPt++;
							mhDraw.draw_scene(169);
							UserData.disp_mes(R.string.Msg112);
							UserData.latestSound = CUserData.SID_PUT;
						}
					} else if (obj == 27) {
						act = 1;
						if (check_bit(getFlag(18, 2), 0))
							UserData.disp_mes(R.string.Msg109);
						else {
							UserData.use_item(27);
							set_bit(getFlag(18, 2), 4);
							UserData.EventPt++;
							mhDraw.draw_scene(168);
							UserData.disp_mes(R.string.Msg113);
							UserData.latestSound = CUserData.SID_PUT;
						}
					} else if (obj == 28) {
						act = 1;
						if (check_bit(getFlag(18, 2), 0))
							UserData.disp_mes(R.string.Msg109);
						else {
							UserData.use_item(28);
							set_bit(getFlag(18, 2), 6);
							UserData.EventPt++;
							mhDraw.draw_scene(173);
							UserData.disp_mes(R.string.Msg111);
							UserData.latestSound = CUserData.SID_PUT;
						}
					}
					break;
				case 14724:
					if (obj == CUserData.ICON_PUSH) {
						act = 1;
						// The Push redraws each item already placed with the same scene numbers
						// the placing branches use, before it toggles bit 0.
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(115);
						if (check_bit(getFlag(18, 2), 5))
							mhDraw.draw_scene(167);
						if (check_bit(getFlag(18, 2), 6))
							mhDraw.draw_scene(173);
						if (check_bit(getFlag(18, 2), 3))
							mhDraw.draw_scene(169);
						if (check_bit(getFlag(18, 2), 4))
							mhDraw.draw_scene(168);
						// Bit 0 toggles on each Push (ICON_PUSH). Only the setting side checks the four
						// placed items.
						if (check_bit(getFlag(18, 2), 0)) {
							reset_bit(getFlag(18, 2), 0);
							UserData.disp_mes(R.string.Msg59);
							UserData.latestSound = CUserData.SID_SWITCH;
						} else {
							set_bit(getFlag(18, 2), 0);
							// With all four items placed, setting the toggle draws scene 166. It
							// gives a once-only point through bit 2 and sets getFlag(18, 0) bit 2,
							// which changes what cases 14208 and 14336 redraw.
							if (check_bit(getFlag(18, 2), 3) && check_bit(getFlag(18, 2), 4) &&
									check_bit(getFlag(18, 2), 5) && check_bit(getFlag(18, 2), 6)) {
								mhDraw.draw_scene(166);
								if (check_bit(getFlag(18, 2), 2)) ;
								else {
									set_bit(getFlag(18, 2), 2);
									UserData.EventPt++;
								}
								if (check_bit(getFlag(18, 0), 2)) ;
								else {
									set_bit(getFlag(18, 0), 2);
								}
								UserData.disp_mes(R.string.Msg126);
								UserData.latestSound = CUserData.SID_GAMESOUND;
							} else {
								// With fewer than four items placed, setting the toggle draws
								// scene 116 and gives a single point through bit 1. Pushing again
								// clears bit 0, which lets the remaining items be placed.
								mhDraw.draw_scene(116);
								if (check_bit(getFlag(18, 2), 1)) ;
								else {
									set_bit(getFlag(18, 2), 1);
									UserData.EventPt++;
								}
								UserData.disp_mes(R.string.Msg60);
								UserData.latestSound = CUserData.SID_BOOT;
							}
						}
					}
					break;
				case 15232:
				case 15234:
					// Opening 15232 or 15234 always shows the locked message Msg61; neither branch
					// reads or sets any flag.
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						UserData.disp_mes(R.string.Msg61);
						UserData.latestSound = CUserData.SID_DOORLOCKED;
					}
					break;
				case 15233:
					if (obj == 21) {
						act = 1;
						UserData.use_item(21);
						// Item 21, taken in case 14208, sets getFlag(19, 0) bit 0. Scene 121 is
						// drawn while bit 1 is clear; case 15488 sets bit 1 when item 8 is taken.
						set_bit(getFlag(19, 0), 0);
						UserData.EventPt++;
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(120);
						if (check_bit(getFlag(19, 0), 1)) ;
						else {
							mhDraw.draw_scene(121);
						}
						UserData.disp_mes(R.string.Msg62);
						UserData.latestSound = CUserData.SID_UNLOCK;
					}
					break;
				case 15488:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(8))
							UserData.disp_mes(NOTGET_STR);
						else {
							// getFlag(19, 0) bit 1 is one of calcHint's later steps, so taking
							// item 8 can raise the hint ratio to 90.
							set_bit(getFlag(19, 0), 1);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(120);
							UserData.disp_mes(R.string.Msg63);
							UserData.latestSound = CUserData.SID_GETP;
						}
					}
					break;
				case 15873:
					if (obj == 5) {
						act = 1;
						// Item 5 sets getFlag(19, 3) bit 1. Case 15872 checks this bit before it
						// will open.
						set_bit(getFlag(19, 3), 1);
						UserData.EventPt++;
						UserData.use_item(5);
						UserData.disp_mes(R.string.Msg64);
						UserData.latestSound = CUserData.SID_UNLOCK;
					} else if (obj == 4 || obj == 6) {
						act = 1;
						UserData.disp_mes(R.string.Msg65);
						UserData.latestSound = CUserData.SID_DOORLOCKED;
					}
					break;
				case 15872:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						// Without bit 1 the open is refused but still counts as an action. With
						// it, bit 0 records the open state and scene 125 is drawn.
						if (!check_bit(getFlag(19, 3), 1)) {
							UserData.disp_mes(R.string.Msg66);
							UserData.latestSound = CUserData.SID_DOORLOCKED;
						} else {
							set_bit(getFlag(19, 3), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(125);
							UserData.disp_mes(R.string.Msg67);
							UserData.latestSound = CUserData.SID_DOOROPEN;
						}
					}
					break;
				case 16128:
					if (obj == CUserData.ICON_MOVE) {
						act = 1;
						// Move sets getFlag(20, 0) bit 0 and uses bit 3 as its once-only point.
						// Scene 128 is drawn while item 6 is untaken, which case 16384 records in
						// bit 1.
						set_bit(getFlag(20, 0), 0);
						if (check_bit(getFlag(20, 0), 3)) ;
						else {
							set_bit(getFlag(20, 0), 3);
							UserData.EventPt++;
						}
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(127);
						if (check_bit(getFlag(20, 0), 1)) ;
						else {
							mhDraw.draw_scene(128);
						}
						UserData.disp_mes(R.string.Msg68);
						UserData.latestSound = CUserData.SID_MOVE;
					}
					break;
				case 16384:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(6))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Bit 1 of getFlag(20, 0) is also a calcHint step, so taking item 6
							// advances the hint chain.
							set_bit(getFlag(20, 0), 1);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(127);
							UserData.disp_mes(R.string.Msg69);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 16512:
					if (obj == 3) {
						act = 1;
						// Item 3, taken in case 7168, sets getFlag(20, 1) bit 0, another calcHint
						// step, and draws scene 130.
						set_bit(getFlag(20, 1), 0);
						UserData.EventPt++;
						UserData.use_item(3);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(130);
						UserData.disp_mes(R.string.Msg70);
						UserData.latestSound = CUserData.SID_BREAKWALL;
					}
					break;
				case 17024:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(14))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Taking item 14 here sets getFlag(20, 3) bit 0 and draws scene 132,
							// with no point.
							set_bit(getFlag(20, 3), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(132);
							UserData.disp_mes(R.string.Msg71);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 17794:
					if (obj == 7) {
						act = 1;
						// Item 7 sets getFlag(22, 1) bit 1, which calcHint checks, and draws scene
						// 141 over the current view without calling draw_scene(-1) first.
						set_bit(getFlag(22, 1), 1);
						UserData.EventPt++;
						UserData.use_item(7);
						mhDraw.draw_scene(141);
						UserData.disp_mes(R.string.Msg72);
						UserData.latestSound = CUserData.SID_PUT;
					}
					break;
				case 17920:
					if (obj == 9) {
						act = 1;
						// Several items are accepted here. Item 9 sets bit 0 and draws scene 139.
						// Item 22 ends the game with GameEnd 2. Items 16 to 19 each set one of
						// bits 3 to 6 of getFlag(22, 1) and are used up.
						set_bit(getFlag(22, 1), 0);
						UserData.EventPt++;
						UserData.use_item(9);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(139);
						UserData.disp_mes(R.string.Msg73);
						UserData.latestSound = CUserData.SID_MOVE;
					} else if (obj == 22) {
						act = 1;
						UserData.disp_mes(R.string.MsgBadEnd);
						UserData.GameEnd = 0x2;
						UserData.latestSound = CUserData.SID_BIGFIRE;
					} else if (obj == 16) {
						act = 1;
						set_bit(getFlag(22, 1), 3);
						UserData.EventPt++;
						UserData.use_item(16);
						UserData.disp_mes(R.string.Msg116);
						UserData.latestSound = CUserData.SID_BIGFIRE;
					} else if (obj == 17) {
						act = 1;
						set_bit(getFlag(22, 1), 4);
						UserData.EventPt++;
						UserData.use_item(17);
						UserData.disp_mes(R.string.Msg117);
						UserData.latestSound = CUserData.SID_BIGFIRE;
					} else if (obj == 18) {
						act = 1;
						set_bit(getFlag(22, 1), 5);
						UserData.EventPt++;
						UserData.use_item(18);
						UserData.disp_mes(R.string.Msg118);
						UserData.latestSound = CUserData.SID_BIGFIRE;
					} else if (obj == 19) {
						act = 1;
						set_bit(getFlag(22, 1), 6);
						UserData.EventPt++;
						UserData.use_item(19);
						UserData.disp_mes(R.string.Msg119);
						UserData.latestSound = CUserData.SID_BIGFIRE;
					}
					break;
				case 18432:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						// Opening 18432 sets getFlag(23, 0) bit 0. Scene 146 shows until item 11
						// is taken in case 18688, which sets bit 1.
						set_bit(getFlag(23, 0), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(145);
						if (check_bit(getFlag(23, 0), 1)) ;
						else {
							mhDraw.draw_scene(146);
						}
						UserData.disp_mes(R.string.Msg74);
						UserData.latestSound = CUserData.SID_MINIOPEN;
					}
					break;
				case 18688:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(11))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(23, 0), 1);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(145);
							UserData.disp_mes(R.string.Msg75);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 18816:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						// Opening 18816 only records getFlag(23, 1) bit 0 and draws scene 148.
						set_bit(getFlag(23, 1), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(148);
						UserData.disp_mes(R.string.Msg76);
						UserData.latestSound = CUserData.SID_MINIOPEN;
					}
					break;
				case 19072:
					if (obj == 8) {
						act = 1;
						// Item 8 sets getFlag(23, 2) bit 1. This is the lock bit case 19073 checks
						// and also the last flag in calcHint's chain.
						set_bit(getFlag(23, 2), 1);
						UserData.EventPt++;
						UserData.use_item(8);
						UserData.disp_mes(R.string.Msg77);
						UserData.latestSound = CUserData.SID_UNLOCK;
					}
					break;
				case 19073:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						if (!check_bit(getFlag(23, 2), 1)) {
							UserData.disp_mes(R.string.Msg78);
							UserData.latestSound = CUserData.SID_DOORLOCKED;
						} else {
							// After the lock bit, opening records bit 0 and draws scene 150. Scene
							// 151 is added while bit 2 is clear; no case here sets bit 2.
							set_bit(getFlag(23, 2), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(150);
							if (check_bit(getFlag(23, 2), 2)) ;
							else {
								mhDraw.draw_scene(151);
							}
							UserData.disp_mes(R.string.Msg79);
							UserData.latestSound = CUserData.SID_MINIOPEN;
						}
					}
					break;
				case 19328:
					// Get or items 20, 29 and 30 end the game with GameEnd 3. Item 13, taken in
					// case 3712, is the only selection that sets GameEnd 4.
					if (obj == CUserData.ICON_GET || obj == 20 || obj == 29 || obj == 30) {
						act = 1;
						UserData.disp_mes(R.string.MsgBadEnd);
						UserData.GameEnd = 0x3;
						UserData.latestSound = CUserData.SID_ENDING3;
					} else if (obj == 13) {
						act = 1;
						UserData.disp_mes(R.string.MsgHappyEnd);
						UserData.GameEnd = 0x4;
						UserData.latestSound = CUserData.SID_ENDING4;
					}
					break;
				case 19457:
					if (obj == CUserData.ICON_OPEN) {
						act = 1;
						// Opening 19457 sets getFlag(23, 3) bit 0. Scene 154 shows until item 10
						// is taken in case 19712.
						set_bit(getFlag(23, 3), 0);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(153);
						if (check_bit(getFlag(23, 3), 1)) ;
						else {
							mhDraw.draw_scene(154);
						}
						UserData.disp_mes(R.string.Msg81);
						UserData.latestSound = CUserData.SID_MINIOPEN;
					}
					break;
				case 19712:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(10))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(23, 3), 1);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(153);
							UserData.disp_mes(R.string.Msg82);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 20224:
					if (obj == 22) {
						act = 1;
						// Item 22 sets getFlag(24, 3) bit 0, a calcHint step, and draws scene 159.
						set_bit(getFlag(24, 3), 0);
						UserData.EventPt++;
						UserData.use_item(22);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(159);
						UserData.disp_mes(R.string.Msg83);
						UserData.latestSound = CUserData.SID_LDOOROPEN;
					}
					break;
				case 20225:
					if (obj == CUserData.ICON_OPEN) {
						// Opening 20225 always shows Msg121 with the locked sound.
						act = 1;
						UserData.disp_mes(R.string.Msg121);
						UserData.latestSound = CUserData.SID_DOORLOCKED;
					}
					break;
				case 20608:
				case 20736:
					if (obj == CUserData.ICON_GET || obj == CUserData.ICON_MOVE) {
						act = 1;
						UserData.disp_mes(R.string.Msg103);
						UserData.latestSound = CUserData.SID_DOORLOCKED;
					}
					break;
				case 20992:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(27))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Taking item 27 sets bit 3 of getFlag(2, 3), the same entry as the
							// placements in case 1793. It then redraws scenes 14 and 161 to 163.
							set_bit(getFlag(2, 3), 3);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(14);
							mhDraw.draw_scene(161);
							mhDraw.draw_scene(162);
							mhDraw.draw_scene(163);
							UserData.disp_mes(R.string.Msg106);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 21760:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(25))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Items 25 and 28 share scene 136. Each sets bit 0 or bit 1 of
							// getFlag(21, 2) and redraws the other one's scene, 172 or 170, while
							// it is still present.
							set_bit(getFlag(21, 2), 0);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(136);
							if (check_bit(getFlag(21, 2), 1));
							else mhDraw.draw_scene(172);
							UserData.disp_mes(R.string.Msg114);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 21888:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(26))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Taking item 26 sets getFlag(11, 0) bit 0 and draws scene 65, without
							// a point.
							set_bit(getFlag(11, 0), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(65);
							UserData.disp_mes(R.string.Msg108);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 22016:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(28))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(21, 2), 1);
							UserData.EventPt++;
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(136);
							if (check_bit(getFlag(21, 2), 0)) ;
							else mhDraw.draw_scene(170);
							UserData.disp_mes(R.string.Msg115);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 22272:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(29))
							UserData.disp_mes(NOTGET_STR);
						else {
							set_bit(getFlag(24, 0), 0);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(155);
							// After item 29 is taken, scene 179 is drawn while getFlag(24, 0) bit
							// 2 is clear. Once item 31 has set bit 2 in case 22912, scene 176 is
							// drawn instead, plus scene 175 when item 30 has set bit 1.
							if (!check_bit(getFlag(24, 0), 2)) {
								mhDraw.draw_scene(179);
							} else {
								mhDraw.draw_scene(176);
								if (check_bit(getFlag(24, 0), 1)) {
									mhDraw.draw_scene(175);
								}
							}
							UserData.disp_mes(R.string.Msg122);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 22528:
					if (obj == 30) {
						act = 1;
						// Item 30 sets getFlag(24, 0) bit 1 and draws scene 175, the scene that
						// case 22272 later repeats.
						set_bit(getFlag(24,0), 1);
						UserData.EventPt++;
						UserData.use_item(30);
						mhDraw.draw_scene(175);
						UserData.disp_mes(R.string.Msg124);
						UserData.latestSound = CUserData.SID_MOVE;
					}
					break;
				case 22656:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						// Get on 22656 only shows Msg125. No state changes.
						UserData.disp_mes(R.string.Msg125);
					}
					break;
				case 22784:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						if (UserData.get_item(31))
							UserData.disp_mes(NOTGET_STR);
						else {
							// Taking item 31 sets getFlag(18, 0) bit 3, which stops cases 14208
							// and 14336 from drawing scene 178.
							set_bit(getFlag(18, 0), 3);
							mhDraw.draw_scene(-1);
							mhDraw.draw_scene(110);
							if (check_bit(getFlag(18, 0), 0))
								;
							else
								mhDraw.draw_scene(111);
							if (check_bit(getFlag(18, 0), 1))
								;
							else
								mhDraw.draw_scene(112);
							UserData.disp_mes(R.string.Msg127);
							UserData.latestSound = CUserData.SID_GET;
						}
					}
					break;
				case 22913:
					if (obj == CUserData.ICON_GET) {
						act = 1;
						// Get on 22913 behaves like 22656 and only shows Msg125.
						UserData.disp_mes(R.string.Msg125);
					}
					break;
				case 22912:
					if (obj == CUserData.ICON_GET || obj == CUserData.ICON_PUSH || obj == CUserData.ICON_MOVE) {
						act = 1;
						UserData.disp_mes(R.string.Msg125);
					} else if (obj == 31) {
						act = 1;
						set_bit(getFlag(24, 0), 2);
						UserData.EventPt++;
						UserData.use_item(31);
						mhDraw.draw_scene(-1);
						mhDraw.draw_scene(155);
						mhDraw.draw_scene(176);
						if (check_bit(getFlag(24, 0), 0)) {
							;
						} else
							mhDraw.draw_scene(174);
						UserData.disp_mes(R.string.Msg128);
						UserData.latestSound = CUserData.SID_GETP;
					}
					break;
				default:
					break;
			}
			// Cases that refuse with their own message still set act, so this fallback appears
			// only when no branch recognised the object and selection pair.
			if (act == 0) {
				UserData.disp_mes(NOEFFECT_STR);
			}
		}
	}

	/*
	* ヒントを計算
	*/
	/*
	* Calculate hint
	* */
	int calcHint()
	{
		// Resets ratio and message first, then advances one step per flag in a fixed order and
		// returns at the first flag still clear. The ratio rises from 0 to 100 along the chain,
		// and the last message reached is left in hintMsg.
		UserData.hintRatio = 0;
		UserData.hintMsg = Res.getString(R.string.Hint0);
		if (!check_bit(getFlag(3, 1), 2)) return UserData.hintRatio;
		UserData.hintRatio = 8;
		UserData.hintMsg = Res.getString(R.string.Hint1);
		// For example, with getFlag(3, 1) bit 2 set but getFlag(2, 1) bit 0 clear, the call stops
		// here and returns 8 with Hint1.
		if (!check_bit(getFlag(2, 1), 0)) return UserData.hintRatio;
		UserData.hintRatio = 16;
		UserData.hintMsg = Res.getString(R.string.Hint2);
		if (!check_bit(getFlag(4, 2), 0)) return UserData.hintRatio;
		UserData.hintRatio = 24;
		UserData.hintMsg = Res.getString(R.string.Hint3);
		// The steps test bits set by the cases above, for example getFlag(16, 1) bit 1 from case
		// 11904 and getFlag(20, 0) bit 1 from case 16384.
		if (!check_bit(getFlag(16, 1), 1)) return UserData.hintRatio;
		UserData.hintRatio = 32;
		UserData.hintMsg = Res.getString(R.string.Hint4);
		if (!check_bit(getFlag(20, 0), 2)) return UserData.hintRatio;
		UserData.hintRatio = 40;
		UserData.hintMsg = Res.getString(R.string.Hint5);
		if (!check_bit(getFlag(20, 0), 1)) return UserData.hintRatio;
		UserData.hintRatio = 45;
		UserData.hintMsg = Res.getString(R.string.Hint6);
		if (!check_bit(getFlag(10, 0), 0)) return UserData.hintRatio;
		UserData.hintRatio = 50;
		UserData.hintMsg = Res.getString(R.string.Hint7);
		if (!check_bit(getFlag(11, 3), 0)) return UserData.hintRatio;
		UserData.hintRatio = 58;
		UserData.hintMsg = Res.getString(R.string.Hint8);
		if (!check_bit(getFlag(20, 1), 0)) return UserData.hintRatio;
		UserData.hintRatio = 66;
		UserData.hintMsg = Res.getString(R.string.Hint9);
		if (!check_bit(getFlag(22, 1), 1)) return UserData.hintRatio;
		UserData.hintRatio = 74;
		UserData.hintMsg = Res.getString(R.string.Hint10);
		if (!check_bit(getFlag(24, 3), 0)) return UserData.hintRatio;
		UserData.hintRatio = 82;
		UserData.hintMsg = Res.getString(R.string.Hint11);
		if (!check_bit(getFlag(19, 0), 1)) return UserData.hintRatio;
		UserData.hintRatio = 90;
		UserData.hintMsg = Res.getString(R.string.Hint12);
		if (!check_bit(getFlag(23, 2), 1)) return UserData.hintRatio;
		UserData.hintRatio = 95;
		UserData.hintMsg = Res.getString(R.string.Hint13);
		// The last step compares GameEnd with 4, which only the item-13 branch of case 19328 sets,
		// so bad endings stop the chain at 95.
		if (UserData.GameEnd != 4) return UserData.hintRatio;
		UserData.hintRatio = 100;
		UserData.hintMsg = Res.getString(R.string.HintEnd);
		// The ratio is returned and also stored in UserData.hintRatio, so callers can use either.
		return UserData.hintRatio;
	}
}
