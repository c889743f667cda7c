/*
 * Draws a 270-degree gauge ring split into equal segments. One chosen segment is highlighted with
 * an arrow icon pointing toward the centre, and value text and secondary lines sit in the middle.
 * drawMainView hands off to drawCircle, which paints in a fixed order: background arc, highlight,
 * segment divider lines, arrow, then text. So later layers cover earlier ones. showProgressAndText
 * and updateDivider set the state that drawCircle reads, and the paints used come from the base
 * view.
 */
package com.evdevan.chart.widget.health

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.chart.widget.home.HomeBaseView
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import org.apache.commons.lang3.StringUtils
import kotlin.math.cos
import kotlin.math.sin

class ProgressPieView(context: Context, attrs: AttributeSet) : HomeBaseView(context, attrs) {
    /**
     * With a 270° sweep the ring runs from 135° to 405° (45°), so its 90° opening is centred at
     * the bottom, because canvas angles grow clockwise from the right.
     */
    private val startAngle = 135f//圆环起始位置
    private val sweepAngle = 270f//圆环所占角度,整个圆环所占角度少于360度留一个空缺部分,其余角度可以自由分配
    private val circleWidth = ConvertUtils.dp2px(18f).toFloat()//圆环宽度
    private val lineWidth = ConvertUtils.dp2px(4f).toFloat()//间隙线宽度
    /**
     * Tiny arcs of this length drawn with a ROUND cap only add the cap, which gives the flat-ended
     * ring rounded tips.
     */
    private val offsetAngle = 0.1f//首尾圆角线度数
    private val margin = ConvertUtils.dp2px(1f)//间隙宽度
    /**
     * Index 0 holds a 0 placeholder so that index i is segment i, matching the 1-based showPos.
     */
    private var proportionList: MutableList<Float> = ArrayList()//圆环所占比例列表,总和等于分割块数
    private var centerText=""//显示文字
    private var centerDesc=""//显示文字
    private var secondText=""//显示文字
    private var secondDesc=""//显示文字
    private var iconId=0//图标资源id
    private var secondOneLine=false
    /**
     * 0 highlights nothing; 1..divider selects a segment and must stay within that range because
     * proportionList[showPos] is read.
     */
    private var showPos=0//显示定位
    private var divider=7//分割块数

    //填充列表,总和必须相同
    init {
        proportionList.add(0f)
        for (i in 1..divider) {
            proportionList.add(1f)
        }
    }

    override fun drawMainView(canvas: Canvas) {
        super.drawMainView(canvas)
        drawCircle(canvas)
    }

    /**
     * The ring is laid out in a square of side mHeight centred horizontally and inset by margin
     * plus half the stroke, so the stroke stays inside the view; with mWidth 400 and mHeight 300
     * every x is shifted by 50.
     */
    private fun drawCircle(canvas: Canvas) {
        //创建一个矩形,大小位置
        val rectF = RectF(
            (margin + circleWidth / 2f + (mWidth - mHeight)/2f),
            (margin + circleWidth / 2f),
            (mWidth - margin - circleWidth / 2f-(mWidth - mHeight)/2f),
            (mHeight - margin - circleWidth / 2f)
        )
        //画扇形指示费力度
        mCirclePaint.strokeWidth = circleWidth
        // The main arc is drawn with flat ends; the two short ROUND arcs that follow supply the
        // rounded tips at both ends.
        mCirclePaint.strokeCap = Paint.Cap.BUTT
        mCirclePaint.color= ContextCompat.getColor(context, R.color.color_health_trload_pie)
        canvas.drawArc(rectF, startAngle, sweepAngle, false, mCirclePaint)
        mCirclePaint.strokeCap = Paint.Cap.ROUND
        canvas.drawArc(rectF, startAngle+ sweepAngle, offsetAngle, false, mCirclePaint)
        canvas.drawArc(rectF, startAngle- offsetAngle, offsetAngle, false, mCirclePaint)
        mCirclePaint.color=ContextCompat.getColor(context, R.color.color_focus)
        //计算显示部分的起始位置
        var preProportion = 0f
        // Sums the segments before the selected one; with all ones and showPos 3 this gives 0+1+1
        // = 2.
        proportionList.forEachIndexed { index , proportion->
            if(index<showPos){
                preProportion+=proportion
            }
        }
        //显示进度
        var startAngle=0f
        var sweepAngle=0f
        if(showPos>0) {
            // Example with divider 7 and showPos 3: start = 2/7·270+135 ≈ 212.1°, sweep = 1/7·270
            // ≈ 38.6°. The local variables shadow the fields, so "this." is needed to read the
            // ring constants.
            startAngle=(preProportion/ divider) * this.sweepAngle + this.startAngle
            sweepAngle=(proportionList[showPos]/ divider) * this.sweepAngle
            mCirclePaint.strokeCap = Paint.Cap.BUTT
            canvas.drawArc(rectF, startAngle, sweepAngle, false, mCirclePaint)
        }
        // Divider lines use the card background colour, so they read as gaps cut through the ring.
        mLinePaint.strokeWidth=lineWidth
        mLinePaint.color= ContextCompat.getColor(context, R.color.color_bg_card_health)
        val childCircleWidth=circleWidth/10
        //画间隙　半径减一个圆环宽度,再减圆环宽度/10,减间隙长度
//      半径去掉画笔宽度/2的话X轴没有间隙
        val useRadius=(mHeight - circleWidth/2f-childCircleWidth- margin *2)/2f
        // When the first or last segment is highlighted, its end cap is redrawn in the highlight
        // colour so the rounded tip matches the segment.
        if(showPos==1||showPos==divider){
            mCirclePaint.strokeCap = Paint.Cap.ROUND
            mCirclePaint.color=ContextCompat.getColor(context, R.color.color_focus)
            mCirclePaint.strokeWidth=circleWidth
            if(showPos==1) {
                canvas.drawArc(rectF, this.startAngle - offsetAngle, offsetAngle, false, mCirclePaint)
            }else if(showPos==divider){
                canvas.drawArc(rectF, this.startAngle + this.sweepAngle, offsetAngle, false, mCirclePaint)
            }
        }
        var temProportion=0f
        // Each pass adds one segment to temProportion and draws a line at that cumulative
        // boundary. Skipping index 0 and the last index leaves the ring's two ends without lines,
        // so divider 7 gives 6 lines at 1/7 … 6/7 of the sweep.
        for ((index, proportion) in proportionList.withIndex()) {
            //首尾不需要画
            if(index==0||index==proportionList.size-1){
                continue
            }
            temProportion+=proportion
            val tmpStartAngle=this.startAngle +(temProportion/divider) * this.sweepAngle//画线的角度
            // Each line runs from radius margin+useRadius+circleWidth, which is past the outer
            // edge, to the centre, so it crosses the whole ring thickness; degrees are turned into
            // radians with 3.14.
            canvas.drawLine(
                (mHeight / 2f +(margin + useRadius + circleWidth) * cos((tmpStartAngle) * 3.14 / 180)+(mWidth - mHeight)/2f).toFloat(),
                (mHeight / 2f + (margin+ useRadius + circleWidth) * sin((tmpStartAngle).toDouble() * 3.14 / 180)).toFloat(),
                mWidth/2f,
                mHeight/2f,
                mLinePaint
            )
        }
        //画指示箭头
        if(this.showPos>0) {
            val src = BitmapFactory.decodeResource(context.resources, R.mipmap.base_pie_pro_big)
            // The arrow sits at the middle angle of the highlighted segment, two thirds of a ring
            // width inside useRadius.
            val x =
                mHeight / 2f + (useRadius - circleWidth/3f*2) * cos((startAngle + sweepAngle / 2f) * 3.14 / 180)+(mWidth - mHeight)/2f
            val y =
                mHeight / 2f + (useRadius - circleWidth/3f*2) * sin((startAngle + sweepAngle / 2f).toDouble() * 3.14 / 180)
            // 按指向圆心的角度旋转
            val matrix = Matrix()
            matrix.postRotate(calculateRotationAngle(x.toFloat(),y.toFloat()))
            // The rotation comes from calculateRotationAngle, so the icon faces the centre.
            val rotatedSrc = Bitmap.createBitmap(src, 0, 0, src.width, src.width, matrix, true)
            mCirclePaint.strokeWidth= 4f
            //首尾位置的图片需要下移动
            val temY=if(showPos==1||showPos==divider) circleWidth/3f else 0f
            canvas.drawBitmap(
                rotatedSrc,
                (x.toFloat()-rotatedSrc.width/2),
                (y.toFloat()-rotatedSrc.height/2+temY),
                mLinePaint
            )
            //回收
            src.recycle()
            rotatedSrc.recycle()
        }
        //画文字
        mPaintText.textAlign= Paint.Align.CENTER
        // All text, including the secondary lines, is drawn only when centerText is non-empty.
        if(!TextUtils.isEmpty(centerText)) {
            mPaintText.setTypeface(TypefaceManager.getInstance().getOswaldTypeface())
            val fontMetrics = Rect()
            mPaintText.textSize = ConvertUtils.dp2px(50f).toFloat()
            // Only the first character's bounds are measured. A quarter of its height is added to
            // the baseline to lower the large number toward the vertical centre.
            mPaintText.getTextBounds(centerText, 0, 1, fontMetrics)
            val textHeight=fontMetrics.height()
            canvas.drawText(centerText, mWidth/2f,(mHeight/2f)+(textHeight/4f),mPaintText)
            mPaintText.color=ContextCompat.getColor(context, R.color.color_content_main)
            mPaintText.textSize = ConvertUtils.dp2px(20f).toFloat()
            //45的半径是单位圆的根号二分之一
            val tempY=(mHeight / 2f + useRadius * sin(0.785))
            // Two-line mode: secondText is right-aligned so it ends at the centre line, and the
            // icon starts at the centre with its bottom on that text's baseline.
            if(StringUtils.isNotEmpty(secondText)&&!secondOneLine) {
                mPaintText.textAlign=Paint.Align.RIGHT
                mPaintText.getTextBounds(secondText,0,1,fontMetrics)
                val textHeight=fontMetrics.height()
                canvas.drawText(secondText,mWidth/2f,(tempY-textHeight/4f).toFloat(),mPaintText)
                mPaintText.textAlign=Paint.Align.LEFT
                if(iconId>0) {
                    val iconBitmap = BitmapFactory.decodeResource(context.resources, iconId)
                    canvas.drawBitmap(iconBitmap,mWidth/2f,
                        (tempY-textHeight/4f).toFloat()-iconBitmap.height.toFloat(),mLinePaint)
                }
            }
            // Clears the typeface so the descriptions use the default font.
            mPaintText.setTypeface(null)
            // centerDesc sits one large-digit height below the centre.
            if(StringUtils.isNotEmpty(centerDesc)) {
                //文字下边缘
                mPaintText.textSize = ConvertUtils.dp2px(15f).toFloat()
                mPaintText.color=ContextCompat.getColor(context, R.color.color_content_main)
                //画下边缘文字
                (centerDesc).apply {
                    mPaintText.getTextBounds(centerDesc, 0, centerDesc.length, fontMetrics)
                }
                mPaintText.textAlign = Paint.Align.CENTER
                canvas.drawText(centerDesc, mWidth / 2f,
                    mHeight / 2f+textHeight, mPaintText)
            }
            if(StringUtils.isNotEmpty(secondDesc)) {
                // One-line mode lays out secondDesc (right-aligned), the icon, then secondText on
                // one baseline. When secondText is "--" the icon starts at the centre line;
                // otherwise the group moves left by half the icon width.
                if(secondOneLine){
                    secondDesc.apply {
                        mPaintText.getTextBounds(secondDesc, 0, this.length, fontMetrics)
                        val textHeight2 = fontMetrics.height().toFloat()
                        secondText.apply {
                            mPaintText.getTextBounds(secondText, 0, this.length, fontMetrics)
                            val src = BitmapFactory.decodeResource(context.resources, iconId)
                            if(secondText=="--"){
                                mPaintText.textAlign = Paint.Align.RIGHT
                                mPaintText.setTypeface(TypefaceManager.getInstance().getOswaldTypeface())
                                canvas.drawText(secondDesc, (mWidth/2f),
                                    (tempY + textHeight2/2f).toFloat(), mPaintText)
                                mPaintText.textAlign = Paint.Align.LEFT
                                canvas.drawBitmap(
                                    src,
                                    mWidth/2f,
                                    (tempY + textHeight2/2f).toFloat()-src.height + src.height/5f,
                                    mLinePaint
                                )
                                canvas.drawText(secondText, (mWidth/2f+src.width), (tempY + textHeight2/2f).toFloat(), mPaintText)
                            }else {
                                mPaintText.textAlign = Paint.Align.RIGHT
                                mPaintText.setTypeface(TypefaceManager.getInstance().getOswaldTypeface())
                                canvas.drawText(secondDesc, (mWidth/2f-src.width/2),
                                    (tempY + textHeight2/2f).toFloat(), mPaintText)
                                mPaintText.textAlign = Paint.Align.LEFT
                                canvas.drawBitmap(
                                    src,
                                    mWidth/2f-src.width/2,
                                    (tempY + textHeight2/2f).toFloat()-src.height + src.height/5f,
                                    mLinePaint
                                )
                                canvas.drawText(secondText, (mWidth/2f+src.width/2), (tempY + textHeight2/2f).toFloat(), mPaintText)
                            }
                        }
                    }
                }else {
                    //文字下边缘
                    mPaintText.textAlign = Paint.Align.CENTER
                    // run returns the measured height, which drops secondDesc by one text height
                    // below the 45° line.
                    val textHeight2 = secondDesc.run {
                        mPaintText.getTextBounds(secondDesc, 0, this.length, fontMetrics)
                        fontMetrics.height().toFloat()
                    }
                    canvas.drawText(
                        secondDesc, mWidth / 2f,
                        (tempY + textHeight2).toFloat(), mPaintText
                    )
                }
            }
        }

    }
    //计算旋转角度
    private fun calculateRotationAngle(x: Float, y: Float): Float {
        // atan2 gives the direction from (x, y) toward the view centre, and 270° is added. For a
        // point straight below the centre, atan2(-d, 0) = -90° gives 180; for a point straight
        // above, 90° gives 360.
        val radians = Math.atan2((mHeight / 2f - y).toDouble(), (mWidth / 2f - x).toDouble())
        val degrees = Math.toDegrees(radians.toFloat().toDouble())
        return degrees.toFloat()+270f
    }
    /**
     * Stores all display state, then invalidate schedules a redraw. pos must be between 0 and the
     * current divider.
     */
    fun showProgressAndText(pos:Int, centerText:String,centerDesc:String, secondText:String,secondDesc:String,iconId:Int,secondOneLine:Boolean=false,){
        this.showPos=pos
        this.centerText=centerText
        this.centerDesc=centerDesc
        this.secondText=secondText
        this.secondDesc=secondDesc
        this.secondOneLine=secondOneLine
        this.iconId=iconId
        this.invalidate()
    }

    /**
     * Rebuilds the list as a leading 0 followed by divider ones, so the sum stays equal to
     * divider. It does not invalidate, so the new split shows on the next redraw, for example
     * after showProgressAndText.
     */
    fun updateDivider(divider:Int){
        this.divider=divider
        proportionList.clear()
        proportionList.add(0f)
        for (i in 1..divider) {
            proportionList.add(1f)
        }
    }
}
