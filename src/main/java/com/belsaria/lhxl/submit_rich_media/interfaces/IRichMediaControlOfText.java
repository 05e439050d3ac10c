/*
 * Text controls also expose their current content as a plain string.
 */
package com.belsaria.lhxl.submit_rich_media.interfaces;

public interface IRichMediaControlOfText extends IRichMediaControl {

  String getTextString();

}
