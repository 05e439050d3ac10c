/*
 * Enum singleton that implements the network engine's response-caching hook and holds a small
 * amount of in-memory app state. Its cacheNetRespondBean method checks each finished request; when
 * an OAuth login request returns a LoginNetRespondBean, it passes the user info to
 * LoginManageSingleton. A map keeps the draft comment for at most one post id at a time. The
 * private list helpers merge a page from the server into a local list response bean according to
 * the request direction. getListAnchorId picks a creation timestamp from the cached list as the
 * anchor for the next refresh or load-more request.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListItem;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBean;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListRequestDirectionEnum;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICacheNetRespondBean;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.OauthLogin.OauthLoginNetRequestBean;
import core_lib.project_module.LoginManageSingleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum CacheManageSingleton implements ICacheNetRespondBean {

    /**
     * The single enum constant is the only instance, and the JVM creates it once per class loader.
     */
    getInstance;


    private final String TAG = getClass().getSimpleName();

    public static enum CacheTagEnum {
        StarResourceOfAudio,
        ChannelPostsList,
        ;
    }


    //一个post id文章下的未提交评论，只存储一份，这个map只用来当作中转站
    private Map<String, String> unSubmitCommentMap = new HashMap<>();


    public void init() {
    }



    public <CacheData> CacheData getCacheByTag(CacheTagEnum cacheTag) {
        CacheData r = null;
        switch (cacheTag) {
            case ChannelPostsList:
                break;
            case StarResourceOfAudio:
                break;
        }
        return r;
    }

    //更新列表数据
    private void updateList(ListNetRespondBean localCahceDataSource, ListNetRespondBean newDataFromServer) {
        // Copies the server's last-page flag and appends the new items after the existing ones.
        // For example, 20 cached items plus a 10-item page gives 30 items in arrival order.
        localCahceDataSource.setLastPage(newDataFromServer.isLastPage());
        localCahceDataSource.getList().addAll(newDataFromServer.getList());
    }

    //更新列表数据，netRequestBean 一定是list类型的请求bean
    private void incrementalUpdateList(ListNetRespondBean localCacheDataSource, ListNetRespondBean newDataFromServer, ListNetRequestBean netRequestBean) {

        // Only LoadMore appends at the end; every other direction is handled as a refresh.
        if (netRequestBean.getDirection() == ListRequestDirectionEnum.LoadMore) {
            //下载更多数据
            localCacheDataSource.setLastPage(newDataFromServer.isLastPage());
            localCacheDataSource.getList().addAll(newDataFromServer.getList());
        } else {
            //刷新列表数据时，需要判定服务器是否本次请求的是最后一页数据，如果本次数据是最后一页，则将数据追加到内存当中
            //如果本次数据不是最后一页，则刷新缓存，把本次刷来的内容当成缓存，后续进行上拉加载时，从本次刷出的内容最后一个时间节点开始算
            if (newDataFromServer.isLastPage()) {
                // Prepends the page and keeps the old items and the old last-page flag. For
                // example, cached [c, d] plus new [a, b] becomes [a, b, c, d].
                localCacheDataSource.getList().addAll(0, newDataFromServer.getList());
            } else {
                // Replaces the cache with just this page and sets last page to false, so the next
                // load-more continues from the end of this page.
                localCacheDataSource.getList().clear();
                localCacheDataSource.getList().addAll(newDataFromServer.getList());
                localCacheDataSource.setLastPage(false);
            }
        }
    }

    @Override
    public <NetRequestBean, NetRespondBean> void cacheNetRespondBean(NetRequestBean netRequestBean, NetRespondBean netRespondBean) {

        //用户登录
        if (netRequestBean instanceof OauthLoginNetRequestBean) {
            LoginNetRespondBean latestLoginUserInfo = null;
            // If the response is null or of another type, latestLoginUserInfo stays null and the
            // stored login is left as it was.
            if (netRespondBean instanceof LoginNetRespondBean) {
                latestLoginUserInfo = (LoginNetRespondBean) netRespondBean;
            }
            if (latestLoginUserInfo != null) {
                LoginManageSingleton.getInstance.updateLoginUserInfo(latestLoginUserInfo);
            }
        }
    }


    public boolean isHasCacheByTag(CacheTagEnum cacheTag) {
        boolean r = false;
        switch (cacheTag) {
            case ChannelPostsList:
                break;
            case StarResourceOfAudio:
                break;
        }
        return r;
    }


    /*******************************************************************************************************************
     * 内部工具方法
     *******************************************************************************************************************/
    public String getUnSubmitComment(String postsId) {
        // Returns null when no draft is stored for this id, including after a draft for another
        // post has replaced it.
        return unSubmitCommentMap.get(postsId);
    }

    public void setUnSubmitComment(String postsId, String unSubmitComment) {
        // Clearing before the put keeps at most one draft. Saving a draft for post B discards the
        // draft for post A.
        unSubmitCommentMap.clear();
        unSubmitCommentMap.put(postsId, unSubmitComment);
    }




    /*******************************************************************************************************************
     * list数据缓存相关方法
     *******************************************************************************************************************/

    public String getListAnchorId(CacheTagEnum cacheTag, ListRequestDirectionEnum direction) {
        String anchorId = "";
        List list = null;
        switch (cacheTag) {
            case ChannelPostsList:
                break;

            default:
                break;
        }

        // A null or empty list leaves the anchor as "".
        if (list != null && list.size() > 0) {
            // A Refresh anchors on the first item's timestamp; any other direction anchors on the
            // last item's timestamp.
            if (direction == ListRequestDirectionEnum.Refresh) {
                ListItem listItem = (ListItem) list.get(0);
                anchorId = listItem.getCreateTimestamp();
            } else {
                ListItem listItem = (ListItem) list.get(list.size() - 1);
                anchorId = listItem.getCreateTimestamp();
            }
        }

        return anchorId;
    }


    /*******************************************************************************************************************
     * 以下含缓存本机数据相关方法
     *******************************************************************************************************************/

    public void storeAllCacheToDevice() {
    }

}
