/*
 * Common contract through which every rich media control reports its media type.
 */
package com.belsaria.lhxl.submit_rich_media.interfaces;

import core_lib.global_data_cache.GlobalConstant;

public interface IRichMediaControl {

  GlobalConstant.RichMediaTypeEnum getRichMediaType();

}
