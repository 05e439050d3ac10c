/*
 * RecyclerView holder whose item view is a BaseControl; bind and unbind are forwarded to that
 * view, and the constructor's parameter type makes both casts hold.
 */
package cn.belriria.core.views;

import android.support.v7.widget.RecyclerView;

/**
 * 把数据绑定交给 itemView (BaseControl) 处理的 ViewHolder
 */
public class SimpleViewHolder<DataModel> extends RecyclerView.ViewHolder implements IDataBind<DataModel> {

    public SimpleViewHolder(BaseControl itemView) {
        super(itemView);
    }

    @Override
    public void bind(DataModel dataModel) {
        ((BaseControl) itemView).bind(dataModel);
    }

    @Override
    public void unbind() {
        ((BaseControl) itemView).unbind();
    }
}
