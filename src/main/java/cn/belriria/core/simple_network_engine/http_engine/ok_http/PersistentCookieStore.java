/*
 * Keeps OkHttp cookies in memory and mirrors them into a private SharedPreferences file, reloading
 * them in the constructor. Each cookie is stored under a key made of name, domain and path. The
 * stored value holds a rebuilt URL plus the cookie's Set-Cookie text, which Cookie.parse needs to
 * recreate the cookie. Methods that touch the map are synchronized, and preference writes use
 * apply.
 */
package cn.belriria.core.simple_network_engine.http_engine.ok_http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 保存在 SharedPreferences 中的 Cookie, app 重启后依然有效
 */
public class PersistentCookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";

    private final SharedPreferences cookiePrefs;
    // key = name@domain/path
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);

        // 保存的格式: "url\nSet-Cookie文本"
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            // Splits only at the first newline; malformed or unparseable entries are skipped but
            // not removed from the file.
            String[] parts = String.valueOf(entry.getValue()).split("\n", 2);
            HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
            Cookie cookie = url != null ? Cookie.parse(url, parts[1]) : null;
            if (cookie != null) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    /**
     * 同名(同 domain, path)的 Cookie 会被替换, 已过期的会被删除
     */
    public synchronized void addCookie(Cookie cookie) {
        // For example, a cookie named sid on domain host with path /api gets the key sid@host/api.
        String key = cookie.name() + "@" + cookie.domain() + cookie.path();
        // An already-expired cookie acts as a delete, which is how servers remove cookies.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            cookies.remove(key);
            cookiePrefs.edit().remove(key).apply();
            return;
        }
        cookies.put(key, cookie);
        // The URL rebuilt from the domain and path gives Cookie.parse a matching host when the
        // store reloads.
        String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
        cookiePrefs.edit().putString(key, url + "\n" + cookie).apply();
    }

    /**
     * 所有未过期的 Cookie, 不会返回 null
     */
    public synchronized List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies.values()) {
            // Expiry is checked again on read because stored cookies may have expired since they
            // were added; expired entries stay in the map and the file.
            if (cookie.expiresAt() >= now) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized void clear() {
        cookies.clear();
        cookiePrefs.edit().clear().apply();
    }
}
