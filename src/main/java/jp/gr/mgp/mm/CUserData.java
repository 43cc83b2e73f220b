/*
 * Keeps the whole game state: per-wall state flags, stock and carried items, drawn scenes, current
 * wall, selection, event points, hint mask and the message text. It saves and restores that state
 * two ways, to an app-private file and through a Parcel, and both use the same field order.
 * InitResource must run before InitData, disp_mes(int) or getStatusString, because those read Res
 * and the strings it loads. strMessage stays null until InitData, LoadData or the Parcel
 * constructor sets it.
 */
package jp.gr.mgp.mm;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CUserData implements Parcelable {

	static final int	ITEM_NUM		= 32;
	static final int	CARRY_ITEM		= 4;
	static final int	STOCK_ITEM		= 16;
	static final int	WALL_NUM		= 100;
	public int			anim_count		= 1;
	public int			anim_choice		= 2;
	static final int[]	anim_wait		= { -1, 1, 40, 150 };
	boolean				curSoundOut		= true;
	int					latestSound		= 0;

	Resources			Res;
	/**
	 * Indexed by item id; slot 0 is blank because 0 marks an empty carry slot.
	 */
	String[]			ItemName		= new String[ITEM_NUM];
	int					GameEnd			= 0;
	int					CurWall			= 0;
	/**
	 * Holds either an item id (below ICON_LOOK) or one of the ICON_ action codes.
	 */
	int					NowSelect		= -1;
	int					hintRatio		= 0;
	String				hintMsg			= "";
	int					EventPt			= 0;
	int					HintMask		= 0;
	/**
	 * Printed after EventPt in the status line.
	 */
	int					EventMax		= 61;
	/**
	 * Indexed by the low two bits of CurWall: 0 north, 1 east, 2 south, 3 west.
	 */
	String[]			Vec				= new String[4];
	/**
	 * Indexed by NowSelect / ICON_LOOK, so 0x100 gives 1 (Look) and 0x500 gives 5 (Move).
	 */
	String[]			icon_name		= new String[6];
	CMhObject			CurObj;
	/**
	 * Both LoadData and SaveData use this app-private file.
	 */
	String				strDataFile		= "UserData2.dat";
	int[]				StateFlag		= new int[WALL_NUM];
	int[]				StockItem		= new int[STOCK_ITEM];
	int[]				CarryItem		= new int[CARRY_ITEM];
	StringBuilder		strMessage;
	String				strFormat;
	static final int	MAX_DRAW_SCENE	= 10;
	int[]				DrawScene		= new int[MAX_DRAW_SCENE];

	CUserData() {
	}

	/**
	 * Keeps res, which is needed later for disp_mes(int) and InitData, and fills the name tables
	 * used by getStatusString.
	 */
	void InitResource(Resources res) {
		Res = res;

		ItemName[0] = "";
		ItemName[1] = Res.getString(R.string.Item1_Candle);
		ItemName[2] = Res.getString(R.string.Item2_Match);
		ItemName[3] = Res.getString(R.string.Item3_Mattock);
		ItemName[4] = Res.getString(R.string.Item4_Key1);
		ItemName[5] = Res.getString(R.string.Item5_Key2);
		ItemName[6] = Res.getString(R.string.Item6_Key3);
		ItemName[7] = Res.getString(R.string.Item7_Mirror);
		ItemName[8] = Res.getString(R.string.Item8_Memo);
		ItemName[9] = Res.getString(R.string.Item9_Frypan);
		ItemName[10] = Res.getString(R.string.Item10_Zaurus);
		ItemName[11] = Res.getString(R.string.Item11_Mobilon);
		ItemName[12] = Res.getString(R.string.Item12_Ladle);
		ItemName[13] = Res.getString(R.string.Item13_Fork);
		ItemName[14] = Res.getString(R.string.Item14_Nipper);
		ItemName[15] = Res.getString(R.string.Item15_Hammer);
		ItemName[16] = Res.getString(R.string.Item16_Dictionary);
		ItemName[17] = Res.getString(R.string.Item17_Lexicon);
		ItemName[18] = Res.getString(R.string.Item18_Novel);
		ItemName[19] = Res.getString(R.string.Item19_Encyclopedia);
		ItemName[20] = Res.getString(R.string.Item20_Pen);
		ItemName[21] = Res.getString(R.string.Item21_Paper);
		ItemName[22] = Res.getString(R.string.Item22_Oil);
		ItemName[23] = Res.getString(R.string.Item23_Diamond);
		ItemName[24] = Res.getString(R.string.Item24_Blade);
		ItemName[25] = Res.getString(R.string.Item25_LeftSpeaker);
		ItemName[26] = Res.getString(R.string.Item26_MIDI);
		ItemName[27] = Res.getString(R.string.Item27_CyberStick);
		ItemName[28] = Res.getString(R.string.Item28_RightSpeaker);
		ItemName[29] = Res.getString(R.string.Item29_Chikuwa);
		ItemName[30] = Res.getString(R.string.Item30_Brush);
		ItemName[31] = Res.getString(R.string.Item31_IronBar);

		Vec[0] = Res.getString(R.string.Vec_North);
		Vec[1] = Res.getString(R.string.Vec_East);
		Vec[2] = Res.getString(R.string.Vec_South);
		Vec[3] = Res.getString(R.string.Vec_West);

		icon_name[0] = "";
		icon_name[1] = Res.getString(R.string.Act_Look);
		icon_name[2] = Res.getString(R.string.Act_Get);
		icon_name[3] = Res.getString(R.string.Act_Push);
		icon_name[4] = Res.getString(R.string.Act_Open);
		icon_name[5] = Res.getString(R.string.Act_Move);

		strFormat = Res.getString(R.string.Status_Format);
	}

	final static int	SID_NONE		= 0;
	final static int	SID_BREAKWALL	= 1;
	final static int	SID_CRASHNIPOPO	= 2;
	final static int	SID_DOORLOCKED	= 3;
	final static int	SID_DOOROPEN	= 4;
	final static int	SID_GET			= 5;
	final static int	SID_LSWITCH		= 6;
	final static int	SID_MATCH		= 7;
	final static int	SID_MECHADOOR	= 8;
	final static int	SID_MINIOPEN	= 9;
	final static int	SID_WALLOPEN	= 10;
	final static int	SID_MOVE		= 11;
	final static int	SID_OPENDRAWER	= 12;
	final static int	SID_PUT			= 13;
	final static int	SID_STEP		= 14;
	final static int	SID_STICKBLADE	= 15;
	final static int	SID_SWITCH		= 16;
	final static int	SID_UNLOCK		= 17;
	final static int	SID_ENDING4		= 18;
	final static int	SID_LDOOROPEN	= 19;
	final static int	SID_GETP		= 20;
	final static int	SID_STAIRS		= 45;
	final static int	SID_WHIP		= 44;
	final static int	SID_BOOT		= 46;
	final static int	SID_ENDING1		= 47;
	final static int	SID_BIGFIRE		= 48;
	final static int	SID_ENDING3		= 49;
	final static int	SID_GAMESOUND	= 50;

	// Room number in the upper bits, facing direction in the lowest two bits
	static int WALL(int r, int v) {
		// For example, WALL(1, 0) = 4 and WALL(3, 2) = (3 << 2) | 2 = 14.
		return (r << 2) | v;
	}

	/**
	 * Appends rather than replaces, so the caller must clear with disp_mes_cls first when a fresh
	 * message is wanted.
	 */
	void disp_mes(String str) {
		strMessage.append(str);
	}

	void disp_mes(int stringid) {
		disp_mes(Res.getString(stringid));
	}

	/**
	 * Replaces the buffer with a new empty one instead of clearing it.
	 */
	void disp_mes_cls() {
		strMessage = new StringBuilder();
	}

	String getMessageString() {
		return strMessage.toString();
	}

	/**
	 * Resets to a new game: all tables zeroed, start at WALL(1, 0) = 4 (room 1 facing Vec[0]),
	 * Look selected, and the welcome text as the message.
	 */
	void InitData() {
		for (int i = 0; i < WALL_NUM; i++) {
			StateFlag[i] = 0;
		}
		for (int i = 0; i < STOCK_ITEM; i++) {
			StockItem[i] = 0;
		}
		for (int i = 0; i < CARRY_ITEM; i++) {
			CarryItem[i] = 0;
		}
		GameEnd = 0;
		for (int i = 0; i < MAX_DRAW_SCENE; i++) {
			DrawScene[i] = 0;
		}
		CurWall = WALL(1, 0);
		NowSelect = CUserData.ICON_LOOK;
		EventPt = 0;
		HintMask = 0;
		strMessage = new StringBuilder(Res.getString(R.string.Msg_Welcome));
	}

	/**
	 * Drops the direction bits to get the room and maps room ranges to a level. For example,
	 * cur_wall 60 gives room 15, which is level 2. Rooms 11 to 13 and any room outside 1 to 24
	 * give -1.
	 */
	int get_level(int cur_wall) {
		int i = (cur_wall >> 2);
		if ((1 <= i) && (i <= 10)) {
			return (1);
		}
		if ((11 <= i) && (i <= 13)) {
			return (-1);
		}
		if ((14 <= i) && (i <= 22)) {
			return (2);
		}
		if ((23 <= i) && (i <= 24)) {
			return (3);
		}
		return (-1);
	}

	/**
	 * An item selection is looked up in ItemName, and an action code in icon_name. For example,
	 * NowSelect 0x300 gives index 3, the Push label. The format arguments are EventPt, EventMax,
	 * level, direction name and selection.
	 */
	String getStatusString() {
		String selected;
		if (NowSelect < CUserData.ICON_LOOK) {
			selected = ItemName[NowSelect];
		} else {
			selected = icon_name[NowSelect / CUserData.ICON_LOOK];
		}
		return (String.format(strFormat, EventPt, EventMax, get_level(CurWall), Vec[CurWall & 0x03], selected));
	}

	/**
	 * Clears the first carry slot holding the item and returns 0, or returns -1 if it is not
	 * carried. Passing 0 matches an empty slot.
	 */
	int use_item(int no) {
		for (int i = 0; i < CARRY_ITEM; i++) {
			if (CarryItem[i] == no) {
				CarryItem[i] = 0;
				return (0);
			}
		}
		return (-1);
	}

	/**
	 * Puts the item in the first empty slot. Note the sense: it returns false on success and true
	 * when all four slots are full.
	 */
	boolean get_item(int no) {
		for (int i = 0; i < CARRY_ITEM; i++) {
			if (CarryItem[i] == 0) {
				CarryItem[i] = no;
				return (false);
			}
		}
		return (true);
	}

	/**
	 * If the selected item is no longer carried, it falls back to Look and returns true. It
	 * returns false when the item is still carried or an action is selected.
	 */
	boolean reset_icon() {
		if (NowSelect < CUserData.ICON_LOOK) {
			for (int i = 0; i < CARRY_ITEM; i++) {
				if (CarryItem[i] == NowSelect) {
					return (false);
				}
			}
			NowSelect = CUserData.ICON_LOOK;
			return (true);
		}
		return (false);
	}

	/**
	 * The read order must match SaveData exactly. Arrays are filled in place at their fixed
	 * lengths. A missing or short file throws an IOException subclass, so the method returns
	 * false. Fields read before the failure keep their new values.
	 */
	boolean LoadData(Activity act) {
		boolean ret = false;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = act.openFileInput(strDataFile);
			ois = new ObjectInputStream(fis);
			LoadIntArray(ois, StateFlag);
			LoadIntArray(ois, StockItem);
			LoadIntArray(ois, CarryItem);
			LoadIntArray(ois, DrawScene);
			CurWall = LoadInt(ois);
			GameEnd = LoadInt(ois);
			NowSelect = LoadInt(ois);
			EventPt = LoadInt(ois);
			HintMask = LoadInt(ois);
			strMessage = new StringBuilder(LoadString(ois));
			CurObj = null;
			ret = true;
		} catch (IOException e) {
			// The finally block still closes the streams before this return takes effect.
			return (false);
		} finally {
			// Closing ois also closes fis. The second close is harmless.
			try {
				if (ois != null) {
					ois.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
			}
		}
		return (ret);
	}

	/**
	 * MODE_PRIVATE overwrites any earlier save. Closing oos flushes its buffered data to the file.
	 */
	boolean SaveData(Activity act) {
		boolean ret = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = act.openFileOutput(strDataFile, Activity.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			SaveIntArray(oos, StateFlag);
			SaveIntArray(oos, StockItem);
			SaveIntArray(oos, CarryItem);
			SaveIntArray(oos, DrawScene);
			SaveInt(oos, CurWall);
			SaveInt(oos, GameEnd);
			SaveInt(oos, NowSelect);
			SaveInt(oos, EventPt);
			SaveInt(oos, HintMask);
			// writeUTF rejects text longer than 65535 encoded bytes with an IOException, so the
			// method then returns false.
			SaveString(oos, strMessage.toString());
			ret = true;
		} catch (IOException e) {
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
		return (ret);
	}

	/**
	 * Reads exactly array.length ints, so the saved array lengths must equal the current ones.
	 */
	void LoadIntArray(ObjectInputStream ois, int[] array) throws IOException {
		for (int i = 0; i < array.length; i++) {
			array[i] = ois.readInt();
		}
	}

	int LoadInt(ObjectInputStream ois) throws IOException {
		return (ois.readInt());
	}

	String LoadString(ObjectInputStream ois) throws IOException {
		return (ois.readUTF());
	}

	void SaveIntArray(ObjectOutputStream oos, int[] array) throws IOException {
		for (int i = 0; i < array.length; i++) {
			oos.writeInt(array[i]);
		}
	}

	void SaveInt(ObjectOutputStream oos, int data) throws IOException {
		oos.writeInt(data);
	}

	void SaveString(ObjectOutputStream oos, String data) throws IOException {
		oos.writeUTF(data);
	}

	/**
	 * Returns 0 because the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * This order must match the Parcel constructor's reads.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeIntArray(StateFlag);
		out.writeIntArray(StockItem);
		out.writeIntArray(CarryItem);
		out.writeIntArray(DrawScene);
		out.writeInt(CurWall);
		out.writeInt(GameEnd);
		out.writeInt(NowSelect);
		out.writeInt(EventPt);
		out.writeInt(HintMask);
		out.writeString(strMessage.toString());
	}

	public static final Parcelable.Creator<CUserData>	CREATOR	= new Parcelable.Creator<CUserData>() {
																	public CUserData createFromParcel(Parcel in) {
																		return new CUserData(in);
																	}

																	public CUserData[] newArray(int size) {
																		return new CUserData[size];
																	}
																};

	/**
	 * this() runs the field initializers, so the arrays exist at their fixed lengths before
	 * readIntArray fills them. Parcel.readIntArray throws if the stored length differs.
	 */
	private CUserData(Parcel in) {
		this();
		in.readIntArray(StateFlag);
		in.readIntArray(StockItem);
		in.readIntArray(CarryItem);
		in.readIntArray(DrawScene);
		CurWall = in.readInt();
		GameEnd = in.readInt();
		NowSelect = in.readInt();
		EventPt = in.readInt();
		HintMask = in.readInt();
		// Res is not restored, so InitResource must be called on the new object before any
		// resource-based method.
		strMessage = new StringBuilder(in.readString());
		CurObj = null;
	}

	/**
	 * Multiples of 0x100 that lie above every item id (at most 31), so NowSelect < ICON_LOOK tells
	 * items from actions, and dividing by ICON_LOOK gives the icon_name index.
	 */
	static final int	ICON_LOOK	= 0x100;
	static final int	ICON_GET	= 0x200;
	static final int	ICON_PUSH	= 0x300;
	static final int	ICON_OPEN	= 0x400;
	static final int	ICON_MOVE	= 0x500;

}
