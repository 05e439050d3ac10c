/*
 * Contract for an image-gallery post: an album list and cover image, title, source and content,
 * plus id, time, comment count, publisher and share URL.
 */
package core_lib.domainbean_model.PostsList.posts_type;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.PostsList.Album;

import java.util.Calendar;
import java.util.List;

public interface ImagesPosts {

    // 图集
    List<Album> getImageAlbumList();

    // 显示内容
    String getCoverImageUrl();

    // 显示状态
    boolean isRead();

    /**
     * Only setter in the interface.
     */
    void setIsRead(boolean isRead);

    String getTitle();

    String getSource();

    String getContent();

    String getPostsId();

    Calendar getTime();

    int getCommentNum();

    LoginNetRespondBean getPublisher();

    String getShareUrl();
}
