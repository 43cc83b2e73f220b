/*
 * Holds one hint as a mutable record: the id it matches, its message and its rate.
 */
package jp.gr.mgp.mm

class HintInfo(var id: Int, var msg: String, var rate: Int)
