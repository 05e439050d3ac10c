/*
 * Contract for a news post shown by cover image, title, source and content; as in the other post
 * types, the read flag is its only writable state.
 */
package core_lib.domainbean_model.PostsList.posts_type;

import core_lib.domainbean_model.Login.LoginNetRespondBean;

import java.util.Calendar;

public interface NewsPosts {
    // 显示内容
    String getCoverImageUrl();


    // 显示状态
    boolean isRead();

    void setIsRead(boolean isRead);

    String getTitle();

    String getSource();

    String getContent();

    String getShareUrl();

    String getPostsId();

    Calendar getTime();

    int getCommentNum();

    LoginNetRespondBean getPublisher();
}
