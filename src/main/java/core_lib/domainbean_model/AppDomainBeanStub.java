package core_lib.domainbean_model;

import cn.belriria.core.simple_network_engine.domain_layer.domainbean_stub.DomainBeanStub;

/**
 * 本项目不使用测试桩数据 (isUseStubDomainBean 保持 false)
 */
public class AppDomainBeanStub extends DomainBeanStub {
}
