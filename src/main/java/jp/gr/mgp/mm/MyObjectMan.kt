/*
 * Turns a point in a scene into the named object under it, by hit-testing rectangles from a fixed
 * table. getObject walks a caller-supplied array of ten scene slots from the last slot to the
 * first. For each nonzero id, getObjectSub scans that scene's run of table entries in table order
 * and returns the first rectangle containing the point. The table is shared state: getObjectSub
 * rewrites any entry whose corners are reversed, so coordinates are normalized on first contact
 * and stay that way. objNum packs a scene id and a per-scene index into each entry's number.
 */
package jp.gr.mgp.mm

/**
 * As a Kotlin object this is a single instance, so one table, including any corner swaps made
 * during lookups, is seen by every caller for the life of the process.
 */
object MyObjectMan {
    /**
     * Each entry gives a scene id, then sx, sy, ex, ey as inclusive rectangle corners, a string
     * resource and an objNum value. Entries of one scene must sit next to each other, because
     * getObjectSub stops at the first entry of a different scene after the run begins. Order
     * inside a run is priority: the first containing rectangle wins, so small rectangles come
     * before the larger ones that enclose them. In scene 36 the eight 24-wide boxes between x 40
     * and 274 precede the 28..286 box, so (45, 120) yields the objNum(36, 0) entry, not objNum(36,
     * 8). The index passed to objNum is not the position in the run: scene 2 lists index 1 before
     * 0.
     */
    private var ObjectArray = arrayOf(
        MyObject(2, 135, 106, 145, 116, R.string.Obj0, objNum(2, 1)),
        MyObject(2, 130, 64, 189, 159, R.string.Obj1, objNum(2, 0)),
        MyObject(2, 40, 40, 88, 110, R.string.Obj2, objNum(2, 2)),
        MyObject(2, 231, 40, 279, 110, R.string.Obj3, objNum(2, 3)),
        MyObject(2, 200, 90, 220, 110, R.string.Obj191, objNum(2, 4)),
        MyObject(3, 130, 64, 189, 159, R.string.Obj4, objNum(3, 0)),
        MyObject(3, 40, 40, 88, 110, R.string.Obj5, objNum(3, 1)),
        MyObject(3, 231, 40, 279, 110, R.string.Obj6, objNum(3, 2)),
        MyObject(4, 32, 80, 319, 159, R.string.Obj7, objNum(4, 0)),
        MyObject(5, 80, 64, 239, 159, R.string.Obj8, objNum(5, 0)),
        MyObject(6, 0, 80, 287, 159, R.string.Obj9, objNum(6, 0)),
        MyObject(7, 130, 64, 189, 159, R.string.Obj10, objNum(7, 0)),
        MyObject(11, 40, 150, 70, 185, R.string.Obj14, objNum(11, 0)),
        MyObject(13, 64, 102, 300, 185, R.string.Obj11, objNum(13, 0)),
        MyObject(9, 150, 140, 210, 180, R.string.Obj12, objNum(9, 0)),
        MyObject(9, 150, 80, 210, 135, R.string.Obj13, objNum(9, 1)),
        MyObject(12, 165, 60, 195, 120, R.string.Obj15, objNum(12, 0)),
        MyObject(14, 78, 80, 103, 125, R.string.Obj192, objNum(14, 0)),
        MyObject(14, 60, 70, 260, 175, R.string.Obj193, objNum(14, 1)),
        MyObject(161, 140, 95, 180, 115, R.string.Obj183, objNum(161, 0)),
        MyObject(162, 205, 90, 255, 125, R.string.Obj173, objNum(162, 0)),
        MyObject(163, 60, 140, 260, 175, R.string.Obj182, objNum(163, 0)),
        MyObject(164, 110, 145, 210, 175, R.string.Item27_Name, objNum(164, 0)),
        MyObject(15, 130, 64, 189, 159, R.string.Obj17, objNum(15, 0)),
        MyObject(17, 120, 110, 200, 170, R.string.Obj18, objNum(17, 0)),
        MyObject(17, 130, 50, 170, 109, R.string.Obj19, objNum(17, 1)),
        MyObject(18, 120, 110, 200, 170, R.string.Obj20, objNum(18, 0)),
        MyObject(18, 130, 50, 170, 109, R.string.Obj21, objNum(18, 1)),
        MyObject(19, 190, 20, 310, 140, R.string.Obj22, objNum(19, 0)),
        MyObject(20, 70, 70, 120, 101, R.string.Obj23, objNum(20, 0)),
        MyObject(21, 125, 59, 194, 159, R.string.Obj24, objNum(21, 0)),
        MyObject(22, 110, 120, 210, 169, R.string.Obj25, objNum(22, 0)),
        MyObject(23, 220, 48, 271, 159, R.string.Obj26, objNum(23, 0)),
        MyObject(24, 120, 70, 200, 140, R.string.Obj27, objNum(24, 0)),
        MyObject(25, 150, 32, 220, 180, R.string.Obj28, objNum(25, 0)),
        MyObject(26, 120, 70, 200, 140, R.string.Obj29, objNum(26, 0)),
        MyObject(27, 190, 100, 250, 140, R.string.Obj30, objNum(27, 0)),
        MyObject(27, 135, 100, 185, 120, R.string.Obj31, objNum(27, 1)),
        MyObject(27, 70, 100, 250, 170, R.string.Obj32, objNum(27, 2)),
        MyObject(28, 89, 60, 120, 98, R.string.Obj33, objNum(28, 0)),
        MyObject(29, 95, 102, 130, 130, R.string.Obj34, objNum(29, 0)),
        MyObject(30, 197, 50, 223, 93, R.string.Obj35, objNum(30, 0)),
        MyObject(31, 110, 70, 215, 110, R.string.Obj36, objNum(31, 0)),
        MyObject(33, 170, 105, 189, 150, R.string.Obj37, objNum(33, 0)),
        MyObject(33, 130, 64, 189, 159, R.string.Obj38, objNum(33, 1)),
        MyObject(34, 130, 64, 189, 159, R.string.Obj39, objNum(34, 0)),
        MyObject(35, 104, 66, 216, 114, R.string.Obj40, objNum(35, 0)),
        MyObject(35, 220, 70, 240, 110, R.string.Obj41, objNum(35, 1)),
        MyObject(36, 40, 106, 64, 150, R.string.Obj42, objNum(36, 0)),
        MyObject(36, 70, 106, 94, 150, R.string.Obj43, objNum(36, 1)),
        MyObject(36, 100, 106, 124, 150, R.string.Obj44, objNum(36, 2)),
        MyObject(36, 130, 106, 154, 150, R.string.Obj45, objNum(36, 3)),
        MyObject(36, 160, 106, 184, 150, R.string.Obj46, objNum(36, 4)),
        MyObject(36, 190, 106, 214, 150, R.string.Obj47, objNum(36, 5)),
        MyObject(36, 220, 106, 244, 150, R.string.Obj48, objNum(36, 6)),
        MyObject(36, 250, 106, 274, 150, R.string.Obj49, objNum(36, 7)),
        MyObject(36, 28, 100, 286, 169, R.string.Obj50, objNum(36, 8)),
        MyObject(38, 130, 64, 189, 159, R.string.Obj51, objNum(38, 0)),
        MyObject(39, 130, 64, 189, 159, R.string.Obj52, objNum(39, 0)),
        MyObject(40, 110, 70, 215, 110, R.string.Obj53, objNum(40, 0)),
        MyObject(165, 110, 70, 215, 110, R.string.Obj194, objNum(165, 0)),
        MyObject(42, 150, 100, 170, 120, R.string.Obj54, objNum(42, 0)),
        MyObject(42, 155, 120, 175, 150, R.string.Obj55, objNum(42, 1)),
        MyObject(42, 100, 58, 220, 169, R.string.Obj56, objNum(42, 2)),
        MyObject(43, 122, 74, 198, 150, R.string.Obj57, objNum(43, 0)),
        MyObject(44, 104, 66, 216, 114, R.string.Obj58, objNum(44, 0)),
        MyObject(45, 145, 55, 175, 115, R.string.Obj59, objNum(45, 0)),
        MyObject(45, 48, 48, 100, 159, R.string.Obj60, objNum(45, 1)),
        MyObject(46, 145, 55, 175, 115, R.string.Obj61, objNum(46, 0)),
        MyObject(46, 48, 48, 100, 159, R.string.Obj62, objNum(46, 1)),
        MyObject(47, 140, 55, 180, 115, R.string.Obj63, objNum(47, 0)),
        MyObject(47, 48, 48, 100, 159, R.string.Obj64, objNum(47, 1)),
        MyObject(48, 125, 120, 195, 155, R.string.Obj65, objNum(48, 0)),
        MyObject(50, 0, 90, 319, 160, R.string.Obj66, objNum(50, 0)),
        MyObject(52, 0, 90, 319, 160, R.string.Obj67, objNum(52, 0)),
        MyObject(53, 0, 60, 319, 130, R.string.Obj68, objNum(53, 0)),
        MyObject(53, 80, 135, 240, 191, R.string.Obj69, objNum(53, 1)),
        MyObject(54, 0, 90, 319, 160, R.string.Obj70, objNum(54, 0)),
        MyObject(55, 0, 60, 319, 130, R.string.Obj71, objNum(55, 0)),
        MyObject(56, 155, 140, 220, 190, R.string.Obj72, objNum(56, 0)),
        MyObject(57, 189, 152, 248, 178, R.string.Obj197, objNum(57, 0)),
        MyObject(57, 0, 90, 319, 160, R.string.Obj73, objNum(57, 1)),
        MyObject(59, 130, 45, 190, 180, R.string.Obj74, objNum(59, 0)),
        MyObject(60, 230, 145, 290, 190, R.string.Obj75, objNum(60, 0)),
        MyObject(60, 60, 115, 90, 170, R.string.Obj76, objNum(60, 1)),
        MyObject(60, 35, 170, 85, 185, R.string.Obj77, objNum(60, 2)),
        MyObject(60, 100, 165, 220, 190, R.string.Obj78, objNum(60, 3)),
        MyObject(61, 180, 155, 202, 180, R.string.Obj79, objNum(61, 0)),
        MyObject(61, 115, 85, 205, 180, R.string.Obj80, objNum(61, 1)),
        MyObject(62, 120, 90, 200, 150, R.string.Obj81, objNum(62, 0)),
        MyObject(63, 122, 74, 198, 150, R.string.Obj82, objNum(63, 0)),
        MyObject(64, 80, 120, 239, 190, R.string.Obj83, objNum(64, 0)),
        MyObject(65, 140, 50, 180, 115, R.string.Obj84, objNum(65, 0)),
        MyObject(171, 176, 168, 222, 193, R.string.Item26_Name, objNum(171, 0)),
        MyObject(67, 140, 50, 180, 115, R.string.Obj85, objNum(67, 0)),
        MyObject(68, 110, 20, 210, 50, R.string.Obj86, objNum(68, 0)),
        MyObject(68, 110, 160, 210, 195, R.string.Obj87, objNum(68, 1)),
        MyObject(160, 140, 85, 180, 170, R.string.Obj88, objNum(160, 0)),
        MyObject(69, 140, 50, 180, 115, R.string.Obj89, objNum(69, 0)),
        MyObject(70, 110, 60, 210, 159, R.string.Obj90, objNum(70, 0)),
        MyObject(70, 80, 95, 105, 140, R.string.Obj91, objNum(70, 1)),
        MyObject(71, 110, 60, 210, 159, R.string.Obj92, objNum(71, 0)),
        MyObject(71, 80, 95, 105, 140, R.string.Obj93, objNum(71, 1)),
        MyObject(72, 140, 50, 180, 115, R.string.Obj94, objNum(72, 0)),
        MyObject(75, 125, 30, 195, 40, R.string.Obj95, objNum(75, 0)),
        MyObject(75, 80, 80, 240, 180, R.string.Obj96, objNum(75, 1)),
        MyObject(77, 110, 60, 210, 159, R.string.Obj97, objNum(77, 0)),
        MyObject(77, 80, 95, 105, 140, R.string.Obj98, objNum(77, 1)),
        MyObject(78, 110, 60, 210, 159, R.string.Obj99, objNum(78, 0)),
        MyObject(78, 80, 95, 105, 140, R.string.Obj100, objNum(78, 1)),
        MyObject(79, 0, 95, 48, 178, R.string.Obj101, objNum(79, 0)),
        MyObject(79, 100, 50, 300, 159, R.string.Obj102, objNum(79, 1)),
        MyObject(80, 0, 95, 48, 178, R.string.Obj103, objNum(80, 0)),
        MyObject(80, 100, 50, 300, 159, R.string.Obj104, objNum(80, 1)),
        MyObject(81, 235, 90, 319, 180, R.string.Obj105, objNum(81, 0)),
        MyObject(82, 133, 76, 179, 116, R.string.Obj188, objNum(82, 0)),
        MyObject(82, 0, 80, 319, 159, R.string.Obj106, objNum(82, 1)),
        MyObject(84, 0, 80, 271, 159, R.string.Obj107, objNum(84, 0)),
        MyObject(86, 120, 60, 200, 80, R.string.Obj108, objNum(86, 0)),
        MyObject(86, 271, 90, 319, 181, R.string.Obj109, objNum(86, 1)),
        MyObject(88, 130, 25, 170, 65, R.string.Obj110, objNum(88, 0)),
        MyObject(87, 125, 150, 200, 195, R.string.Obj111, objNum(87, 0)),
        MyObject(89, 48, 80, 319, 159, R.string.Obj112, objNum(89, 0)),
        MyObject(92, 130, 95, 190, 130, R.string.Obj113, objNum(92, 0)),
        MyObject(93, 150, 70, 170, 100, R.string.Obj114, objNum(93, 0)),
        MyObject(94, 155, 51, 165, 71, R.string.Obj115, objNum(94, 0)),
        MyObject(95, 210, 150, 290, 195, R.string.Obj116, objNum(95, 0)),
        MyObject(96, 130, 100, 190, 179, R.string.Obj117, objNum(96, 0)),
        MyObject(97, 120, 50, 200, 120, R.string.Obj118, objNum(97, 0)),
        MyObject(98, 120, 50, 200, 120, R.string.Obj119, objNum(98, 0)),
        MyObject(98, 220, 50, 300, 120, R.string.Obj120, objNum(98, 1)),
        MyObject(99, 115, 70, 195, 110, R.string.Obj121, objNum(99, 0)),
        MyObject(99, 153, 108, 160, 150, R.string.Obj122, objNum(99, 1)),
        MyObject(99, 160, 108, 168, 150, R.string.Obj123, objNum(99, 2)),
        MyObject(99, 110, 60, 200, 170, R.string.Obj124, objNum(99, 3)),
        MyObject(100, 125, 100, 140, 150, R.string.Obj125, objNum(100, 0)),
        MyObject(101, 180, 100, 195, 150, R.string.Obj126, objNum(101, 0)),
        MyObject(102, 115, 140, 130, 185, R.string.Obj127, objNum(102, 0)),
        MyObject(103, 130, 142, 145, 185, R.string.Obj128, objNum(103, 0)),
        MyObject(104, 120, 60, 190, 159, R.string.Obj129, objNum(104, 0)),
        MyObject(104, 190, 55, 230, 174, R.string.Obj130, objNum(104, 1)),
        MyObject(106, 50, 48, 250, 159, R.string.Obj131, objNum(106, 0)),
        MyObject(107, 50, 48, 250, 159, R.string.Obj132, objNum(107, 0)),
        MyObject(108, 150, 45, 170, 79, R.string.Obj133, objNum(108, 0)),
        MyObject(109, 145, 80, 175, 130, R.string.Obj134, objNum(109, 0)),
        MyObject(110, 80, 100, 240, 180, R.string.Obj135, objNum(110, 0)),
        MyObject(111, 110, 105, 145, 135, R.string.Obj136, objNum(111, 0)),
        MyObject(112, 150, 109, 200, 135, R.string.Obj137, objNum(112, 0)),
        MyObject(177, 5, 25, 75, 45, R.string.Item31_Name, objNum(177, 0)),
        MyObject(178, 5, 165, 75, 185, R.string.Obj201, objNum(178, 0)),
        MyObject(113, 130, 64, 189, 159, R.string.Obj138, objNum(113, 0)),
        MyObject(114, 130, 64, 189, 159, R.string.Obj139, objNum(114, 0)),
        MyObject(115, 130, 90, 180, 160, R.string.Obj140, objNum(115, 0)),
        MyObject(115, 192, 134, 203, 154, R.string.Obj141, objNum(115, 4)),
        MyObject(115, 185, 90, 210, 160, R.string.Obj142, objNum(115, 1)),
        MyObject(167, 115, 125, 127, 160, R.string.Item25_Name, objNum(167, 0)),
        MyObject(173, 213, 125, 225, 160, R.string.Item28_Name, objNum(173, 0)),
        MyObject(168, 110, 160, 210, 190, R.string.Item27_Name, objNum(168, 0)),
        MyObject(169, 180, 79, 215, 88, R.string.Item26_Name, objNum(169, 0)),
        MyObject(116, 135, 95, 175, 130, R.string.Obj145, objNum(116, 0)),
        MyObject(166, 135, 95, 175, 130, R.string.Obj187, objNum(166, 0)),
        MyObject(119, 140, 130, 145, 150, R.string.Obj146, objNum(119, 0)),
        MyObject(119, 120, 110, 139, 170, R.string.Obj147, objNum(119, 1)),
        MyObject(119, 120, 110, 200, 170, R.string.Obj148, objNum(119, 2)),
        MyObject(120, 120, 110, 200, 170, R.string.Obj149, objNum(120, 0)),
        MyObject(121, 150, 143, 185, 175, R.string.Obj150, objNum(121, 0)),
        MyObject(122, 40, 106, 64, 150, R.string.Obj42, objNum(122, 0)),
        MyObject(122, 70, 106, 94, 150, R.string.Obj43, objNum(122, 1)),
        MyObject(122, 100, 106, 124, 150, R.string.Obj44, objNum(122, 2)),
        MyObject(122, 130, 106, 154, 150, R.string.Obj45, objNum(122, 3)),
        MyObject(122, 160, 106, 184, 150, R.string.Obj46, objNum(122, 4)),
        MyObject(122, 190, 106, 214, 150, R.string.Obj47, objNum(122, 5)),
        MyObject(122, 220, 106, 244, 150, R.string.Obj48, objNum(122, 6)),
        MyObject(122, 250, 106, 274, 150, R.string.Obj49, objNum(122, 7)),
        MyObject(122, 28, 100, 286, 169, R.string.Obj50, objNum(122, 8)),
        MyObject(124, 164, 105, 194, 150, R.string.Obj152, objNum(124, 1)),
        MyObject(124, 130, 64, 189, 159, R.string.Obj153, objNum(124, 0)),
        MyObject(125, 130, 64, 189, 159, R.string.Obj154, objNum(125, 0)),
        MyObject(126, 120, 50, 200, 120, R.string.Obj155, objNum(126, 0)),
        MyObject(127, 220, 50, 300, 120, R.string.Obj156, objNum(127, 0)),
        MyObject(127, 130, 60, 190, 100, R.string.Obj157, objNum(127, 1)),
        MyObject(128, 143, 60, 175, 110, R.string.Obj158, objNum(128, 0)),
        MyObject(129, 50, 50, 269, 157, R.string.Obj159, objNum(129, 0)),
        MyObject(130, 50, 50, 269, 157, R.string.Obj160, objNum(130, 0)),
        MyObject(131, 120, 60, 190, 159, R.string.Obj161, objNum(131, 0)),
        MyObject(132, 120, 110, 200, 180, R.string.Obj162, objNum(132, 0)),
        MyObject(133, 135, 110, 190, 145, R.string.Obj163, objNum(133, 0)),
        MyObject(136, 80, 60, 230, 150, R.string.Obj189, objNum(136, 0)),
        MyObject(170, 100, 70, 135, 95, R.string.Item25_Name, objNum(170, 0)),
        MyObject(172, 175, 55, 210, 80, R.string.Item28_Name, objNum(172, 0)),
        MyObject(137, 50, 50, 269, 157, R.string.Obj164, objNum(137, 0)),
        MyObject(138, 120, 80, 180, 175, R.string.Obj165, objNum(138, 0)),
        MyObject(139, 120, 120, 200, 170, R.string.Obj166, objNum(139, 2)),
        MyObject(139, 80, 100, 240, 170, R.string.Obj167, objNum(139, 0)),
        MyObject(139, 140, 30, 180, 100, R.string.Obj168, objNum(139, 1)),
        MyObject(140, 120, 120, 200, 170, R.string.Obj169, objNum(140, 0)),
        MyObject(141, 120, 135, 200, 185, R.string.Obj170, objNum(141, 0)),
        MyObject(144, 120, 100, 200, 165, R.string.Obj171, objNum(144, 0)),
        MyObject(145, 120, 100, 200, 165, R.string.Obj172, objNum(145, 0)),
        MyObject(146, 135, 130, 185, 170, R.string.Obj173, objNum(146, 0)),
        MyObject(147, 130, 64, 189, 159, R.string.Obj174, objNum(147, 0)),
        MyObject(148, 130, 64, 189, 159, R.string.Obj175, objNum(148, 0)),
        MyObject(149, 135, 115, 165, 155, R.string.Obj176, objNum(149, 0)),
        MyObject(149, 120, 90, 200, 170, R.string.Obj177, objNum(149, 1)),
        MyObject(150, 120, 90, 200, 170, R.string.Obj178, objNum(150, 1)),
        MyObject(151, 130, 120, 185, 170, R.string.Obj179, objNum(151, 0)),
        MyObject(152, 150, 130, 170, 140, R.string.Obj180, objNum(152, 0)),
        MyObject(152, 120, 100, 200, 165, R.string.Obj181, objNum(152, 1)),
        MyObject(153, 120, 100, 200, 165, R.string.Obj182, objNum(153, 0)),
        MyObject(154, 130, 130, 190, 170, R.string.Obj183, objNum(154, 0)),
        MyObject(155, 125, 160, 195, 190, R.string.Obj196, objNum(155, 0)),
        MyObject(176, 115, 55, 200, 155, R.string.Obj195, objNum(176, 0)),
        MyObject(179, 150, 53, 170, 80, R.string.Obj199, objNum(179, 0)),
        MyObject(179, 115, 55, 200, 80, R.string.Obj200, objNum(179, 1)),
        MyObject(174, 60, 190, 106, 157, R.string.Item29_Name, objNum(174, 0)),
        MyObject(175, 115, 55, 200, 155, R.string.Obj198, objNum(175, 0)),
        MyObject(156, 130, 110, 190, 170, R.string.Obj184, objNum(156, 0)),
        MyObject(158, 123, 81, 139, 100, R.string.Obj190, objNum(158, 0)),
        MyObject(158, 130, 64, 189, 159, R.string.Obj185, objNum(158, 1)),
        MyObject(159, 130, 64, 189, 159, R.string.Obj186, objNum(159, 0))
    )

    /**
     * Reads drawScene[9] down to drawScene[0] without a size check, so the array must hold at
     * least ten elements or an ArrayIndexOutOfBoundsException is thrown. A slot value of 0 means
     * the slot is empty. Higher slots shadow lower ones where rectangles overlap. With
     * drawScene[9] = 36 and drawScene[0] = 122, whose rectangles are identical, the point (45,
     * 120) returns the scene 36 entry numbered 4608 and scene 122 is never searched. Returns null
     * when every slot is 0 or no rectangle of any listed scene contains the point.
     */
    fun getObject(
        drawScene: IntArray,
        x: Int,
        y: Int
    ): MyObject? {
        // Starts as null so that an all-zero drawScene, which never enters the search, returns
        // null.
        var result: MyObject? = null
        // Descending order is what gives later slots priority over earlier ones.
        for (i in 9 downTo 0) {
            // Skipping 0 also keeps getObjectSub from being asked for scene 0, which it treats as
            // an end marker rather than a real scene.
            if (drawScene[i] != 0) {
                // A miss writes null back here, which is harmless because the loop only stops on a
                // non-null result.
                result = getObjectSub(x, y, drawScene[i])
                // Stopping on the first hit means lower slots are not consulted once a higher one
                // answers.
                if (result != null) break
            }
        }
        return result
    }

    /**
     * Finds scene's group in the table and hit-tests its rectangles in order. Returns null
     * when the scene has no entries or no rectangle contains the point.
     */
    private fun getObjectSub(x: Int, y: Int, scene: Int): MyObject? {
        var result: MyObject? = null
        // The scan always starts at index 0, so the cost of a lookup grows with how far down the
        // table the scene's run sits; there is no index by scene id.
        var objOffset = 0
        // Skip ahead to the first entry of the requested scene
        while (ObjectArray[objOffset].scene != 0 && ObjectArray[objOffset].scene != scene) {
            // The bounds check runs before the next array read, so a scene id with no entries
            // returns null once the end is passed instead of reading beyond the table.
            objOffset++
            if (objOffset >= ObjectArray.size) return result
        }
        // Reaching an entry whose scene is 0 ends the search even if matching entries follow it.
        // None of the listed entries has scene 0, so in practice the size check above is what ends
        // an unsuccessful search.
        if (ObjectArray[objOffset].scene == 0) return result
        // The loop ends at the first entry belonging to another scene. Any entries for the same
        // scene placed further down, after other scenes, would never be tested.
        while (ObjectArray[objOffset].scene == scene) {
            // Normalize the rectangle so that sx <= ex and sy <= ey
            if (ObjectArray[objOffset].sx > ObjectArray[objOffset].ex) {
                // The swap writes into the shared entry itself, so it persists for every later
                // lookup and for anyone else holding that MyObject.
                val tmp = ObjectArray[objOffset].sx
                ObjectArray[objOffset].sx = ObjectArray[objOffset].ex
                ObjectArray[objOffset].ex = tmp
            }
            if (ObjectArray[objOffset].sy > ObjectArray[objOffset].ey) {
                // The scene 174 entry is listed with sy 190 and ey 157. On its first test it
                // becomes sy 157 and ey 190, so a point at (80, 170) inside x 60..106 then hits
                // it. Only entries the scan actually reaches are normalized; entries after a hit
                // in the same run keep their listed order until a later lookup gets to them.
                val tmp = ObjectArray[objOffset].sy
                ObjectArray[objOffset].sy = ObjectArray[objOffset].ey
                ObjectArray[objOffset].ey = tmp
            }
            // Both edges are inclusive, so a point exactly on sx, ex, sy or ey counts as a hit.
            // For example, x 319 is inside a 0..319 rectangle, and a point shared by two adjacent
            // rectangles goes to whichever is listed first.
            if (ObjectArray[objOffset].sx <= x && x <= ObjectArray[objOffset].ex &&
                ObjectArray[objOffset].sy <= y && y <= ObjectArray[objOffset].ey
            ) {
                // The table's own entry is returned, so changes a caller makes to its fields
                // change what later lookups see.
                result = ObjectArray[objOffset]
                // Breaking here keeps the first containing rectangle in table order as the answer,
                // which the ordering of nested rectangles in the table relies on.
                break
            }
            // The bounds check stops the scan after the table's last entry, so a scene whose run
            // ends the table, such as 159, does not read past the array.
            objOffset++
            if (objOffset >= ObjectArray.size) break
        }
        // Null here means either the scene had entries but none contained the point, or the scan
        // left the table.
        return result
    }

    /**
     * Packs a scene id and a per-scene index into one Int, leaving room for 128 indices per scene.
     * The packing is unique only while the index stays within 0..127; the table uses at most 8.
     */
    private fun objNum(s: Int, i: Int): Int {
        // For example, objNum(36, 8) = 36 * 128 + 8 = 4616. Integer division gives back the scene,
        // 4616 / 128 = 36, and the remainder gives back the index, 4616 % 128 = 8. The largest
        // scene listed, 179, gives 22912 plus its index, far inside Int range.
        return s * 128 + i
    }
}
