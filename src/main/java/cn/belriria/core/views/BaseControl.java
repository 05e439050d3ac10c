/*
 * Abstract FrameLayout that leaves bind and unbind to subclasses, offering the constructors used
 * by code and by XML inflation.
 */
package cn.belriria.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 控件基类, 子类把自己的布局 inflate 进来, 通过 bind/unbind 绑定数据
 */
public abstract class BaseControl<DataModel> extends FrameLayout implements IDataBind<DataModel> {

    public BaseControl(Context context) {
        super(context);
    }

    public BaseControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
