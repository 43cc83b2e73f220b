/*
 * Data holder pairing a scene number with sx, sy, ex, ey, nameid and num.
 */
package jp.gr.mgp.mm

data class MyObject(var scene: Int, var sx: Int, var sy: Int, var ex: Int, var ey: Int, var nameid: Int, var num: Int)
