/*
 * Backs a list of diary entries in which each row is a cell built by DiaryListCellFactory. The
 * factory decides both how many row kinds exist and which kind an item needs, and every created
 * cell is filled through its bind method.
 */
package com.belsaria.lhxl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.belriria.core.views.BaseControl;
import cn.belriria.core.views.SimpleBaseAdapter;

import com.belsaria.lhxl.controls.date_details_list_cell.DiaryListCellFactory;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;

import java.util.List;

public class DateDetailsListAdapter extends SimpleBaseAdapter<DiaryInfo> {
    public DateDetailsListAdapter(Context context) {
        super(context);
    }

    public DateDetailsListAdapter(Context context, List<DiaryInfo> items) {
        super(context, items);
    }

    @Override
    public int getViewTypeCount() {
        return DiaryListCellFactory.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, so the list can hand back a recycled view of the
        // matching kind.
        return DiaryListCellFactory.getItemViewType(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is made only when no view is recycled, and in both cases the item is bound.
        // The cast requires every cell the factory creates to be a BaseControl.
        if (convertView == null) {
            convertView = DiaryListCellFactory.createCell(getContext(), getItemViewType(position));
        }
        ((BaseControl) convertView).bind(getItem(position));
        return convertView;
    }
}
