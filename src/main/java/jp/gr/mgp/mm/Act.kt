/*
 * Defines the five player actions; each id is its ordinal plus one times 256.
 */
package jp.gr.mgp.mm

enum class Act(val id: Int) {
    LOOK(256),
    GET(512),
    PUSH(768),
    OPEN(1024),
    MOVE(1280);
}
