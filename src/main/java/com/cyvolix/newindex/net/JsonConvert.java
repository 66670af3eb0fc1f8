/*
 * Turns an OkHttp response body into the object type an OkGo callback expects. convertResponse
 * settles on a target type, taken from the constructor or else from the generic argument of an
 * anonymous subclass. It then hands off to one of three parsers: plain classes, parameterized
 * types, or other Types. Non-text targets are stream-parsed with GsonConvertUtil through a
 * JsonReader over the body.
 */
package com.cyvolix.newindex.net;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>描述：解析Json成对象的解析类</p>
 * 任何返回内容，全部都是按照Json格式的返回，如果遇到其他格式的返回，需要自己重写此类
 */
public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        //以下代码是通过泛型解析实际参数,泛型必须传
        if (type == null) {
            if (clazz == null) {
                // With no type or class given, the object must be an anonymous subclass such as
                // new JsonConvert<Foo>(){}; otherwise the superclass is not a ParameterizedType
                // and the cast throws. The result is stored in type, so later calls skip this
                // step.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }

        //考虑到自定义,就不做过多的检验,有异常,自己捕获
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        T t = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray are built from the whole body text read by
        // body.string(); every other class is bound by Gson from the stream.
        if (rawType == String.class) {
            t = (T) body.string();
        } else if (rawType == JSONObject.class) {
            t = (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            t = (T) new JSONArray(body.string());
        } else {
            t = GsonConvertUtil.fromJson(jsonReader, rawType); //这里解析时使用gson的另一种方法，省去了复杂的泛型解析
            response.close();
        }
        return t;
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        T t = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        t = GsonConvertUtil.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        T t = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());

        Type rawType = type.getRawType();                  //获取外层泛型值
        Type typeArgument = type.getActualTypeArguments()[0];  //获取里层泛型值
        // For DefaultResponse<List<Foo>>, rawType is DefaultResponse and typeArgument is
        // List<Foo>, so the last branch parses the full generic type. Any other outer type is
        // parsed directly as given.
        if (rawType != DefaultResponse.class) {
            t = GsonConvertUtil.fromJson(jsonReader, type);           //这里解析时使用gson的另一种方法，省去了复杂的泛型解析
            response.close();
        } else if (typeArgument == Void.class) {
            SimpleResponse responseData = GsonConvertUtil.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            t = (T) responseData.toDefaultResponse();
        } else {
            DefaultResponse<T> lzyResponse = GsonConvertUtil.fromJson(jsonReader, type);  //这里解析时使用gson的另一种方法，省去了复杂的泛型解析
            response.close();
            t = (T) lzyResponse;
        }
        return t;
    }
}
