/*
 * Immutable parameters for the date-detail request: a user id and a millisecond time.
 * DateDetailParseNetRequestBeanToDD turns them into request parameters.
 */
package core_lib.domainbean_model.DateDetail;

public final class DateDetailNetRequestBean {

    private final String userId;
    private final long time;// 当天的任意时刻 (毫秒)

    public DateDetailNetRequestBean(String userId, long time) {
        this.userId = userId;
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public long getTime() {
        return time;
    }
}
