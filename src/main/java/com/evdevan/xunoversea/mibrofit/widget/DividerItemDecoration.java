/*
 * Draws a supplied Drawable as RecyclerView dividers, either as bars under items or as bars to
 * their right. getItemOffsets reserves the drawable's intrinsic height below, or its intrinsic
 * width to the right of, each item. onDraw paints the drawable into that space for the attached
 * children. The orientation set at construction or through setOrientation decides both steps.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @description:Recyclerview自定义分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * 水平分割线
	 */
	public static final int HORIZONTAL_LIST = 0;
	/**
	 * 垂直分割线
	 */
	public static final int VERTICAL_LIST = 1;
	
	private static final int[] ATTRS = new int[] {android.R.attr.listDivider };
	/**
	 * 分割线的Drawable对象
	 */
	private Drawable mDivider;
	/**
	 * 分割线的方向
	 */
	private int mOrientation;

	/**
	 * When nonzero, this replaces the list's own left and right padding as a symmetric inset for
	 * vertical-list dividers; horizontal dividers ignore it.
	 */
	private int padding = 0;
	/**
	 * 构造方法，根据传入的Drawable设置mDivider和mOrientation
	 * @param context 上下文环境
	 * @param orientation 分割线的方向
	 */
	public DividerItemDecoration(Context context, int orientation, Drawable drawable, int padding) {
		mDivider = drawable;
		//设置此时RecyclerView上分割线的方向
		setOrientation(orientation);
		this.padding = padding;
	}

	/**
	 * 设置RecyclerView上分割线的方向
	 * @param orientation 分割线的方向的值
	 */
	public void setOrientation(int orientation) {
		// Any value other than the two constants is rejected, which also makes the constructor
		// throw.
		if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
			throw new IllegalArgumentException("invalid orientation");
		}
		mOrientation = orientation;
	}

	/**
	 * 绘制分割线
	 * @param c Canvas画布
	 * @param parent RecyclerView
	 */
	@Override
	public void onDraw(Canvas c, RecyclerView parent) {
		if (mOrientation == VERTICAL_LIST) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}
	}

	/**
	 * 绘制纵向滚动的RecyclerView的分割线
	 * @param canvas 画布
	 * @param parent RecyclerView
	 */
	public void drawVertical(Canvas canvas, RecyclerView parent) {
		final int left;
		final int right;
		// For example, padding 16 on a 400 px wide list draws dividers from x 16 to 384.
		if (padding == 0) {
			left = parent.getPaddingLeft();
			right = parent.getWidth()  - parent.getPaddingRight();
		} else {
			left = padding;
			right = parent.getWidth() - padding;
		}
		final int childSize = parent.getChildCount();
		// Stopping at childSize - 1 leaves no divider under the last attached child, though its
		// offset is still reserved.
		for (int i = 0; i < childSize-1; i ++) {
			final View child = parent.getChildAt(i);
			RecyclerView v = new RecyclerView(parent.getContext());
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Each divider starts just below the child's bottom margin: a bottom of 200, margin 8
			// and intrinsic height 2 give bounds from 208 to 210.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + mDivider.getIntrinsicHeight();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(canvas);
		}
	}

	/**
	 * 绘制横向滚动的RecyclerView的分割线
	 * @param canvas 画布
	 * @param parent RecyclerView
	 */
	public void drawHorizontal(Canvas canvas, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childSize = parent.getChildCount();
		// Here every attached child, including the last, gets a divider to its right.
		for (int i = 0; i < childSize; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int left = child.getRight() + params.rightMargin;
			final int right = left + mDivider.getIntrinsicWidth();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(canvas);
		}
	}

	/**
	 * 设置分割线绘制的偏移位置
	 * @param outRect 画笔的偏移位置
	 * @param itemPosition 当前条目的位置
	 * @param parent 父布局
	 */
	@Override
	public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
		if (mOrientation == VERTICAL_LIST) {
			// Only the drawable's intrinsic size is reserved, so a drawable that reports no
			// intrinsic size gets no usable gap.
			outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
		}
	}
}
