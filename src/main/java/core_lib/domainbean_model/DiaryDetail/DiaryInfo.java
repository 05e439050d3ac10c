/*
 * Immutable diary record: weather style and icon, date in milliseconds, the author as a login
 * response, and the ordered list of rich-media elements. Being Serializable lets it travel in an
 * Intent. That only works if the author and every element can be serialized as well.
 */
package core_lib.domainbean_model.DiaryDetail;

import core_lib.domainbean_model.Login.LoginNetRespondBean;

import java.io.Serializable;
import java.util.List;

/**
 * 日记信息 (通过 Intent 传递, 所以必须可序列化)
 */
public final class DiaryInfo implements Serializable {
    private final String weatherStyle;
    private final String weatherIcon;
    private final long diaryDate;// 日记时间 (毫秒)
    private final LoginNetRespondBean author;// 作者
    private final List<RichMediaElement> contents;// 日记内容

    public DiaryInfo(String weatherStyle, String weatherIcon, long diaryDate, LoginNetRespondBean author, List<RichMediaElement> contents) {
        this.weatherStyle = weatherStyle;
        this.weatherIcon = weatherIcon;
        this.diaryDate = diaryDate;
        this.author = author;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getContents. DateCellUtil iterates it, so it should not be null.
        this.contents = contents;
    }

    public String getWeatherStyle() {
        return weatherStyle;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public long getDiaryDate() {
        return diaryDate;
    }

    public LoginNetRespondBean getAuthor() {
        return author;
    }

    public List<RichMediaElement> getContents() {
        return contents;
    }
}
