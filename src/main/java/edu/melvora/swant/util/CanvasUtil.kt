/*
 * Draws centered text and small markers on a Canvas in pixel coordinates. The point helpers place
 * a mark at an angle given in degrees around a center, counterclockwise from the positive x axis.
 * The sine term is subtracted because screen y grows downward.
 */
package edu.melvora.swant.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

object CanvasUtil {
    fun centerDraw(canvas: Canvas?, content: String, x: Float, y: Float, paint: Paint) {
        var baselineX = x
        var baselineY = y
        val textWidth = paint.measureText(content)
        // Subtracting half the measured width centers the text on x; adding half of textSize
        // lowers the baseline so the glyphs sit roughly centered on y.
        baselineX = baselineX - textWidth / 2
        baselineY = y + paint.textSize / 2 //代表Y轴往下的是正值
        canvas?.drawText(content, baselineX, baselineY, paint)
    }

    //arc 要画点的角度
    //r 点距离圆心的距离单位像素
    //r2 点的大小（半径的大小）
    //paint 画点的画笔
    fun cicleSidePointDraw(canvas: Canvas, centX: Int, centY: Int, r: Float, arc: Float, r2: Float, paint: Paint) {
        val pointX = (centX + r * Math.cos(arc * Math.PI / 180)).toFloat()//定位到圆弧某一个点的X值
        // For example, arc 90 with r 100 puts the point 100 px straight above the center.
        val pointY = (centY - r * Math.sin(arc * Math.PI / 180)).toFloat()//定位到圆弧某一个点Y值

        canvas.drawCircle(pointX, pointY, r2, paint) //画点
    }
    //arc 要画点的角度
    //r 点距离圆心的距离单位像素
    //r2 点的大小（半径的大小）
    //paint 画点的画笔

    //start 开始的角度
    //swap 扫过的角度
    fun cicleSideArcDraw(canvas: Canvas, centX: Int, centY: Int, r: Float, arc: Float, r2: Float, paint: Paint, start :Float, swap :Float) {
        val pointX = (centX + r * Math.cos(arc * Math.PI / 180)).toFloat()//定位到圆弧某一个点的X值
        val pointY = (centY - r * Math.sin(arc * Math.PI / 180)).toFloat()//定位到圆弧某一个点Y值

        // The arc's bounding square has side 2*r2 centered on the computed point. useCenter true
        // draws a pie wedge from start through swap degrees.
        val rectF = RectF(pointX - r2, pointY -r2, pointX +r2, pointY +r2)

        canvas.drawArc(rectF, start,swap, true, paint) //画弧
    }
}
