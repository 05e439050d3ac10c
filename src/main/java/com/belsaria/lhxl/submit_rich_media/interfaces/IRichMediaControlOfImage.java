/*
 * Image controls also expose the local photo they display.
 */
package com.belsaria.lhxl.submit_rich_media.interfaces;

import cn.belriria.core.utils.local_photo_query.LocalPhoto;

public interface IRichMediaControlOfImage extends IRichMediaControl {

  LocalPhoto getLocalPhoto();

}
