/*
 * Gson factory that reads and writes enums declared inside GlobalConstant as integer codes. create
 * returns null for any other type, and for enums lacking public getCode() or static
 * valueOfCode(int), so Gson falls back to its default handling. For the rest, it looks up both
 * methods once and returns an adapter that calls them by reflection on each value.
 */
package core_lib.domainbean_model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import core_lib.global_data_cache.GlobalConstant;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 服务器用数字 code 表示 GlobalConstant 中的枚举 (如 mediaType), 这里按 code 读写
 * (枚举需要有 getCode() 和 静态的 valueOfCode(int)).
 */
public final class DomainBeanGsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // getEnclosingClass matches only enums declared directly inside GlobalConstant.
        if (!rawType.isEnum() || rawType.getEnclosingClass() != GlobalConstant.class) {
            return null;
        }

        final Method getCode;
        final Method valueOfCode;
        try {
            // getMethod finds only public methods, inherited ones included.
            getCode = rawType.getMethod("getCode");
            valueOfCode = rawType.getMethod("valueOfCode", int.class);
        } catch (NoSuchMethodException e) {
            // 没有 code 的枚举, 交给 Gson 默认处理
            return null;
        }

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                try {
                    // getCode must return int, because the boxed result is cast to Integer.
                    out.value((Integer) getCode.invoke(value));
                } catch (ReflectiveOperationException e) {
                    // Reflection failures become JsonParseException, which is unchecked and so
                    // surfaces from Gson's calls.
                    throw new JsonParseException(e);
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public T read(JsonReader in) throws IOException {
                // A JSON null yields a Java null without calling valueOfCode.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                try {
                    // nextInt 也接受 "2" 这样的字符串; 未知的 code 得到 null
                    return (T) valueOfCode.invoke(null, in.nextInt());
                } catch (ReflectiveOperationException e) {
                    // valueOfCode is static, so the call above passes null as the target. Example:
                    // JSON 2 becomes valueOfCode(2).
                    throw new JsonParseException(e);
                }
            }
        };
    }
}
