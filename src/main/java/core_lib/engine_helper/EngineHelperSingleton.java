/*
 * Supplies the network engine with this project's object for each request stage: URL splicing,
 * custom headers, POST body packing, raw response unpacking, validity check, parsing into the
 * response bean, and caching. Every stage object is created once with the eagerly built singleton,
 * and each getter returns the same object every time. As a result, all requests share them. The
 * parse stage wraps the project parser so it receives only the response's "data" member.
 */
package core_lib.engine_helper;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICacheNetRespondBean;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ICustomHttpHeaders;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IEngineHelper;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.INetResponseRawEntityDataUnpack;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IParseNetResponseDataToNetRespondBean;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IPostDataPackage;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.IServerResponseDataValidityTest;
import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

import core_lib.engine_helper.project.CacheManageSingleton;
import core_lib.engine_helper.project.CustomHttpHeaders;
import core_lib.engine_helper.project.NetResponseRawEntityDataUnpackForVolley;
import core_lib.engine_helper.project.ParseNetResponseDataToNetRespondBean;
import core_lib.engine_helper.project.PostDataPackage;
import core_lib.engine_helper.project.ServerResponseDataValidityTest;
import core_lib.engine_helper.project.SpliceFullUrlByDomainBeanSpecialPath;

import org.json.JSONObject;

/**
 * 把本项目的各个实现 (engine_helper/project) 交给网络引擎
 */
public final class EngineHelperSingleton implements IEngineHelper {

    /**
     * Created during class initialization, which the JVM runs once even when several threads touch
     * the class.
     */
    private static final EngineHelperSingleton INSTANCE = new EngineHelperSingleton();

    public static EngineHelperSingleton getInstance() {
        return INSTANCE;
    }

    /**
     * Built once per instance. With a single instance, any state these objects keep is shared by
     * every request.
     */
    private final ISpliceFullUrlByDomainBeanSpecialPath spliceFullUrlByDomainBeanSpecialPath = new SpliceFullUrlByDomainBeanSpecialPath();
    private final ICustomHttpHeaders customHttpHeaders = new CustomHttpHeaders();
    private final IPostDataPackage postDataPackage = new PostDataPackage();
    private final INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpack = new NetResponseRawEntityDataUnpackForVolley();
    private final IServerResponseDataValidityTest serverResponseDataValidityTest = new ServerResponseDataValidityTest();
    private final IParseNetResponseDataToNetRespondBean parseNetResponseDataToNetRespondBean = new IParseNetResponseDataToNetRespondBean() {
        private final ParseNetResponseDataToNetRespondBean parse = new ParseNetResponseDataToNetRespondBean();

        // The protocol object must be a JSONObject, or the cast throws ClassCastException. opt
        // returns null when "data" is absent. For a reply with status, msg and data, only the data
        // object reaches the project parser.
        @Override
        public <NetRespondBean> NetRespondBean parseNetResponseDataToNetRespondBean(Object dataExchangeProtocolObject, Class<?> netRespondBeanClass) throws SimpleException {
            // 服务器的数据是 {status, msg, data}, NetRespondBean 对应的是 data (有效性检查已保证它存在)
            return parse.parseNetResponseDataToNetRespondBean(((JSONObject) dataExchangeProtocolObject).opt("data"), netRespondBeanClass);
        }
    };

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private EngineHelperSingleton() {
    }

    @Override
    public ISpliceFullUrlByDomainBeanSpecialPath spliceFullUrlByDomainBeanSpecialPathFunction() {
        return spliceFullUrlByDomainBeanSpecialPath;
    }

    @Override
    public ICustomHttpHeaders customHttpHeadersFunction() {
        return customHttpHeaders;
    }

    @Override
    public IPostDataPackage postDataPackageFunction() {
        return postDataPackage;
    }

    @Override
    public INetResponseRawEntityDataUnpack netResponseRawEntityDataUnpackFunction() {
        return netResponseRawEntityDataUnpack;
    }

    @Override
    public IServerResponseDataValidityTest serverResponseDataValidityTestFunction() {
        return serverResponseDataValidityTest;
    }

    @Override
    public IParseNetResponseDataToNetRespondBean parseNetResponseDataToNetRespondBeanFunction() {
        return parseNetResponseDataToNetRespondBean;
    }

    @Override
    public ICacheNetRespondBean cacheNetRespondBeanFunction() {
        // Not held in a field: the cache stage is the enum singleton CacheManageSingleton,
        // returned directly.
        return CacheManageSingleton.getInstance;
    }
}
