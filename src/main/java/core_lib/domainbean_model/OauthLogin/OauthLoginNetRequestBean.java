/*
 * Immutable parameters for a third-party login: the platform, that platform's user id and token,
 * and its raw authorization data. This class checks none of them.
 */
package core_lib.domainbean_model.OauthLogin;

import core_lib.global_data_cache.GlobalConstant;

public final class OauthLoginNetRequestBean {

    private final GlobalConstant.ThirdPartyPlatformEnum platform;
    private final String uid;// 第三方平台的用户 id
    private final String token;// 第三方平台的 token
    private final String datasource;// 第三方平台授权返回的原始数据

    public OauthLoginNetRequestBean(GlobalConstant.ThirdPartyPlatformEnum platform, String uid, String token, String datasource) {
        this.platform = platform;
        this.uid = uid;
        this.token = token;
        this.datasource = datasource;
    }

    public GlobalConstant.ThirdPartyPlatformEnum getPlatform() {
        return platform;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getDatasource() {
        return datasource;
    }
}
