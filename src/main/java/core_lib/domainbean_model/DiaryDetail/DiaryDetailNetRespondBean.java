/*
 * Read-only diary-detail response. Its diaryInfo and starEvent fields have no setters, so they are
 * filled only by the response parser.
 */
package core_lib.domainbean_model.DiaryDetail;

/**
 * 日记详情 (写日记成功后也返回此 Bean); starEvent 在当天没有事件时为 null
 */
public final class DiaryDetailNetRespondBean {
    private DiaryInfo diaryInfo;
    private StarEvent starEvent;

    public DiaryInfo getDiaryInfo() {
        return diaryInfo;
    }

    public StarEvent getStarEvent() {
        return starEvent;
    }
}
