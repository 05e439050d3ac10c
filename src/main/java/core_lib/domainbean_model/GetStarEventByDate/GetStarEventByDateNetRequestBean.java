/*
 * Immutable request parameter: the millisecond time for which a star event is looked up.
 */
package core_lib.domainbean_model.GetStarEventByDate;

public final class GetStarEventByDateNetRequestBean {

    private final long time;// 毫秒

    public GetStarEventByDateNetRequestBean(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
