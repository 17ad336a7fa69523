/*
 * An EditText that shows a gray 16dp circle as its right compound drawable whenever it holds text
 * and clears the text when that circle is tapped. init builds the drawable and installs a
 * TextWatcher that reruns updateClear after every edit, and onTouchEvent tests whether a touch
 * lands in the drawable's strip at the right edge.
 */
package com.calrovo.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.calrovo.shoppingguide.util.display.DpUtil;

/**
 * 有文字时右侧显示清除按钮, 点击清空
 */
public class CleanableEditText extends EditText {
    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.getPaint().setColor(Color.GRAY);
        int size = DpUtil.dip2px(getContext(), 16);
        shape.setBounds(0, 0, size, size);
        clearDrawable = shape;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one, so other compound
        // drawables set on the view survive.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is as wide as the drawable, just inside the right padding; e.g. width 300,
        // padding 10 and a 48 px circle accept x from 242 up.
        if (getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }
            // Every event in the strip is consumed, not just ACTION_UP, so the text field itself
            // does not react to taps on the button.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
