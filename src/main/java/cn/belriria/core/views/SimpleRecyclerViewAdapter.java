/*
 * RecyclerView adapter base that stores a model list by reference and calls notifyDataSetChanged
 * after each change. Subclasses still supply view holder creation and binding, using getItem to
 * fetch the model and isFirstCell or isLastCell for end-of-list styling. getItemCount reports zero
 * while the list is null.
 */
package cn.belriria.core.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 简单的RecyclerView.Adapter，封装了基本数据操作
 */

public abstract class SimpleRecyclerViewAdapter<Model, ViewHolder extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<ViewHolder> {

    private final Context context;
    /**
     * May be null until changeDataSource or the two-argument constructor provides a list; add,
     * remove and the append methods skip work while it is null.
     */
    private List<Model> dataSource;

    public SimpleRecyclerViewAdapter(Context context) {
        if (context == null) {
            throw new RuntimeException("入参 context 为空.");
        }
        this.context = context;
    }

    public SimpleRecyclerViewAdapter(Context context, List<Model> dataSource) {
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

    public void changeDataSource(List<Model> newDataSource) {
        this.dataSource = newDataSource;
        notifyDataSetChanged();
    }

    public void appendDataSourceAtBegin(List<Model> appendDataSource) {
        // Ignores a null list on either side and the case where both are the same object. Example:
        // [c] prepended with [a, b] becomes [a, b, c].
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
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    public Model getItem(int position) {
        // Needs a non-null list, unlike getItemCount; out-of-range positions return null.
        return position < 0 || position >= dataSource.size() ? null : dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, so an ID follows a row's place, not its model.
        return position;
    }

    public void add(int location, Model object) {
        if (dataSource != null) {
            dataSource.add(location, object);
            // notifyDataSetChanged redraws every row, with no per-item insert animation.
            notifyDataSetChanged();
        }
    }

    public void remove(Model object) {
        // Removes only the first element equal to object by its equals method.
        if (dataSource != null && dataSource.contains(object)) {
            dataSource.remove(object);
            notifyDataSetChanged();
        }
    }

    /**
     * 例子
     * <pre>
     * // 背景
     * cell.setBackgroundResource(isFirstCell(position) ? R.drawable.selector_card_top :
     *      isLastCell(position) ? R.drawable.selector_card_bottom : R.drawable.selector_card_middle);
     * </pre>
     *
     * @param position 索引值
     * @return 如果索引值代表数据集的第一条数据，则返回true，否则返回false
     */
    protected boolean isFirstCell(final int position) {
        return position == 0;
    }

    /**
     * 例子
     * <pre>
     * // 背景
     * cell.setBackgroundResource(isFirstCell(position) ? R.drawable.selector_card_top :
     *      isLastCell(position) ? R.drawable.selector_card_bottom : R.drawable.selector_card_middle);
     * </pre>
     *
     * @param position 索引值
     * @return 如果索引值代表数据集的最后一条数据，则返回true，否则返回false
     */
    protected boolean isLastCell(final int position) {
        // Example: with 4 items, only position 3 gives 4 == getItemCount.
        return (position + 1) == getItemCount();
    }
}
