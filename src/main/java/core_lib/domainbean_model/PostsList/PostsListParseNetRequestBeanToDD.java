/*
 * Turns a posts-list request into parameters: the paging keys only when an anchor is set, plus the
 * params text and the property code on every request.
 */
package core_lib.domainbean_model.PostsList;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class PostsListParseNetRequestBeanToDD
        implements IParseNetRequestDomainBeanToDataDictionary<PostsListNetRequestBean> {


    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(PostsListNetRequestBean netRequestBean)
            throws Exception {

        Map<String, String> params = new HashMap<>();
        String anchorId = netRequestBean.getAnchorId();
        // Both paging keys are sent or left out together. For example, anchor "1500" sends
        // time=1500 and forward set to the direction's value.
        if (!TextUtils.isEmpty(anchorId)) {
            params.put("time", anchorId);
            params.put("forward", netRequestBean.getDirection().getValue());
        }

        // The params text goes out under userId whatever it holds, including a star id or a topic
        // id.
        params.put("userId", netRequestBean.getParams());
        params.put("property", ""+netRequestBean.getProperty().getCode());

        return params;
    }

}
