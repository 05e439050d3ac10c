/*
 * Converts a write-diary request bean into the string map sent as request parameters, and throws
 * an Exception when a required text field is empty.
 */
package core_lib.domainbean_model.WriteDiary;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public final class WriteDiaryParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<WriteDiaryNetRequestBean> {

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(WriteDiaryNetRequestBean netRequestBean) throws Exception {

        // Null or "" fails TextUtils.isEmpty and throws; diaryDate has no check, so any long, 0
        // included, is accepted.
        if(TextUtils.isEmpty(netRequestBean.getWeatherStyle())) throw new Exception("WeatherStyle 不能为空!");
        if(TextUtils.isEmpty(netRequestBean.getWeatherIcon())) throw new Exception("WeatherIcon 不能为空!");
        if(TextUtils.isEmpty(netRequestBean.getContents())) throw new Exception("Contents 不能为空!");


        Map<String,String> params = new HashMap<>();
        params.put("weatherStyle", netRequestBean.getWeatherStyle());
        params.put("weatherIcon", netRequestBean.getWeatherIcon());
        // Concatenating with "" gives the decimal text: 1500 becomes "1500" and -3 becomes "-3".
        params.put("diaryDate", netRequestBean.getDiaryDate()+"");
        params.put("contents", netRequestBean.getContents());
        return params;
    }
}
