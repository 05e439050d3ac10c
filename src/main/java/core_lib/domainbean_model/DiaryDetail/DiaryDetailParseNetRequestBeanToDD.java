/*
 * Builds the one-entry parameter map with key diaryId for the diary-detail request. A null or
 * empty id makes it throw an Exception instead of returning a map.
 */
package core_lib.domainbean_model.DiaryDetail;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class DiaryDetailParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<DiaryDetailNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(DiaryDetailNetRequestBean netRequestBean) throws Exception {

        if(TextUtils.isEmpty(netRequestBean.getDiaryId())) throw new Exception("diaryId 不能为空!");

        Map<String,String> params = new HashMap<>();
        params.put("diaryId", netRequestBean.getDiaryId());
        return params;
    }
}
