/*
 * Models one post in a feed and serves the news, images, star and fans post views from the same
 * object. Most fields come from the server reply, but three are managed at runtime: isTop is set
 * by callers and is transient, audioSpectrumList is parsed lazily from the comma-separated
 * audioSpectrum text, and tipInfo is created on first read. A post's identity is its _id alone,
 * and replaceToOther overwrites a post in place with another post's data.
 */
package core_lib.domainbean_model.PostsList;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.model.BaseListItem;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.PostsList.posts_type.FansPosts;
import core_lib.domainbean_model.PostsList.posts_type.ImagesPosts;
import core_lib.domainbean_model.PostsList.posts_type.NewsPosts;
import core_lib.domainbean_model.PostsList.posts_type.StarPosts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 帖子信息
 */
public class Posts extends BaseListItem implements Serializable,
        NewsPosts, ImagesPosts, StarPosts, FansPosts {

    /**
     * May be null; two posts whose ids are both null compare equal.
     */
    private String _id;

    private LoginNetRespondBean publisher;//发布者信息
    /**
     * Milliseconds since the epoch, because getTime passes it straight to
     * Calendar.setTimeInMillis.
     */
    private long time;//发布时间
    private String source;//来源
    private String content;//发布内容
    private List<Album> imageAlbumList = new ArrayList<>();//相册列表


    private String coverImageUrl;//封面图片地址(为空时无封面)
    private int commentNum;//评论数量

    private String topicId;//话题后台id
    private String topicName;//话题名称
    private String title;//标题

    private boolean isRead;//是否已读
    private String shareUrl;//分享链接
    // 点赞信息
    private TipInfo tipInfo;
    private boolean isDistillate;//是否是精选
    /**
     * Because the field is transient, a post restored through Java serialization comes back with
     * isTop set to false.
     */
    private transient boolean isTop;//是否是置顶帖(运行时动态设置,无需序列化)

    //以下为 录音帖子数据
    private String audioUrl;//声音地址
    /**
     * Comma-separated numbers such as "0.2,0.5,1", which getAudioSpectrum turns into a list of
     * Double.
     */
    private String audioSpectrum;//声音频谱
    private int audioLength;//声音时长
    private boolean isHztVisit;//是否来自HztVisit


    //  模型解析过程中生成的字段
    private List<Double> audioSpectrumList;

    /**
     * 解析并返回声音频谱数组
     *
     * @return 声音频谱数组
     */
    @Override
    public List<Double> getAudioSpectrum() {
        // null means "not parsed yet". After the first call the list is cached, so a later change
        // to audioSpectrum is not picked up until replaceToOther resets the list to null.
        if (audioSpectrumList == null) {
            audioSpectrumList = new ArrayList<>();
            if (!TextUtils.isEmpty(audioSpectrum)) {
                // TextUtils.split takes a regular expression, so the comma is escaped. For example
                // "0.2,abc,1" gives [0.2, 1.0]: the bad entry is logged and skipped instead of
                // failing the whole list.
                String[] array = TextUtils.split(audioSpectrum, "\\,");
                for (String value : array) {
                    try {
                        audioSpectrumList.add(Double.valueOf(value));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Every call returns the same cached list object.
        return audioSpectrumList;
    }

    @Override
    public String getPostsId() {
        return _id;
    }

    @Override
    public LoginNetRespondBean getPublisher() {
        return publisher;
    }

    @Override
    public Calendar getTime() {
        // A new Calendar is built on each call, so callers can change the result without affecting
        // the post; clear followed by setTimeInMillis gives exactly the stored instant in the
        // default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public List<Album> getImageAlbumList() {
        return imageAlbumList;
    }

    @Override
    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    @Override
    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        // Values below zero are stored as 0. commentNumPlus and commentNumLess go through this
        // setter, so calling commentNumLess at 0 computes -1 and stores 0.
        this.commentNum = commentNum <= 0 ? 0 : commentNum;
    }

    public void commentNumPlus() {
        setCommentNum(commentNum + 1);
    }

    public void commentNumLess() {
        setCommentNum(commentNum - 1);
    }

    @Override
    public String getTopicId() {
        return topicId;
    }

    @Override
    public String getTopicName() {
        return topicName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isRead() {
        return isRead;
    }

    @Override
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public TipInfo getTipInfo() {
        // Created on first read so callers never get null, even when the reply had no tip info;
        // the new object is kept and returned on later calls.
        if (tipInfo == null) {
            tipInfo = new TipInfo();
        }
        return tipInfo;
    }

    @Override
    public boolean isDistillate() {
        return isDistillate;
    }

    @Override
    public boolean isTop() {
        return isTop;
    }

    /**
     * 设置是否置顶
     *
     * @param isTop 是否置顶
     */
    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    @Override
    public String getAudioUrl() {
        return audioUrl;
    }

    @Override
    public int getAudioLength() {
        return audioLength;
    }

    @Override
    public boolean isHztVisit() {
        return isHztVisit;
    }

    /**
     * 设置是否来自HztVisit的录音帖
     *
     * @param isHztVisit true表示来自HztVisit的录音帖
     */
    public void setIsHztVisit(boolean isHztVisit) {
        this.isHztVisit = isHztVisit;
    }


    @Override
    public String toString() {
        return "Posts{" +
                ", _id='" + _id + '\'' +
                ", publisher=" + publisher +
                ", time=" + time +
                ", source='" + source + '\'' +
                ", content='" + content + '\'' +
                ", imageAlbumList=" + imageAlbumList +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", commentNum=" + commentNum +
                ", topicId='" + topicId + '\'' +
                ", topicName='" + topicName + '\'' +
                ", title='" + title + '\'' +
                ", isRead=" + isRead +
                ", shareUrl='" + shareUrl + '\'' +
                ", tipInfo=" + tipInfo +
                ", isDistillate=" + isDistillate +
                ", isTop=" + isTop +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioSpectrum='" + audioSpectrum + '\'' +
                ", audioLength=" + audioLength +
                ", isHztVisit=" + isHztVisit +
                ", audioSpectrumList=" + audioSpectrumList +
                '}';
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Posts posts = (Posts) o;

        // Null-safe comparison: a null id equals only another null id.
        if (_id != null ? !_id.equals(posts._id) : posts._id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return _id != null ? _id.hashCode() : 0;
    }

    /**
     * 将信息替换为另一个帖子的所有信息.
     *
     * @param other 被替换信息的帖子.
     */
    public void replaceToOther(Posts other) {
        // _id is overwritten as well, so after this call the post's equals and hashCode match
        // other's.
        _id = other._id;

        publisher = other.publisher;
        time = other.time;
        source = other.source;
        content = other.content;
        // The album list is copied into a new ArrayList so later edits to one post's list leave
        // the other's alone; the Album elements, publisher and tipInfo are still shared by
        // reference.
        imageAlbumList = new ArrayList<>(other.imageAlbumList);

        coverImageUrl = other.coverImageUrl;
        commentNum = other.commentNum;

        topicId = other.topicId;
        topicName = other.topicName;
        title = other.title;
        isRead = other.isRead;
        shareUrl = other.shareUrl;
        tipInfo = other.tipInfo;
        isDistillate = other.isDistillate;
        isTop = other.isTop;

        audioUrl = other.audioUrl;
        audioSpectrum = other.audioSpectrum;
        // parsed again from the new text on the next read
        audioSpectrumList = null;
        audioLength = other.audioLength;
        isHztVisit = other.isHztVisit;
    }
}
