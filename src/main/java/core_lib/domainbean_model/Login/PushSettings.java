/*
 * Keeps the user's push-notification switches: one master switch and three for comments, replies
 * and likes, all on for a new instance. equals and hashCode cover all four flags, and clone gives
 * a separate copy, so an edited copy can be compared with the original to see whether anything
 * changed.
 */
package core_lib.domainbean_model.Login;

import java.io.Serializable;

public class PushSettings implements Serializable, Cloneable {
    private boolean isPushNoticeOpen = true;//推送通知总开关

    private boolean isPushCommentOpen = true;//推送更多评论
    private boolean isPushReplyOpen = true;//推送更多回复
    private boolean isPushTipOpen = true;//推送更多点赞

    public boolean isPushNoticeOpen() {
        return isPushNoticeOpen;
    }

    public void setPushNoticeOpen(boolean pushNoticeOpen) {
        isPushNoticeOpen = pushNoticeOpen;
    }

    public boolean isPushCommentOpen() {
        return isPushCommentOpen;
    }

    public void setPushCommentOpen(boolean pushCommentOpen) {
        isPushCommentOpen = pushCommentOpen;
    }

    public boolean isPushReplyOpen() {
        return isPushReplyOpen;
    }

    public void setPushReplyOpen(boolean pushReplyOpen) {
        isPushReplyOpen = pushReplyOpen;
    }

    public boolean isPushTipOpen() {
        return isPushTipOpen;
    }

    public void setPushTipOpen(boolean pushTipOpen) {
        isPushTipOpen = pushTipOpen;
    }

    @Override
    public String toString() {
        return "PushSettings{" +
                "isPushNoticeOpen=" + isPushNoticeOpen +
                ", isPushCommentOpen=" + isPushCommentOpen +
                ", isPushReplyOpen=" + isPushReplyOpen +
                ", isPushTipOpen=" + isPushTipOpen +
                '}';
    }

    /**
     * Object.clone copies all four boolean fields, and since the class implements Cloneable its
     * CloneNotSupportedException cannot occur; the catch wraps it in RuntimeException, so this
     * body never throws the checked exception its signature declares.
     */
    @Override
    public PushSettings clone() throws CloneNotSupportedException {
        try {
            PushSettings cloneObject = (PushSettings) super.clone();
            cloneObject.isPushNoticeOpen = isPushNoticeOpen;
            cloneObject.isPushCommentOpen = isPushCommentOpen;
            cloneObject.isPushReplyOpen = isPushReplyOpen;
            cloneObject.isPushTipOpen = isPushTipOpen;
            return cloneObject;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain PushSettings, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        PushSettings that = (PushSettings) o;

        if (isPushNoticeOpen != that.isPushNoticeOpen) return false;
        if (isPushCommentOpen != that.isPushCommentOpen) return false;
        if (isPushReplyOpen != that.isPushReplyOpen) return false;
        if (isPushTipOpen != that.isPushTipOpen) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Each flag adds 1 or 0 in a base-31 fold: all on gives ((1*31+1)*31+1)*31+1 = 30784, and
        // all off gives 0.
        int result = (isPushNoticeOpen ? 1 : 0);
        result = 31 * result + (isPushCommentOpen ? 1 : 0);
        result = 31 * result + (isPushReplyOpen ? 1 : 0);
        result = 31 * result + (isPushTipOpen ? 1 : 0);
        return result;
    }
}
