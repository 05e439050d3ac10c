/*
 * Holds the engine's version string as a constant in a class that cannot be instantiated.
 */
package cn.belriria.core.engine_version;

public final class CoreEngineVersion {

    public final static String VERSION = "2017-1-19_01";

    private CoreEngineVersion() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

}
