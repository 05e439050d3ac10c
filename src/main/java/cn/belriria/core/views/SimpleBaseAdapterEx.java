/*
 * Adds a template getView on top of SimpleBaseAdapter. For a fresh row it inflates the given
 * layout, builds the holder class by reflection from the row View and stores the holder as the
 * View's tag. On every call it reads that tag back and hands the holder, model and position to
 * initializeViews. Subclasses implement getView by delegating here with their own layout and
 * holder class.
 */
package cn.belriria.core.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.belriria.core.utils.DebugLog;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 一个辅助类, 简化代码量
 */

public abstract class SimpleBaseAdapterEx<Model, ViewHolder> extends SimpleBaseAdapter<Model> {

    public SimpleBaseAdapterEx(Context context) {
        super(context);
    }

    public SimpleBaseAdapterEx(Context context, List<Model> dataSource) {
        super(context, dataSource);
    }

    /**
     * 参考代码
     * <pre>
     *     &#064;Override
     *     public View getView(int position, View convertView, ViewGroup parent) {
     *     return super.getView(position, convertView, parent, R.layout.vci_chatmsg_listitem, ViewHolder.class);
     *     }
     * </pre>
     */
    protected View getView(int position, View convertView, ViewGroup parent, int cellLayoutResId, Class<?> viewHolderClass) {
        if (convertView == null) {
            // 处理View
            convertView = LayoutInflater.from(getContext()).inflate(cellLayoutResId, parent, false);
            try {
                // 获取ViewHolder对象, 便于View的复用
                Constructor<?> constructor = viewHolderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                ViewHolder viewHolder = (ViewHolder) constructor.newInstance(convertView);
                // 设置tag, 关联ViewHolder
                convertView.setTag(viewHolder);
            } catch (Exception e) {
                // A row without its ViewHolder can't be bound: fail here with the cause.
                DebugLog.e(SimpleBaseAdapter.class.getSimpleName(), e.getLocalizedMessage());
                throw new RuntimeException("无法创建 ViewHolder: " + viewHolderClass.getName(), e);
            }
        }
        // A recycled convertView skips inflation and keeps its earlier holder in the tag; getItem
        // gives null for an out-of-range position, and initializeViews receives that null.
        Model model = getItem(position);
        @SuppressWarnings("unchecked")
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        initializeViews(viewHolder, model, position);
        return convertView;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract void initializeViews(ViewHolder viewHolder, Model model, int position);
}
