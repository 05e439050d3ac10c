/*
 * Produces one UUID per app data store and caches it in a static field. It is loaded from
 * SharedPreferences if present, otherwise derived from ANDROID_ID or made at random and then
 * saved.
 */
package cn.belriria.core.utils.android_device_unique_identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备 UUID: 由 ANDROID_ID 生成 (无效时随机生成), 首次生成后保存, 之后不变
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    // 部分设备共用的错误 ANDROID_ID
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    /**
     * Static and volatile so that every instance shares one value and the double-checked lock sees
     * a fully set reference.
     */
    private static volatile UUID uuid;

    public DeviceUuidFactory(Context context) {
        // The first construction in a process does the lookup under the class lock; later
        // constructions only read the cached UUID.
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        // A saved value always wins, which keeps the UUID stable even if
                        // ANDROID_ID changes. A malformed saved string makes fromString throw
                        // IllegalArgumentException.
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (androidId != null && !BAD_ANDROID_ID.equals(androidId)) {
                            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always
                            // maps to the same UUID. A null or rejected id falls back to a random
                            // UUID instead.
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
                        } else {
                            uuid = UUID.randomUUID();
                        }
                        // apply writes asynchronously; the in-memory uuid is already set, so
                        // callers in this process see it immediately.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
