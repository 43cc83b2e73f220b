package jp.gr.mgp.mm

/**
 * Facings in the order of MyData.strVec; id is the low two bits of a wall code.
 */
enum class Vec(val id: Int) {
    VN(0),
    VE(1),
    VS(2),
    VW(3);

    companion object {
        fun fromInt(id: Int): Vec = values().first { it.id == id }
    }
}
