/*
 * Builds a request URL by joining the main URL and the bean's path with one slash, for example "a"
 * and "b/c" give "a/b/c". Existing slashes are not trimmed.
 */
package core_lib.engine_helper.project;

import cn.belriria.core.simple_network_engine.engine_helper.interfaces.ISpliceFullUrlByDomainBeanSpecialPath;

public class SpliceFullUrlByDomainBeanSpecialPath implements ISpliceFullUrlByDomainBeanSpecialPath {

    @Override
    public String fullUrlByDomainBeanSpecialPath(String mainUrl, String specialPath) {

        return mainUrl + "/" + specialPath;
    }
}
