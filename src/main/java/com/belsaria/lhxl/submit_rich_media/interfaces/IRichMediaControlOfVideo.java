/*
 * Marker type for video controls, adding nothing beyond the media type.
 */
package com.belsaria.lhxl.submit_rich_media.interfaces;

public interface IRichMediaControlOfVideo extends IRichMediaControl {
}
