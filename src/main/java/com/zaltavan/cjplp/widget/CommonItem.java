/*
 * Builds one settings row: a horizontal, vertically centered LinearLayout whose only child is a
 * TextView showing the title read from the CommonItem styleable attributes.
 */
package com.zaltavan.cjplp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltavan.cjplp.R;

/**
 * 设置页的一行，显示标题（属性 app:title）
 */
public class CommonItem extends LinearLayout {

    public CommonItem(Context context) {
        this(context, null);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        String title = a.getString(R.styleable.CommonItem_title);
        // The TypedArray is recycled as soon as the title is read. getString returns null when the
        // attribute is absent, and the TextView then shows nothing.
        a.recycle();
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
