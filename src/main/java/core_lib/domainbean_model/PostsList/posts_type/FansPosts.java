/*
 * Read-only view of a fan post in a posts list: content, audio (URL, length, spectrum), an image
 * album list, a topic, flags for pinning and distillate, an interaction tip, publisher and share
 * URL.
 */
package core_lib.domainbean_model.PostsList.posts_type;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.PostsList.Album;
import core_lib.domainbean_model.PostsList.TipInfo;

import java.util.Calendar;
import java.util.List;

public interface FansPosts {

    // 音频
    String getAudioUrl();

    int getAudioLength();

    List<Double> getAudioSpectrum();

    // 图像
    List<Album> getImageAlbumList();

    // 话题
    String getTopicId();

    String getTopicName();

    // 显示状态
    boolean isRead();

    /**
     * Sole setter here, so the read state is the one value callers can change.
     */
    void setIsRead(boolean isRead);

    // 置顶
    boolean isTop();

    // 精华
    boolean isDistillate();

    // 互助堂
    boolean isHztVisit();

    // 互动提示
    TipInfo getTipInfo();


    String getPostsId();

    Calendar getTime();

    String getContent();

    int getCommentNum();

    LoginNetRespondBean getPublisher();

    String getShareUrl();

}
