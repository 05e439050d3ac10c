/*
 * Base stub hook for domain beans. The use-stub flag is off by default and the lookup returns
 * null; because the flag is protected, subclasses can turn it on and override the lookup.
 */
package cn.belriria.core.simple_network_engine.domain_layer.domainbean_stub;

/**
 * <p><strong>领域 Bean Stub.</strong></p>
 */
public class DomainBeanStub {

    protected boolean isUseStubDomainBean = false;

    public boolean isUseStubDomainBean() {
        return isUseStubDomainBean;
    }

    public <NetResquestBean, NetRespondBean> NetRespondBean getNetRespondBeanStubByNetRequestBean(NetResquestBean netRequestBean) {
        return null;
    }

}
