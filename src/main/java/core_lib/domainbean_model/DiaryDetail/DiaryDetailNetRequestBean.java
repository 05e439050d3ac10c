/*
 * Immutable holder of the id of the diary to fetch. DiaryDetailParseNetRequestBeanToDD rejects it
 * when null or empty.
 */
package core_lib.domainbean_model.DiaryDetail;

public final class DiaryDetailNetRequestBean {

    private final String diaryId;

    public DiaryDetailNetRequestBean(String diaryId) {
        this.diaryId = diaryId;
    }

    public String getDiaryId() {
        return diaryId;
    }
}
