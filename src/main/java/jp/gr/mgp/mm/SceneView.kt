package jp.gr.mgp.mm

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Draws the scenes of a wall from mm_room2d (records of scene, x1, y1, x2, y2) scaled from the
 * 320x200 scene space, and hands taps on to onTap in that space.
 */
class SceneView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    // アニメーション間隔(ms)、-1は一度に描画
    var wait = -1
    var onTap: ((Int, Int) -> Unit)? = null
    private val lines = ArrayList<IntArray>()
    private var shown = 0
    private val paint = Paint().apply { color = MyData.colFg }
    private val step = object : Runnable {
        override fun run() {
            shown++
            invalidate()
            if (shown < lines.size) postDelayed(this, wait.toLong())
        }
    }

    /**
     * Collects the lines of each scene in drawScene, in order. With animate, they appear one at
     * a time wait ms apart.
     */
    fun showScenes(drawScene: IntArray, animate: Boolean) {
        lines.clear()
        for (scene in drawScene) {
            if (scene == 0) continue
            for (rec in 0 until SceneImage.getWFDataLength() / 5) {
                if (SceneImage.getWFData(rec * 5) == scene) {
                    lines.add(IntArray(4) { SceneImage.getWFData(rec * 5 + 1 + it) })
                }
            }
        }
        removeCallbacks(step)
        shown = if (animate && wait >= 0) 0 else lines.size
        if (shown < lines.size) postDelayed(step, wait.toLong())
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(w, w * 200 / 320)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(MyData.colBg)
        val sx = width / 320f
        val sy = height / 200f
        for (i in 0 until shown) {
            val l = lines[i]
            canvas.drawLine(l[0] * sx, l[1] * sy, l[2] * sx, l[3] * sy, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && width > 0 && height > 0) {
            onTap?.invoke((event.x * 320 / width).toInt(), (event.y * 200 / height).toInt())
            performClick()
        }
        return true
    }
}
