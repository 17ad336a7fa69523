/*
 * A ScrollView that enlarges its header, the first child of its content layout, when the user
 * pulls down while scrolled to the top, and animates it back on release. setHeaderLayoutParams
 * records the resting height and must run with a positive height before zooming works;
 * onTouchEvent tracks the pull and resizes the header through setHeaderHeight.
 */
package com.calrovo.shoppingguide.ui.widget.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉时放大头部 (内容布局的第一个子 View), 松手回弹
 */
public class PullToZoomScrollViewEx extends ScrollView {
    private int headerHeight;
    /**
     * Y of the first move seen at scroll position zero; -1 means no pull has started in this
     * gesture.
     */
    private float startY = -1;

    public PullToZoomScrollViewEx(Context context) {
        super(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        headerHeight = params.height;
        View header = header();
        if (header != null) {
            header.setLayoutParams(params);
        }
    }

    private View header() {
        if (getChildCount() == 0 || ((ViewGroup) getChildAt(0)).getChildCount() == 0) {
            return null;
        }
        return ((ViewGroup) getChildAt(0)).getChildAt(0);
    }

    private void setHeaderHeight(int height) {
        View header = header();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View header = header();
        // With no header or no positive resting height, every event goes straight to ScrollView.
        if (header != null && headerHeight > 0) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY = -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        if (startY < 0) {
                            startY = ev.getY();
                        }
                        // Half the finger distance goes to the header; e.g. a 300 px pull over a
                        // 400 px header sets 550 px.
                        float pull = (ev.getY() - startY) / 2;
                        if (pull > 0) {
                            setHeaderHeight(headerHeight + (int) pull);
                            // Consuming the move stops ScrollView from scrolling while the header
                            // stretches; a zero or upward pull falls through to normal scrolling.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // Only a header taller than its resting height is animated back, over 200 ms;
                    // otherwise the release goes to ScrollView.
                    if (header.getLayoutParams().height > headerHeight) {
                        ValueAnimator animator = ValueAnimator.ofInt(header.getLayoutParams().height, headerHeight);
                        animator.setDuration(200);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                setHeaderHeight((Integer) animation.getAnimatedValue());
                            }
                        });
                        animator.start();
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
