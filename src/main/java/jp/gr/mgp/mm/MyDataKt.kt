/*
 * Sends log messages to Android's Log with the tag Myst: one helper each for debug, warning and
 * error, and they write only while enableLog is true.
 */
@file:JvmName("MyDataKt")

package jp.gr.mgp.mm

import android.util.Log

const val enableLog = true

fun logD(msg: String) {
    if (enableLog) {
        Log.d("Myst", msg)
    }
}

fun logW(msg: String) {
    if (enableLog) {
        Log.w("Myst", msg)
    }
}

fun logE(msg: String) {
    if (enableLog) {
        Log.e("Myst", msg)
    }
}
