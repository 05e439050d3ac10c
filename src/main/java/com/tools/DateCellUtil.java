/*
 * Classifies a diary for the list by scanning its rich-media elements once and returning the
 * matching DiaryListCellTypeEnum code.
 */
package com.tools;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.RichMediaElement;
import core_lib.global_data_cache.GlobalConstant;

/**
 * 日记列表cell类型
 */
public final class DateCellUtil {

    private DateCellUtil() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * @return 1 纯文字, 2 纯图片, 3 图文 (GlobalConstant.DiaryListCellTypeEnum 的code)
     */
    public static int getDateCellType(DiaryInfo diaryInfo) {
        boolean hasText = false;
        boolean hasImage = false;
        // getContents must not be null here, or the loop throws. GIF elements and other types set
        // neither flag.
        for (RichMediaElement element : diaryInfo.getContents()) {
            if (element.getMediaType() == GlobalConstant.RichMediaTypeEnum.Text) {
                hasText = true;
            } else if (element.getMediaType() == GlobalConstant.RichMediaTypeEnum.Image) {
                hasImage = true;
            }
        }
        if (hasImage && hasText) {
            return GlobalConstant.DiaryListCellTypeEnum.ImageText.getCode();
        }
        if (hasImage) {
            return GlobalConstant.DiaryListCellTypeEnum.Image.getCode();
        }
        // Also returned when the contents are empty or hold only GIFs.
        return GlobalConstant.DiaryListCellTypeEnum.Text.getCode();
    }
}
