/*
 * Shows the text of a diary entry's first content element. The constructor inflates the text
 * layout into the cell and then binds the text view, and bind sets that view's text.
 */
package com.belsaria.lhxl.controls.date_details_list_cell.cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belriria.core.views.BaseControl;

import com.belsaria.lhxl.R;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;

import java.util.List;

/**
 * 功能：
 * 日历详情 ListCell 类型为 TextCell
 */
public class TextCell extends BaseControl<DiaryInfo> {

  @Bind(R.id.date_details_content_textView)
  TextView dateDetailsContentTextView;


  public TextCell(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.control_text_date_cell, this);
    // Binding has to come after inflate so the text view exists in this cell's hierarchy.
    ButterKnife.bind(this);
  }

  @Override
  public void bind(DiaryInfo diaryInfo) {
    List<RichMediaElement> contents = diaryInfo.getContents();
    // The first element is taken to be text; an empty contents list makes get(0) throw
    // IndexOutOfBoundsException.
    RichMediaElement richMediaElement = contents.get(0);
    dateDetailsContentTextView.setText(richMediaElement.getText());
  }

  @Override
  public void unbind() {

  }


}
