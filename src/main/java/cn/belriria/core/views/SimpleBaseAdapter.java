/*
 * Base ListView adapter that keeps a model list, which may be null, and calls notifyDataSetChanged
 * after each change so attached views refresh. The list is held by reference, so add, remove and
 * the append methods change the caller's own list, while changeDataSource replaces it. getCount
 * treats a null list as empty. isFirstCell and isLastCell let subclasses style the ends of the
 * list.
 */
package cn.belriria.core.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 简单的BaseAdapter, 封装了基本数据操作, 子类需实现方法"getView"
 */
public abstract class SimpleBaseAdapter<Model> extends BaseAdapter {

    private final Context context;
    /**
     * Stays null after the one-argument constructor; until changeDataSource sets a list, the add
     * and append methods do nothing.
     */
    private List<Model> dataSource;

    public SimpleBaseAdapter(Context context) {
        if (context == null) {
            throw new RuntimeException("入参 context 为空.");
        }
        this.context = context;
    }

    public SimpleBaseAdapter(Context context, List<Model> dataSource) {
        if (context == null) {
            throw new RuntimeException("入参 context 为空.");
        }
        this.context = context;
        this.dataSource = dataSource;
    }

    public Context getContext() {
        return context;
    }

    public List<Model> getDataSource() {
        return dataSource;
    }

    public Model getFirstItem() {
        return dataSource != null && dataSource.size() > 0 ? dataSource.get(0) : null;
    }

    public Model getLastItem() {
        return dataSource != null && dataSource.size() > 0 ? dataSource.get(dataSource.size() - 1) : null;
    }

    /**
     * Null is accepted and makes the adapter report zero rows; the given list is used as is.
     */
    public void changeDataSource(List<Model> newDataSource) {
        this.dataSource = newDataSource;
        notifyDataSetChanged();
    }

    public void appendDataSourceAtBegin(List<Model> appendDataSource) {
        // Returns when either list is null or when both are the same object, so a list is never
        // added into itself. Example: data [c, d] with [a, b] prepended becomes [a, b, c, d].
        if (appendDataSource == null || dataSource == null || appendDataSource == dataSource) {
            return;
        }
        dataSource.addAll(0, appendDataSource);
        notifyDataSetChanged();
    }

    public void appendDataSourceAtEnd(List<Model> appendDataSource) {
        if (appendDataSource == null || dataSource == null || appendDataSource == dataSource) {
            return;
        }
        dataSource.addAll(appendDataSource);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public Model getItem(int position) {
        // Unlike getCount, this reads dataSource without a null check, so a list must be set
        // first; a position outside 0..size-1 gives null.
        return position < 0 || position >= dataSource.size() ? null : dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is the position itself, so IDs shift when items are inserted or removed ahead
        // of a row.
        return position;
    }

    public void add(int location, Model object) {
        if (dataSource != null) {
            // location must lie in 0..size, as List.add requires.
            dataSource.add(location, object);
            notifyDataSetChanged();
        }
    }

    public void add(Model object) {
        if (dataSource != null) {
            dataSource.add(object);
            notifyDataSetChanged();
        }
    }

    public void remove(Model object) {
        // Matching uses the model's equals, and only the first equal element is removed.
        if (dataSource != null && dataSource.contains(object)) {
            dataSource.remove(object);
            notifyDataSetChanged();
        }
    }

    /**
     * 需要复写此方法, 做View的加载复用
     * <p>
     * 参考代码:
     * <pre>
     *     &#064;Override
     *     public View getView(int position, View convertView, ViewGroup parent) {
     *     return super.getView(position, convertView, parent, R.layout.vci_chatmsg_listitem, ViewHolder.class);
     *     }
     * </pre>
     * <pre>
     * if (convertView == null) {
     * // 处理View
     * convertView = LayoutInflater.from(getContext()).inflate(R.layout.vci_chatmsg_listitem, parent, false);
     * // 获取ViewHolder对象, 便于View的复用
     * viewHolder = ViewHolder.create(convertView);
     * // 设置tag, 关联ViewHolder
     * convertView.setTag(viewHolder);
     * } else {
     * // 获取ViewHolder对象, 便于View的复用
     * viewHolder = (ViewHolder) convertView.getTag();
     * }
     * </pre>
     *
     * @param position 索引值
     * @return item对应的View
     */
    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    protected boolean isFirstCell(final int position) {
        return position == 0;
    }

    protected boolean isLastCell(final int position) {
        // Example: with 3 items, position 2 gives 3 == 3, which is true; with an empty list, no
        // position from 0 upward matches.
        return (position + 1) == getCount();
    }
}
