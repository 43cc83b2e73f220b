/*
 * Lists the game's sounds, each paired with the id of the matching CUserData SID_ constant.
 * MainActivity loads one sample per value from the raw resource named after the value in lower
 * case.
 */
package jp.gr.mgp.mm

/**
 * Sounds, with the ids of CUserData's SID_ constants.
 */
enum class SID(val id: Int) {
    BREAKWALL(1),
    CRASHNIPOPO(2),
    DOORLOCKED(3),
    DOOROPEN(4),
    GET(5),
    MATCH(7),
    MECHADOOR(8),
    MINIOPEN(9),
    WALLOPEN(10),
    MOVE(11),
    OPENDRAWER(12),
    PUT(13),
    STEP(14),
    STICKBLADE(15),
    SWITCH(16),
    UNLOCK(17),
    ENDING4(18),
    LDOOROPEN(19),
    GETP(20),
    WHIP(44),
    STAIRS(45),
    BOOT(46),
    ENDING1(47),
    BIGFIRE(48),
    ENDING3(49),
    GAMESOUND(50);
}
