/*
 * Contract for a star post that combines the image album list, audio URL with length and spectrum,
 * a topic, title and source with the id, time, comment count, publisher, content and share URL.
 */
package core_lib.domainbean_model.PostsList.posts_type;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.PostsList.Album;

import java.util.Calendar;
import java.util.List;

public interface StarPosts {
    // 显示状态
    boolean isRead();

    void setIsRead(boolean isRead);

    // 图像
    List<Album> getImageAlbumList();

    // 音频
    String getAudioUrl();

    int getAudioLength();

    List<Double> getAudioSpectrum();

    String getPostsId();

    Calendar getTime();

    int getCommentNum();


    LoginNetRespondBean getPublisher();

    String getContent();

    String getShareUrl();

    // 话题
    String getTopicId();

    String getTopicName();

    String getTitle();

    String getSource();

}
