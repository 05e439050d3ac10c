/*
 * Response of the date-detail request: a star event and the list of that day's diaries. Neither
 * field has a setter, and the list starts empty.
 */
package core_lib.domainbean_model.DateDetail;

import core_lib.domainbean_model.DiaryDetail.DiaryInfo;
import core_lib.domainbean_model.DiaryDetail.StarEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 某天的星历史事件和用户当天的日记
 */
public final class DateDetailNetRespondBean {
    private StarEvent starEvent;
    private List<DiaryInfo> diaryList = new ArrayList<>();

    /**
     * 不会返回 null, 当天没有事件时返回 id 为空的事件
     */
    public StarEvent getStarEvent() {
        // Creates the StarEvent on first access and keeps it. Its fields all start empty, and
        // later calls return the same object.
        if (starEvent == null) {
            starEvent = new StarEvent();
        }
        return starEvent;
    }

    public List<DiaryInfo> getDiaryList() {
        return diaryList;
    }
}
