/*
 * Maps a screen point to a clickable region of a game scene. A table of CMhObject entries holds a
 * scene number and a rectangle, which get_object_sub reads as sx, sy, ex and ey. get_object walks
 * the scenes listed in UserData.DrawScene from the last listed back to the first. For each scene
 * it asks get_object_sub to scan the table, and it returns the first rectangle that contains the
 * point. OBJNUM packs a scene number and an in-scene index into one short, and each table entry is
 * given such a packed value.
 */
package jp.gr.mgp.mm;

/**
 * Holds the click table as an instance field, so each entry is built when the object is
 * constructed. Order in the table matters in two ways. First, get_object_sub stops at the first
 * entry of a different scene, so all entries of one scene must sit in one unbroken run; an entry
 * for that scene placed after another scene's entries is never reached. Second, inside a run the
 * first matching rectangle wins, so a small region listed before a larger one that surrounds it is
 * returned for points inside both.
 */
public class CMhObjectMan {
	// クリックオブジェクトの配列
	CMhObject ObjectArray[] = {
			new CMhObject(2, 135, 106, 145, 116, R.string.Obj0,OBJNUM(2,1)),
			new CMhObject(2, 130, 64, 189, 159, R.string.Obj1,OBJNUM(2,0)),
			new CMhObject(2, 40, 40, 88, 110, R.string.Obj2,OBJNUM(2,2)),
			new CMhObject(2, 231, 40, 279, 110, R.string.Obj3,OBJNUM(2,3)),
			new CMhObject(2, 200, 90, 220, 110, R.string.Obj191,OBJNUM(2,4)),
			new CMhObject(3, 130, 64, 189, 159, R.string.Obj4,OBJNUM(3,0)),
			new CMhObject(3, 40, 40, 88, 110, R.string.Obj5,OBJNUM(3,1)),
			new CMhObject(3, 231, 40, 279, 110, R.string.Obj6,OBJNUM(3,2)),
			new CMhObject(4, 32, 80, 319, 159, R.string.Obj7,OBJNUM(4,0)),
			new CMhObject(5, 80, 64, 239, 159, R.string.Obj8,OBJNUM(5,0)),
			new CMhObject(6, 0, 80, 287, 159, R.string.Obj9,OBJNUM(6,0)),
			new CMhObject(7, 130, 64, 189, 159, R.string.Obj10,OBJNUM(7,0)),
			new CMhObject(11, 40, 150, 70, 185, R.string.Obj14,OBJNUM(11,0)),
			new CMhObject(13, 64, 102, 300, 185, R.string.Obj11,OBJNUM(13,0)),
			new CMhObject(9, 150, 140, 210, 180, R.string.Obj12,OBJNUM(9,0)),
			new CMhObject(9, 150, 80, 210, 135, R.string.Obj13,OBJNUM(9,1)),
			new CMhObject(12, 165, 60, 195, 120, R.string.Obj15,OBJNUM(12,0)),
			new CMhObject(14, 78, 80, 103, 125, R.string.Obj192,OBJNUM(14,0)),
			new CMhObject(14, 60, 70, 260, 175, R.string.Obj193,OBJNUM(14,1)),
			new CMhObject(161, 140, 95, 180, 115, R.string.Obj183,OBJNUM(161,0)),
			new CMhObject(162, 205, 90, 255, 125, R.string.Obj173,OBJNUM(162,0)),
			new CMhObject(163, 60, 140, 260, 175, R.string.Obj182,OBJNUM(163,0)),
			new CMhObject(164, 110, 145, 210, 175, R.string.Item27_CyberStick,OBJNUM(164,0)),
			new CMhObject(15, 130, 64, 189, 159, R.string.Obj17,OBJNUM(15,0)),
			new CMhObject(17, 120, 110, 200, 170, R.string.Obj18,OBJNUM(17,0)),
			new CMhObject(17, 130, 50, 170, 109, R.string.Obj19,OBJNUM(17,1)),
			new CMhObject(18, 120, 110, 200, 170, R.string.Obj20,OBJNUM(18,0)),
			new CMhObject(18, 130, 50, 170, 109, R.string.Obj21,OBJNUM(18,1)),
			new CMhObject(19, 190, 20, 310, 140, R.string.Obj22,OBJNUM(19,0)),
			new CMhObject(20, 70, 70, 120, 101, R.string.Obj23,OBJNUM(20,0)),
			new CMhObject(21, 125, 59, 194, 159, R.string.Obj24,OBJNUM(21,0)),
			new CMhObject(22, 110, 120, 210, 169, R.string.Obj25,OBJNUM(22,0)),
			new CMhObject(23, 220, 48, 271, 159, R.string.Obj26,OBJNUM(23,0)),
			new CMhObject(24, 120, 70, 200, 140, R.string.Obj27,OBJNUM(24,0)),
			new CMhObject(25, 150, 32, 220, 180, R.string.Obj28,OBJNUM(25,0)),
			new CMhObject(26, 120, 70, 200, 140, R.string.Obj29,OBJNUM(26,0)),
			new CMhObject(27, 190, 100, 250, 140, R.string.Obj30,OBJNUM(27,0)),
			new CMhObject(27, 135, 100, 185, 120, R.string.Obj31,OBJNUM(27,1)),
			new CMhObject(27, 70, 100, 250, 170, R.string.Obj32,OBJNUM(27,2)),
			new CMhObject(28, 89, 60, 120, 98, R.string.Obj33,OBJNUM(28,0)),
			new CMhObject(29, 95, 102, 130, 130, R.string.Obj34,OBJNUM(29,0)),
			new CMhObject(30, 197, 50, 223, 93, R.string.Obj35,OBJNUM(30,0)),
			new CMhObject(31, 110, 70, 215, 110, R.string.Obj36,OBJNUM(31,0)),
			new CMhObject(33, 170, 105, 189, 150, R.string.Obj37,OBJNUM(33,0)),
			new CMhObject(33, 130, 64, 189, 159, R.string.Obj38,OBJNUM(33,1)),
			new CMhObject(34, 130, 64, 189, 159, R.string.Obj39,OBJNUM(34,0)),
			new CMhObject(35, 104, 66, 216, 114, R.string.Obj40,OBJNUM(35,0)),
			new CMhObject(35, 220, 70, 240, 110, R.string.Obj41,OBJNUM(35,1)),
			new CMhObject(36, 60, 106, 84, 150, R.string.Obj42,OBJNUM(36,1)),
			new CMhObject(36, 90, 106, 114, 150, R.string.Obj43,OBJNUM(36,2)),
			new CMhObject(36, 120, 106, 144, 150, R.string.Obj44,OBJNUM(36,3)),
			new CMhObject(36, 150, 106, 174, 150, R.string.Obj45,OBJNUM(36,4)),
			new CMhObject(36, 180, 106, 204, 150, R.string.Obj46,OBJNUM(36,5)),
			new CMhObject(36, 210, 106, 234, 150, R.string.Obj47,OBJNUM(36,6)),
			new CMhObject(36, 240, 106, 264, 150, R.string.Obj48,OBJNUM(36,7)),
			new CMhObject(36, 270, 106, 294, 150, R.string.Obj49,OBJNUM(36,8)),
			new CMhObject(36, 48, 100, 296, 169, R.string.Obj50,OBJNUM(36,0)),
			new CMhObject(38, 130, 64, 189, 159, R.string.Obj51,OBJNUM(38,0)),
			new CMhObject(39, 130, 64, 189, 159, R.string.Obj52,OBJNUM(39,0)),
			new CMhObject(40, 110, 70, 215, 110, R.string.Obj53,OBJNUM(40,0)),
			new CMhObject(165, 110, 70, 215, 110, R.string.Obj194,OBJNUM(165,0)),
			new CMhObject(42, 150, 100, 170, 120, R.string.Obj54,OBJNUM(42,0)),
			new CMhObject(42, 155, 120, 175, 150, R.string.Obj55,OBJNUM(42,1)),
			new CMhObject(42, 100, 58, 220, 169, R.string.Obj56,OBJNUM(42,2)),
			new CMhObject(43, 122, 74, 198, 150, R.string.Obj57,OBJNUM(43,0)),
			new CMhObject(44, 104, 66, 216, 114, R.string.Obj58,OBJNUM(44,0)),
			new CMhObject(45, 145, 55, 175, 115, R.string.Obj59,OBJNUM(45,0)),
			new CMhObject(45, 48, 48, 100, 159, R.string.Obj60,OBJNUM(45,1)),
			new CMhObject(46, 145, 55, 175, 115, R.string.Obj61,OBJNUM(46,0)),
			new CMhObject(46, 48, 48, 100, 159, R.string.Obj62,OBJNUM(46,1)),
			new CMhObject(47, 140, 55, 180, 115, R.string.Obj63,OBJNUM(47,0)),
			new CMhObject(47, 48, 48, 100, 159, R.string.Obj64,OBJNUM(47,1)),
			new CMhObject(48, 125, 120, 195, 155, R.string.Obj65,OBJNUM(48,0)),
			new CMhObject(50, 0, 90, 319, 160, R.string.Obj66,OBJNUM(50,0)),
			new CMhObject(52, 0, 90, 319, 160, R.string.Obj67,OBJNUM(52,0)),
			new CMhObject(53, 0, 60, 319, 130, R.string.Obj68,OBJNUM(53,0)),
			new CMhObject(53, 80, 135, 240, 191, R.string.Obj69,OBJNUM(53,1)),
			new CMhObject(54, 0, 90, 319, 160, R.string.Obj70,OBJNUM(54,0)),
			new CMhObject(55, 0, 60, 319, 130, R.string.Obj71,OBJNUM(55,0)),
			new CMhObject(56, 155, 140, 220, 190, R.string.Obj72,OBJNUM(56,0)),
			new CMhObject(57, 189, 152, 248, 178, R.string.Obj197,OBJNUM(57,0)),
			new CMhObject(57, 0, 90, 319, 160, R.string.Obj73,OBJNUM(57,1)),
			new CMhObject(59, 130, 45, 190, 180, R.string.Obj74,OBJNUM(59,0)),
			new CMhObject(60, 230, 145, 290, 190, R.string.Obj75,OBJNUM(60,0)),
			new CMhObject(60, 60, 115, 90, 170, R.string.Obj76,OBJNUM(60,1)),
			new CMhObject(60, 35, 170, 85, 185, R.string.Obj77,OBJNUM(60,2)),
			new CMhObject(60, 100, 165, 220, 190, R.string.Obj78,OBJNUM(60,3)),
			new CMhObject(61, 180, 155, 202, 180, R.string.Obj79,OBJNUM(61,0)),
			new CMhObject(61, 115, 85, 205, 180, R.string.Obj80,OBJNUM(61,1)),
			new CMhObject(62, 120, 90, 200, 150, R.string.Obj81,OBJNUM(62,0)),
			new CMhObject(63, 122, 74, 198, 150, R.string.Obj82,OBJNUM(63,0)),
			new CMhObject(64, 80, 120, 239, 190, R.string.Obj83,OBJNUM(64,0)),
			new CMhObject(65, 140, 50, 180, 115, R.string.Obj84,OBJNUM(65,0)),
			new CMhObject(171, 176, 168, 222, 193, R.string.Item26_MIDI,OBJNUM(171,0)),
			new CMhObject(67, 140, 50, 180, 115, R.string.Obj85,OBJNUM(67,0)),
			new CMhObject(68, 110, 20, 210, 50, R.string.Obj86,OBJNUM(68,0)),
			new CMhObject(68, 110, 160, 210, 195, R.string.Obj87,OBJNUM(68,1)),
			new CMhObject(160, 140, 85, 180, 170, R.string.Obj88,OBJNUM(160,0)),
			new CMhObject(69, 140, 50, 180, 115, R.string.Obj89,OBJNUM(69,0)),
			new CMhObject(70, 110, 60, 210, 159, R.string.Obj90,OBJNUM(70,0)),
			new CMhObject(70, 80, 95, 105, 140, R.string.Obj91,OBJNUM(70,1)),
			new CMhObject(71, 110, 60, 210, 159, R.string.Obj92,OBJNUM(71,0)),
			new CMhObject(71, 80, 95, 105, 140, R.string.Obj93,OBJNUM(71,1)),
			new CMhObject(72, 140, 50, 180, 115, R.string.Obj94,OBJNUM(72,0)),
			new CMhObject(75, 125, 30, 195, 40, R.string.Obj95,OBJNUM(75,0)),
			new CMhObject(75, 80, 80, 240, 180, R.string.Obj96,OBJNUM(75,0)),
			new CMhObject(77, 110, 60, 210, 159, R.string.Obj97,OBJNUM(77,0)),
			new CMhObject(77, 80, 95, 105, 140, R.string.Obj98,OBJNUM(77,1)),
			new CMhObject(78, 110, 60, 210, 159, R.string.Obj99,OBJNUM(78,0)),
			new CMhObject(78, 80, 95, 105, 140, R.string.Obj100,OBJNUM(78,1)),
			new CMhObject(79, 0, 95, 48, 178, R.string.Obj101,OBJNUM(79,0)),
			new CMhObject(79, 100, 50, 300, 159, R.string.Obj102,OBJNUM(79,1)),
			new CMhObject(80, 0, 95, 48, 178, R.string.Obj103,OBJNUM(80,0)),
			new CMhObject(80, 100, 50, 300, 159, R.string.Obj104,OBJNUM(80,1)),
			new CMhObject(81, 235, 90, 319, 180, R.string.Obj105,OBJNUM(81,0)),
			new CMhObject(82, 133, 76, 179, 116, R.string.Obj188,OBJNUM(82,0)),
			new CMhObject(82, 0, 80, 319, 159, R.string.Obj106,OBJNUM(82,1)),

			new CMhObject(84, 0, 80, 271, 159, R.string.Obj107,OBJNUM(84,0)),
			new CMhObject(86, 120, 60, 200, 80, R.string.Obj108,OBJNUM(86,0)),
			new CMhObject(86, 271, 90, 319, 181, R.string.Obj109,OBJNUM(86,1)),
			new CMhObject(88, 130, 25, 170, 65, R.string.Obj110,OBJNUM(88,0)),
			new CMhObject(87, 125, 150, 200, 195, R.string.Obj111,OBJNUM(87,0)),
			new CMhObject(89, 48, 80, 319, 159, R.string.Obj112,OBJNUM(89,0)),
			new CMhObject(92, 130, 95, 190, 130, R.string.Obj113,OBJNUM(92,0)),
			new CMhObject(93, 150, 70, 170, 100, R.string.Obj114,OBJNUM(93,0)),
			new CMhObject(94, 155, 51, 165, 71, R.string.Obj115,OBJNUM(94,0)),
			new CMhObject(95, 210, 150, 290, 195, R.string.Obj116,OBJNUM(95,0)),
			new CMhObject(96, 130, 100, 190, 179, R.string.Obj117,OBJNUM(96,0)),
			new CMhObject(97, 120, 50, 200, 120, R.string.Obj118,OBJNUM(97,0)),
			new CMhObject(98, 120, 50, 200, 120, R.string.Obj119,OBJNUM(98,0)),
			new CMhObject(98, 220, 50, 300, 120, R.string.Obj120,OBJNUM(98,1)),
			new CMhObject(99, 115, 70, 195, 110, R.string.Obj121,OBJNUM(99,0)),
			new CMhObject(99, 153, 108, 160, 150, R.string.Obj122,OBJNUM(99,1)),
			new CMhObject(99, 160, 108, 168, 150, R.string.Obj123,OBJNUM(99,2)),
			new CMhObject(99, 110, 60, 200, 170, R.string.Obj124,OBJNUM(99,3)),
			new CMhObject(100, 125, 100, 140, 150, R.string.Obj125,OBJNUM(100,0)),
			new CMhObject(101, 180, 100, 195, 150, R.string.Obj126,OBJNUM(101,0)),
			new CMhObject(102, 115, 140, 130, 185, R.string.Obj127,OBJNUM(102,0)),
			new CMhObject(103, 130, 142, 145, 185, R.string.Obj128,OBJNUM(103,0)),
			new CMhObject(104, 120, 60, 190, 159, R.string.Obj129,OBJNUM(104,0)),
			new CMhObject(104, 190, 55, 230, 174, R.string.Obj130,OBJNUM(104,1)),
			new CMhObject(106, 50, 48, 250, 159, R.string.Obj131,OBJNUM(106,0)),
			new CMhObject(107, 50, 48, 250, 159, R.string.Obj132,OBJNUM(107,0)),
			new CMhObject(108, 150, 45, 170, 79, R.string.Obj133,OBJNUM(108,0)),
			new CMhObject(109, 145, 80, 175, 130, R.string.Obj134,OBJNUM(109,0)),
			new CMhObject(110, 80, 100, 240, 180, R.string.Obj135,OBJNUM(110,0)),
			new CMhObject(111, 110, 105, 145, 135, R.string.Obj136,OBJNUM(111,0)),
			new CMhObject(112, 150, 109, 200, 135, R.string.Obj137,OBJNUM(112,0)),

			new CMhObject(177, 5, 25, 75, 45, R.string.Item31_IronBar,OBJNUM(177,0)),
			new CMhObject(178, 5, 165, 75, 185, R.string.Obj201,OBJNUM(178,0)),


			new CMhObject(113, 130, 64, 189, 159, R.string.Obj138,OBJNUM(113,0)),
			new CMhObject(114, 130, 64, 189, 159, R.string.Obj139,OBJNUM(114,0)),
			new CMhObject(115, 130, 90, 180, 160, R.string.Obj140,OBJNUM(115,0)),
			new CMhObject(115, 192, 134, 203, 154, R.string.Obj141,OBJNUM(115,4)),
			new CMhObject(115, 185, 90, 210, 160, R.string.Obj142,OBJNUM(115,1)),
			new CMhObject(167, 115, 125, 127, 160, R.string.Item25_LeftSpeaker,OBJNUM(167,0)),
			new CMhObject(173, 213, 125, 225, 160, R.string.Item28_RightSpeaker,OBJNUM(173,0)),
			new CMhObject(168, 110, 160, 210, 190, R.string.Item27_CyberStick,OBJNUM(168,0)),
			new CMhObject(169, 180, 79, 215, 88, R.string.Item26_MIDI,OBJNUM(169,0)),
			new CMhObject(116, 135, 95, 175, 130, R.string.Obj145,OBJNUM(116,0)),
			new CMhObject(166, 135, 95, 175, 130, R.string.Obj187,OBJNUM(166,0)),
			new CMhObject(119, 140, 130, 145, 150, R.string.Obj146,OBJNUM(119,0)),
			new CMhObject(119, 120, 110, 139, 170, R.string.Obj147,OBJNUM(119,1)),
			new CMhObject(119, 120, 110, 200, 170, R.string.Obj148,OBJNUM(119,2)),
			new CMhObject(120, 120, 110, 200, 170, R.string.Obj149,OBJNUM(120,0)),
			new CMhObject(121, 150, 143, 185, 175, R.string.Obj150,OBJNUM(121,0)),
			new CMhObject(122, 60, 106, 84, 150, R.string.Obj42,OBJNUM(122,1)),
			new CMhObject(122, 90, 106, 114, 150, R.string.Obj43,OBJNUM(122,2)),
			new CMhObject(122, 120, 106, 144, 150, R.string.Obj44,OBJNUM(122,3)),
			new CMhObject(122, 150, 106, 174, 150, R.string.Obj45,OBJNUM(122,4)),
			new CMhObject(122, 180, 106, 204, 150, R.string.Obj46,OBJNUM(122,5)),
			new CMhObject(122, 210, 106, 234, 150, R.string.Obj47,OBJNUM(122,6)),
			new CMhObject(122, 240, 106, 264, 150, R.string.Obj48,OBJNUM(122,7)),
			new CMhObject(122, 270, 106, 294, 150, R.string.Obj49,OBJNUM(122,8)),
			new CMhObject(122, 48, 100, 296, 169, R.string.Obj50,OBJNUM(122,0)),
			new CMhObject(124, 164, 105, 194, 150, R.string.Obj152,OBJNUM(124,1)),
			new CMhObject(124, 130, 64, 189, 159, R.string.Obj153,OBJNUM(124,0)),
			new CMhObject(125, 130, 64, 189, 159, R.string.Obj154,OBJNUM(125,0)),
			new CMhObject(126, 120, 50, 200, 120, R.string.Obj155,OBJNUM(126,0)),
			new CMhObject(127, 220, 50, 300, 120, R.string.Obj156,OBJNUM(127,0)),
			new CMhObject(127, 130, 60, 190, 100, R.string.Obj157,OBJNUM(127,1)),
			new CMhObject(128, 143, 60, 175, 110, R.string.Obj158,OBJNUM(128,0)),
			new CMhObject(129, 50, 50, 269, 157, R.string.Obj159,OBJNUM(129,0)),
			new CMhObject(130, 50, 50, 269, 157, R.string.Obj160,OBJNUM(130,0)),
			new CMhObject(131, 120, 60, 190, 159, R.string.Obj161,OBJNUM(131,0)),
			new CMhObject(132, 120, 110, 200, 180, R.string.Obj162,OBJNUM(132,0)),
			new CMhObject(133, 135, 110, 190, 145, R.string.Obj163,OBJNUM(133,0)),
			new CMhObject(136, 80, 60, 230, 150, R.string.Obj189,OBJNUM(136,0)),
			new CMhObject(170, 100, 70, 135, 95, R.string.Item25_LeftSpeaker,OBJNUM(170,0)),
			new CMhObject(172, 175, 55, 210, 80, R.string.Item28_RightSpeaker,OBJNUM(172,0)),
			new CMhObject(137, 50, 50, 269, 157, R.string.Obj164,OBJNUM(137,0)),
			new CMhObject(138, 120, 80, 180, 175, R.string.Obj165,OBJNUM(138,0)),
			new CMhObject(139, 120, 120, 200, 170, R.string.Obj166,OBJNUM(139,2)),
			new CMhObject(139, 80, 100, 240, 170, R.string.Obj167,OBJNUM(139,0)),
			new CMhObject(139, 140, 30, 180, 100, R.string.Obj168,OBJNUM(139,1)),
			new CMhObject(140, 120, 120, 200, 170, R.string.Obj169,OBJNUM(140,0)),
			new CMhObject(141, 120, 135, 200, 185, R.string.Obj170,OBJNUM(141,0)),
			new CMhObject(144, 120, 100, 200, 165, R.string.Obj171,OBJNUM(144,0)),
			new CMhObject(145, 120, 100, 200, 165, R.string.Obj172,OBJNUM(145,0)),
			new CMhObject(146, 135, 130, 185, 170, R.string.Obj173,OBJNUM(146,0)),
			new CMhObject(147, 130, 64, 189, 159, R.string.Obj174,OBJNUM(147,0)),
			new CMhObject(148, 130, 64, 189, 159, R.string.Obj175,OBJNUM(148,0)),
			new CMhObject(149, 135, 115, 165, 155, R.string.Obj176,OBJNUM(149,0)),
			new CMhObject(149, 120, 90, 200, 170, R.string.Obj177,OBJNUM(149,1)),
			new CMhObject(150, 120, 90, 200, 170, R.string.Obj178,OBJNUM(150,1)),
			new CMhObject(151, 130, 120, 185, 170, R.string.Obj179,OBJNUM(151,0)),
			new CMhObject(152, 150, 130, 170, 140, R.string.Obj180,OBJNUM(152,0)),
			new CMhObject(152, 120, 100, 200, 165, R.string.Obj181,OBJNUM(152,1)),
			new CMhObject(153, 120, 100, 200, 165, R.string.Obj182,OBJNUM(153,0)),
			new CMhObject(154, 130, 130, 190, 170, R.string.Obj183,OBJNUM(154,0)),
			new CMhObject(155, 125, 160, 195, 190, R.string.Obj196,OBJNUM(155,0)),
			new CMhObject(176, 115, 55, 200, 155, R.string.Obj195,OBJNUM(176,0)),
			new CMhObject(179, 150, 53, 170, 80, R.string.Obj199,OBJNUM(179,0)),
			new CMhObject(179, 115, 55, 200, 80, R.string.Obj200,OBJNUM(179,1)),

			new CMhObject(174, 60, 190, 106, 157, R.string.Item29_Chikuwa,OBJNUM(174,0)),
			new CMhObject(175, 115, 55, 200, 155, R.string.Obj198,OBJNUM(175,0)),
			new CMhObject(156, 130, 110, 190, 170, R.string.Obj184,OBJNUM(156,0)),
			new CMhObject(158, 123, 81, 139, 100, R.string.Obj190,OBJNUM(158,0)),
			new CMhObject(158, 130, 64, 189, 159, R.string.Obj185,OBJNUM(158,1)),
			new CMhObject(159, 130, 64, 189, 159, R.string.Obj186,OBJNUM(159,0)),
	};

	/**
	 * Does nothing itself; the field initialiser builds the table, so every new instance gets its
	 * own set of CMhObject entries. Coordinate swaps made by get_object_sub on one instance's
	 * entries therefore do not show in another instance.
	 */
	CMhObjectMan() {}

	/**
	 * シーン番号とインデックス番号から、ObjectArray[]に格納するデータNumberを作る
	 * (シーン番号 × 128 + インデックス番号)
	 *
	 * @param sceneNum	シーン番号
	 * @param index	シーン内のインデックス番号
	 * @return データNumber
	 */
	public static short OBJNUM(int sceneNum,int index) {
		// Packs the two numbers into one value. Example: OBJNUM(36, 8) = 36 * 128 + 8 = 4616, and
		// 4616 / 128 = 36 and 4616 % 128 = 8 give the parts back. The result is unique only while
		// the index stays within 0..127; an index of 128 would give the same value as index 0 of
		// the next scene. The cast to short keeps 16 bits, so a non-negative value stays exact
		// only up to 32767, which is scene 255 with index 127; larger products wrap to other
		// values.
		return (short)(sceneNum * 128 + index);
	}

	/**
	 * マウスが押された時に、マウスの位置とシーンの深さを考慮して、該当するオブジェクトを取得する
	 * @param x 画面x座標
	 * @param y 画面y座標
	 * @param UserData
	 * @return 該当オブジェクト　CMhObjectManのメンバ
	 */
	CMhObject get_object(int x, int y, CUserData UserData) {
		// Stays null if no drawn scene has a region under the point, including when nothing is
		// drawn at all.
		CMhObject object = null;

		// d counts the drawn scenes: DrawScene is read as a list that ends at the first 0 or after
		// ten entries, whichever comes first.
		int d = 0;
		// The bound test runs before the array read, so at most ten slots are read. DrawScene must
		// either have ten slots or hold a 0 before its end, otherwise the read runs past the
		// array.
		while (d < 10 && UserData.DrawScene[d] != 0) {
			d++;
		}
		// Turns the count into the index of the last non-zero scene. If DrawScene[0] is 0, d
		// becomes -1 and the search loop below never runs, so null is returned.
		d--;
		// 手前のシーンから順に探す
		int i = d;
		// Searches from the last listed scene down to index 0, which the code treats as front to
		// back. Example: with DrawScene {27, 36, 0, ...}, d is 1, so scene 36 is checked first and
		// scene 27 only if 36 has no region under the point.
		while (i >= 0) {
			// Each call rescans the table from the start for that one scene; a scene number with
			// no entries simply yields null.
			object = get_object_sub(x, y, UserData.DrawScene[i]);
			// The first scene with a hit decides the result, so a region in a scene further back
			// is hidden by any region of a scene nearer the front at the same point.
			if (object != null) {
				break;
			}
			i--;
		}
		// Either the hit entry itself, not a copy, or null once every listed scene has been tried.
		return object;

	}

	/**
	 * 該当するオブジェクトの単純取得(引数：画面xy座標, Scene)
	 * @param x 画面x座標
	 * @param y 画面y座標
	 * @param scene シーン番号
	 * @return 該当オブジェクト　CMhObjectManのメンバ
	 */
	CMhObject get_object_sub(int x, int y, int scene) {
		// Returned when the scene has no entries, or when no entry of the scene contains the
		// point.
		CMhObject object = null;
		// n walks the table from index 0; the first loop finds where the scene's run begins.
		int n = 0;
		// Skips entries until one either belongs to the wanted scene or has scene 0. An entry with
		// scene 0 stops the skip whatever scene was asked for.
		while (!((ObjectArray[n].scene == 0) || (ObjectArray[n].scene == scene))) {
			n++;
			// Reaching the end without a match means the scene has no entries, so null is returned
			// before any out-of-range read.
			if (n >= ObjectArray.length) {
				return object;
			}
		}

		// When the skip stopped on a scene-0 entry rather than the wanted scene, the rectangle
		// test is skipped and the result is null.
		if (ObjectArray[n].scene != 0) {
			do {
				// The first entry of any other scene ends this scene's run, so later entries of
				// the same scene are not checked.
				if (ObjectArray[n].scene != scene) {
					return object;
				}
				// Puts each rectangle's edges in ascending order before testing. The swap writes
				// back into the shared entry, so the entry keeps the ordered values for all later
				// lookups and for any other code that reads it. Example: sx 190 and ex 157 become
				// sx 157 and ex 190.
				if (ObjectArray[n].sx > ObjectArray[n].ex) {
					// X座標swap
					int tmp = ObjectArray[n].sx;
					ObjectArray[n].sx = ObjectArray[n].ex;
					ObjectArray[n].ex = tmp;
				}
				// Same ordering for the vertical edges, so that the containment test below can
				// assume sy <= ey.
				if (ObjectArray[n].sy > ObjectArray[n].ey) {
					// Y座標swap
					int tmp = ObjectArray[n].sy;
					ObjectArray[n].sy = ObjectArray[n].ey;
					ObjectArray[n].ey = tmp;
				}
				// Edges are inclusive on all four sides. Example: for 135..145 by 106..116, the
				// point (145, 116) hits, but (146, 116) does not.
				if ((ObjectArray[n].sx <= x) && (x <= ObjectArray[n].ex)
						&& (ObjectArray[n].sy <= y) && (y <= ObjectArray[n].ey)) {
					// 取得成功
					return ObjectArray[n];
				}
				// Moves to the next entry; the do-while condition ends the run at the end of the
				// table.
				n++;

			} while (n < ObjectArray.length);
		}

		// Reached on a scene-0 entry, or when the scene's run ends at the table's end without a
		// hit.
		return object;
	}

}
