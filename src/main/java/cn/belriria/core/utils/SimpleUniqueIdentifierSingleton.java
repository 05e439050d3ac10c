/*
 * Returns two identifier strings: one for the device, built by a new DeviceUuidFactory on each
 * call, and one for the installation, taken from InstallationID.
 */
package cn.belriria.core.utils;

import android.content.Context;

import cn.belriria.core.utils.android_device_unique_identifier.DeviceUuidFactory;
import cn.belriria.core.utils.android_device_unique_identifier.InstallationID;

/**
 * 获取设备号工具类
 */
public final class SimpleUniqueIdentifierSingleton
{
    /**
     * Private and empty, so no instance can be made outside the class.
     */
    private SimpleUniqueIdentifierSingleton() {}


    /**
     * Return pseudo unique device ID
     *
     * @return ID
     */
    public static String getDeviceUniqueIdentifierString( Context context )
    {
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory( context );
        return deviceUuidFactory.getDeviceUuid().toString();
    }


    /**
     * Return installation ID
     *
     * @return identification
     */
    public static String getInstalltionIdentifierString( Context context )
    {
        return InstallationID.id( context );
    }
}
