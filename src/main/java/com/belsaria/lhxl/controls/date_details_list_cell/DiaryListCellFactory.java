/*
 * Maps a diary entry to an integer list view type and builds the cell view for such a type.
 * getItemViewType turns the 1, 2 or 3 from DateCellUtil into TYPE_TEXT, TYPE_IMAGE or
 * TYPE_IMAGETEXT, and anything else into TYPE_ERROR. createCell does not read the TYPE_ constants;
 * it compares its argument with the ordinals of GlobalConstant.DiaryListCellTypeEnum.
 * getViewTypeCount reports that enum's constant count, and list recycling relies on it exceeding
 * every type value handed out.
 */
package com.belsaria.lhxl.controls.date_details_list_cell;

import android.content.Context;

import cn.belriria.core.views.BaseControl;

import com.belsaria.lhxl.controls.date_details_list_cell.cells.ImageCell;
import com.belsaria.lhxl.controls.date_details_list_cell.cells.ImageTextCell;
import com.belsaria.lhxl.controls.date_details_list_cell.cells.TextCell;
import com.tools.DateCellUtil;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.global_data_cache.GlobalConstant;

/**
 * 功能：
 * 日历详情 ListCell 工厂
 */
public class DiaryListCellFactory {

  public static final int TYPE_TEXT = 0;
  public static final int TYPE_IMAGE = 1;
  public static final int TYPE_IMAGETEXT = 2;
  public static final int TYPE_ERROR = 3;


  /**
   * 创建ListCell
   *
   * @param type 对应的类型
   * @return ListCell
   */
  public static BaseControl createCell(Context context, int type) {
    BaseControl cell;
    // The match is on enum ordinals, so a type works here only if it equals the ordinal of Text,
    // Image or ImageText.
    if (type == GlobalConstant.DiaryListCellTypeEnum.Text.ordinal()) {
      cell = new TextCell(context);
    } else if (type == GlobalConstant.DiaryListCellTypeEnum.Image.ordinal()) {
      cell = new ImageCell(context);
    } else if (type == GlobalConstant.DiaryListCellTypeEnum.ImageText.ordinal()) {
      cell = new ImageTextCell(context);
    } else {
      // Any type that matches no ordinal gets a view whose bind and unbind do nothing, so the row
      // shows blank instead of failing.
      cell = new SafeNullView(context);
    }
    return cell;
  }

  /**
   * 获取ListCell的 type
   *
   * @param diaryInfo diaryInfo
   * @return ListCell的 type
   */
  public static int getItemViewType(DiaryInfo diaryInfo) {
    int type = DateCellUtil.getDateCellType(diaryInfo);
    int result;
    // Example: DateCellUtil returns 2, giving TYPE_IMAGE (1); a return of 0 or 4 falls to the
    // default and gives TYPE_ERROR (3).
    switch (type) {
      case 1:
        result = TYPE_TEXT;
        break;
      case 2:
        result = TYPE_IMAGE;
        break;
      case 3:
        result = TYPE_IMAGETEXT;
        break;
      default:
        result = TYPE_ERROR;
    }
    return result;
  }

  /**
   * 获取ListCell的type 的数量
   * 注意：如果列表复用代码的 getViewTypeCount()的返回值小于调用 getViewType()方法返回值，
   * 列表复用将无法正常工作
   *
   * @return ListCell 的type数量
   */
  public static int getViewTypeCount() {
    return GlobalConstant.DiaryListCellTypeEnum.values().length;
  }

  /**
   * 空白视图
   */
  private static class SafeNullView extends BaseControl<Object> {
    public SafeNullView(Context context) {
      super(context);
    }

    @Override
    public void bind(Object object) {

    }

    @Override
    public void unbind() {

    }
  }
}
