/*
 * Star-history event with id, title, content and cover URL. Each field starts as an empty string
 * rather than null, so an event made by DateDetailNetRespondBean.getStarEvent returns non-null
 * text from every getter.
 */
package core_lib.domainbean_model.DiaryDetail;

import java.io.Serializable;

/**
 * 星历史事件 (id 为空表示当天没有事件)
 */
public final class StarEvent implements Serializable {
    private String _id = "";
    private String title = "";
    private String content = "";
    private String coverImageUrl = "";

    public String getStarEventId() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
}
