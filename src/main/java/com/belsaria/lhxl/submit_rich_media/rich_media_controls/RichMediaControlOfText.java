/*
 * Editable text block for the rich media list, drawn without a background, aligned top-left at 14
 * sp, and reporting its typed content as a string.
 */
package com.belsaria.lhxl.submit_rich_media.rich_media_controls;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import com.belsaria.lhxl.R;
import com.belsaria.lhxl.submit_rich_media.interfaces.IRichMediaControlOfText;

import core_lib.global_data_cache.GlobalConstant;

public class RichMediaControlOfText extends EditText implements IRichMediaControlOfText {

  public RichMediaControlOfText(Context context) {
    super(context);

    setBackgroundColor(Color.TRANSPARENT);
    setGravity(Gravity.TOP| Gravity.LEFT);
    setTextColor(context.getResources().getColor(R.color.author_name_text_color));
    setHintTextColor(context.getResources().getColor(R.color.txt_date_details_star_event));
    // Adds 18 pixels of extra space between lines while keeping the normal line height unscaled.
    setLineSpacing(18, 1);
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
  }

  @Override
  public GlobalConstant.RichMediaTypeEnum getRichMediaType() {
    return GlobalConstant.RichMediaTypeEnum.Text;
  }

  @Override
  public String getTextString() {
    // Copies the editable content into a String, so an empty field gives an empty string.
    return getText().toString();
  }

}
