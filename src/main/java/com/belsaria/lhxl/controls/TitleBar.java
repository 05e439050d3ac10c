/*
 * Top navigation bar with a title and a text button on each side, configured from TitleBar XML
 * attributes. The AttributeSet constructor inflates the layout into this view, binds the four
 * views, then applies background, title text, color and icon, left text and icon, and right text,
 * color, icon, enabled state, size and bold style. Any exception there is printed and swallowed.
 * The public setters then change text, icons, enabled state and click listeners on the bound
 * views.
 */
package com.belsaria.lhxl.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.utils.SimpleDensityTools;

import com.belsaria.lhxl.R;

/**
 * 自定义顶部导航View
 */
public class TitleBar extends RelativeLayout {

    @Bind(R.id.title_textView)
    TextView titleTextView;
    @Bind(R.id.left_button)
    TextView leftButton;
    @Bind(R.id.right_button)
    TextView rightButton;
    @Bind(R.id.root_layout)
    RelativeLayout rootLayout;


    /**
     * Passing null clears the title's click listener; the same holds for the two button setters
     * below.
     */
    public void setOnTitleClickListener(@Nullable View.OnClickListener l) {
        titleTextView.setOnClickListener(l);
    }

    public void setOnLeftButtonClickListener(@Nullable OnClickListener l) {
        leftButton.setOnClickListener(l);
    }

    public void setOnRightButtonClickListener(@Nullable OnClickListener l) {
        rightButton.setOnClickListener(l);
    }

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.control_titlebar_general, this, true);

            // 绑定view
            ButterKnife.bind(this);

            // A drawable background wins; otherwise a color is used unless it reads as -1, which
            // as an int is also opaque white (0xFFFFFFFF).
            Drawable background = a.getDrawable(R.styleable.TitleBar_titleBarBackground);
            if (background != null) {
                rootLayout.setBackgroundDrawable(background);
            } else {
                int backgroundColor = a.getColor(R.styleable.TitleBar_titleBarBackground, -1);
                if (backgroundColor != -1) {
                    rootLayout.setBackgroundColor(backgroundColor);
                }
            }

            // A missing attribute yields null, which leaves the title empty.
            setTitle(a.getString(R.styleable.TitleBar_titleBarTitle));

            ColorStateList titleTextColor = a.getColorStateList(R.styleable.TitleBar_titleBarTitleTextColor);
            if (titleTextColor != null) {
                titleTextView.setTextColor(titleTextColor);
            }

            Drawable titleIcon = a.getDrawable(R.styleable.TitleBar_titleBarTitleIcon);
            if (titleIcon != null) {
                // Bounds come from the drawable's minimum size. A null icon is still passed below
                // and clears that slot.
                titleIcon.setBounds(0, 0, titleIcon.getMinimumWidth(), titleIcon.getMinimumHeight());
            }
            // 在标题的右侧显示资源给定的Drawable。
            // 请注意，drawable的背景将被细分，你必须调用drawable 的setBounds()方法指定你要画的哪一部分。
            titleTextView.setCompoundDrawables(null, null, titleIcon, null);


            setLeftButtonText(a.getString(R.styleable.TitleBar_titleBarLeftButtonText));

            Drawable leftButtonIcon = a.getDrawable(R.styleable.TitleBar_titleBarLeftButtonIcon);
            if (leftButtonIcon != null) {
                leftButtonIcon.setBounds(0, 0, leftButtonIcon.getMinimumWidth(), leftButtonIcon.getMinimumHeight());
            }
            // 在按钮的左侧显示资源给定的Drawable。
            // 请注意，drawable的背景将被细分，你必须调用drawable 的setBounds()方法指定你要画的哪一部分。
            leftButton.setCompoundDrawables(leftButtonIcon, null, null, null);


            setRightButtonText(a.getString(R.styleable.TitleBar_titleBarRightButtonText));

            ColorStateList rightButtonTextColor = a.getColorStateList(R.styleable.TitleBar_titleBarRightButtonTextColor);
            if (rightButtonTextColor != null) {
                rightButton.setTextColor(rightButtonTextColor);
            }

            Drawable rightButtonIcon = a.getDrawable(R.styleable.TitleBar_titleBarRightButtonIcon);
            if (rightButtonIcon != null) {
                // A right icon swaps the button's layout params for wrap-width, match-height and
                // right-aligned, which drops any rules from the layout XML.
                LayoutParams rightButtonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                rightButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rightButton.setLayoutParams(rightButtonLayoutParams);

                rightButtonIcon.setBounds(0, 0, rightButtonIcon.getMinimumWidth(), rightButtonIcon.getMinimumHeight());
            }
            // 在按钮的右侧显示资源给定的Drawable。
            // 请注意，drawable的背景将被细分，你必须调用drawable 的setBounds()方法指定你要画的哪一部分。
            rightButton.setCompoundDrawables(null, null, rightButtonIcon, null);

            // The button is enabled when the attribute is absent.
            boolean rightButtonEnabled = a.getBoolean(R.styleable.TitleBar_titleBarRightButtonEnabled, true);
            rightButton.setEnabled(rightButtonEnabled);

            // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX
            // to avoid scaling it twice. The fallback is spToPx(13).
            int rightButtonTextSize = a.getDimensionPixelSize(R.styleable.TitleBar_titleBarRightButtonTextSize, SimpleDensityTools.spToPx(13));
            rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightButtonTextSize);

            // Only bit 1 of the style is used, to fake bold. With the -1 default, -1 & 1 is 1, so
            // the text is bold unless the attribute is given with that bit clear, such as 0 or 2.
            int rightButtonStyle = a.getInt(R.styleable.TitleBar_titleBarRightButtonTextStyle, -1);
            rightButton.getPaint().setFakeBoldText((rightButtonStyle & 1) != 0);

        } catch (Exception ex) {
            // Failures are printed but not rethrown, so the bar may be only partly styled.
            ex.printStackTrace();
        } finally {
            a.recycle();
        }
    }

    /**
     * The null check lets the setter run before binding. The other setters have no such check.
     */
    public void setTitle(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    public void setTitle(@StringRes int titleId) {
        if (titleTextView != null) {
            titleTextView.setText(titleId);
        }
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    /**
     * @param iconId Left button icon resource
     */
    public void setLeftButtonIcon(@DrawableRes int iconId) {
        // setCompoundDrawablesWithIntrinsicBounds sets the bounds itself. A null drawable leaves
        // the current icon in place.
        Drawable icon = ContextCompat.getDrawable(getContext(), iconId);

        if (icon != null) {
            leftButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    /**
     * @param iconId Right button icon resource
     */
    public void setRightButtonIcon(@DrawableRes int iconId) {
        Drawable icon = ContextCompat.getDrawable(getContext(), iconId);

        if (icon != null) {
            // Uses the same right-aligned, full-height layout params that the constructor applies
            // when a right icon is given.
            LayoutParams rightButtonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            rightButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rightButton.setLayoutParams(rightButtonLayoutParams);

            rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        }
    }

    /**
     * @param enabled Right button whether enabled.
     */
    public void setRightButtonEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }
}
