/*
 * Links a request bean type to its response bean type through class naming. A concrete helper must
 * have a name containing "DomainBeanHelper", and the text before that tag is used as a prefix. The
 * helper then finds sibling classes by reflection: a data-dictionary parser, a JSON parser and the
 * response bean class. Subclasses supply the HTTP method and URL path. They can also override a
 * hook that checks the response and a hook that fills it in afterwards.
 */
package cn.belriria.core.simple_network_engine.domain_layer;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;
import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToJSONObject;
import cn.belriria.core.simple_network_engine.error_bean.SimpleException;

/**
 * <p><strong>领域 Bean 帮助类.</strong></p>
 * <p>为一个 NetRequestBean 子类 和 其对应 NetRespondBean 子类 建立关联关系.</p>
 */
public abstract class IDomainBeanHelper<NetRequestBean, NetRespondBean> {

    /**
     * The prefix is cut at the first "DomainBeanHelper" in the fully qualified name, package
     * included, so "a.b.LoginDomainBeanHelper" gives "a.b.Login". A name without the tag throws,
     * and each lookup below lets that exception through.
     */
    private String getClassPrefix() throws Exception {
        String tag = "DomainBeanHelper";
        int tagIndex = getClass().getName().indexOf(tag);
        if (tagIndex == -1)
            throw new Exception("当前类命名不符合规则, 必须以 " + tag + " 结尾.");
        return getClass().getName().substring(0, tagIndex);
    }

    public abstract String httpMethod(NetRequestBean netRequestBean);

    public abstract String specialUrlPath(NetRequestBean netRequestBean);

    /**
     * By default every response is accepted; an override throws SimpleException to reject one.
     */
    public void netRespondBeanValidityTest(NetRespondBean netRespondBean) throws SimpleException {
    }

    /**
     * Does nothing by default; an override can copy request data into the response bean.
     */
    public void netRespondBeanComplement(NetRequestBean netRequestBean, NetRespondBean netRespondBean) {

    }

    /**
     * Loads prefix + "ParseNetRequestBeanToDD", so "a.b.Login" looks for
     * "a.b.LoginParseNetRequestBeanToDD". If the class does not exist, the parser is optional and
     * null is returned. If it exists but cannot be created through its no-argument constructor, an
     * exception is thrown.
     */
    public IParseNetRequestDomainBeanToDataDictionary<NetRequestBean> parseNetRequestDomainBeanToDataDictionaryFunction() throws Exception {

        IParseNetRequestDomainBeanToDataDictionary<NetRequestBean> parseNetRequestDomainBeanToDataDictionary = null;

        Class parseNetRequestDomainBeanToDDClass;
        try {
            String classNameString = getClassPrefix() + "ParseNetRequestBeanToDD";
            parseNetRequestDomainBeanToDDClass = Class.forName(classNameString);
        } catch (ClassNotFoundException e) {
            return parseNetRequestDomainBeanToDataDictionary;
        }

        try {
            parseNetRequestDomainBeanToDataDictionary = (IParseNetRequestDomainBeanToDataDictionary) parseNetRequestDomainBeanToDDClass.newInstance();
            return parseNetRequestDomainBeanToDataDictionary;
        } catch (Exception e) {
            throw new Exception("反射 DomainBeanHelper 失败.");
        }
    }

    /**
     * Follows the same rules as the data-dictionary lookup, but for prefix +
     * "ParseNetRequestBeanToJSON": null when that class is absent, and an exception when it cannot
     * be created.
     */
    public IParseNetRequestDomainBeanToJSONObject<NetRequestBean> parseNetRequestDomainBeanToJSONObjectFunction() throws Exception {

        IParseNetRequestDomainBeanToJSONObject<NetRequestBean> parseNetRequestDomainBeanToJSONObject = null;

        Class parseNetRequestDomainBeanToJSONObjectClass;
        try {
            String classNameString = getClassPrefix() + "ParseNetRequestBeanToJSON";
            parseNetRequestDomainBeanToJSONObjectClass = Class.forName(classNameString);
        } catch (ClassNotFoundException e) {
            return parseNetRequestDomainBeanToJSONObject;
        }

        try {
            parseNetRequestDomainBeanToJSONObject = (IParseNetRequestDomainBeanToJSONObject) parseNetRequestDomainBeanToJSONObjectClass.newInstance();
            return parseNetRequestDomainBeanToJSONObject;
        } catch (Exception e) {
            throw new Exception("反射 DomainBeanHelper 失败.");
        }
    }


    /**
     * Unlike the parsers, the response bean class prefix + "NetRespondBean" is required, and its
     * absence throws. Only the class is returned, and the cast to the generic type is unchecked.
     */
    public Class<NetRespondBean> netRespondBeanClass() throws Exception {
        Class<NetRespondBean> netRespondBeanClass;
        try {
            String classNameString = getClassPrefix() + "NetRespondBean";
            netRespondBeanClass = (Class<NetRespondBean>) Class.forName(classNameString);
        } catch (ClassNotFoundException e) {
            throw new Exception("当前 DomainBeanHelper 找不到与其对应的 NetRespondBean.");
        }
        return netRespondBeanClass;
    }

}
