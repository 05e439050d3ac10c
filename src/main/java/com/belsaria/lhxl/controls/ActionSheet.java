/*
 * Bottom-anchored dialog menu built from code. The setters store the title, items, cancel text and
 * listener, and showMenu turns that state into views, wires the clicks and shows the window.
 */
package com.belsaria.lhxl.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belriria.core.utils.SimpleDensityTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的菜单
 * <br/> 行号从0开始, 按显示顺序计算, 标题行也算一行; 取消按钮只关闭菜单.
 */
public class ActionSheet extends Dialog {

    /**
     * Abstract with an empty body so callers override only what they need.
     */
    public static abstract class MenuItemClickListener {
        public void onItemClick(int itemPosition) {
        }
    }

    private String title;
    private String cancelButtonTitle = "取消";
    private boolean isShowCancelButton = true;
    private final List<String> items = new ArrayList<>();
    private MenuItemClickListener itemClickListener;

    public ActionSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Overloads Dialog.setTitle rather than overriding it, so a String only sets the menu's grey
     * first row. A CharSequence argument still reaches Dialog's own window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelButtonTitle(String cancelButtonTitle) {
        this.cancelButtonTitle = cancelButtonTitle;
    }

    public void setShowCancelButton(boolean showCancelButton) {
        isShowCancelButton = showCancelButton;
    }

    public void addItems(String... titles) {
        items.addAll(Arrays.asList(titles));
    }

    public void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void showMenu() {
        LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = SimpleDensityTools.dpToPx(8);
        rootLayout.setPadding(padding, padding, padding, padding);

        LinearLayout menuLayout = new LinearLayout(getContext());
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundColor(Color.WHITE);
        rootLayout.addView(menuLayout);

        // Item positions count the title row. With title "T" and items A, B the positions are A=1
        // and B=2; without a title they are A=0 and B=1.
        int position = 0;
        if (title != null) {
            // 标题行, 不响应点击
            menuLayout.addView(createRow(title, Color.GRAY, 13));
            position++;
        }
        for (String item : items) {
            // A divider goes before every item except a first item with no title above it, so rows
            // are separated without a leading line.
            if (position > 0) {
                menuLayout.addView(createDivider());
            }
            TextView row = createRow(item, Color.BLACK, 16);
            // Each click handler captures its own position because position keeps changing in the
            // loop.
            final int itemPosition = position;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the click happens, so a listener set after
                    // showMenu still receives the click. The menu closes after the callback either
                    // way.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemPosition);
                    }
                    dismiss();
                }
            });
            menuLayout.addView(row);
            position++;
        }

        // The cancel row goes into the outer layout, not the white menu block, so the top margin
        // leaves a gap between them.
        if (isShowCancelButton) {
            TextView cancelButton = createRow(cancelButtonTitle, Color.BLACK, 16);
            cancelButton.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = padding;
            cancelButton.setLayoutParams(params);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            rootLayout.addView(cancelButton);
        }

        // The views are rebuilt from the current state on every showMenu call, and setContentView
        // replaces any earlier layout.
        setContentView(rootLayout);
        Window window = getWindow();
        // A transparent window background lets the 8 dp root padding and the gap above the cancel
        // row show through around the white blocks.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    private TextView createRow(String text, int textColor, int textSizeSp) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(textColor);
        // The single-argument setTextSize takes sp, so 13 and 16 scale with the user's font
        // setting.
        row.setTextSize(textSizeSp);
        row.setGravity(Gravity.CENTER);
        int padding = SimpleDensityTools.dpToPx(14);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    private View createDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.LTGRAY);
        // The divider height is 1 raw pixel, not 1 dp.
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

}
