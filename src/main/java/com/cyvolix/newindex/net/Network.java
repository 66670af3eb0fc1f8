package com.cyvolix.newindex.net;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求通知类
 */
public class Network {


    /**
     * 请求通知类
     *
     * @param context      activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url          url
     * @param header       请求头
     * @param params       参数在HashMap<String，String>类型中，调用时注意
     * @param callback     返回的数据
     */
    public static <T> void postWithHeader(Context context, String url, Map<String, String> header,
                                          Map<String, String> params, AbsCallback<T> callback) {
        // The context is the tag, so cancle(context) drops every request started for it.
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        // header must not be null, or this loop throws NullPointerException.
        for (Map.Entry<String, String> head : header.entrySet()) {
            request.headers(head.getKey(), head.getValue());
        }
        request.params(params).execute(callback);
    }

    public static <T> void postWithHeader(Context context, String url, Map<String, String> header,
                                          JSONObject jsonObject, AbsCallback<T> callback   ) {
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        for (Map.Entry<String, String> head : header.entrySet()) {
            request.headers(head.getKey(), head.getValue());
        }
        // The JSON object becomes the request body instead of form fields.
        request.upJson(jsonObject).execute(callback);
    }

    /**
     * 请求通知类
     *
     * @param context  activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url      url
     * @param params   参数在HashMap<String，String>类型中，调用时注意
     * @param callback 返回的数据
     */
    public static <T> void post(Context context, String url, Map<String, String> params, AbsCallback<T> callback) {
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        request.params(params).execute(callback);
    }

    public static void post(Context context, String url, FileCallback callback) {
        PostRequest request = OkGo.post(url).tag(context);
        request.execute(callback);
    }

    /**
     * 请求通知类
     *
     * @param context     activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url         url
     * @param jsonObject  参数在jsonObject中
     * @param absCallback 返回的数据
     */
    public static <T> void post(Context context, String url, JSONObject jsonObject, AbsCallback absCallback) {
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        request.upJson(jsonObject).execute(absCallback);
    }

    /** @param context     activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url         url
     * @param string      参数为json字符串
     * @param absCallback 返回的数据
     */
    public static <T> void post(Context context, String url, String string, AbsCallback absCallback) {
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        request.upJson(string).execute(absCallback);
    }


    /**
     * 请求通知类
     *
     * @param context  activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url      url
     * @param params   参数在HashMap<String，String>类型中，当然也可以在url里面加入参数&username=test&type=1
     * @param callback 返回的数据
     */
    public static <T> void postForm(Context context, String url, Map<String, String> params, JsonCallback<T> callback) {
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        // isMultipart sends multipart/form-data even when every param is plain text.
        request.isMultipart(true).params(params).execute(callback);
    }

    /**
     * 请求通知类
     *
     * @param context    activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url        url
     * @param jsonObject 参数在JSONArray中
     * @param callback   返回的数据
     */
    public static <T> void post(Context context, String url, JSONArray jsonObject, AbsCallback callback) {
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        request.upJson(jsonObject).execute(callback);
    }

    /**
     * 请求通知类
     *
     * @param context  activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url      url
     * @param params   参数在HashMap<String，String>类型中，当然也可以在url里面加入参数&username=test&type=1
     * @param callback 返回的数据
     */
    public static <T> void get(Context context, String url, Map<String, String> params, JsonCallback<T> callback) {
        GetRequest<T> request = (GetRequest<T>) OkGo.get(url).tag(context);
        // A null params map is allowed here and sends no query parameters.
        if (params != null) {
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                request.params(entry.getKey(), entry.getValue());
            }
        }
        request.execute(callback);
    }

    /**
     * 请求通知类
     *
     * @param context  activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url      url
     * @param headers  请求头
     * @param params   请求参数
     * @param callback 返回的数据
     */
    public static <T> void getWithHeaders(Context context, String url, Map<String, String> headers, Map<String, String> params, JsonCallback<T> callback) {
        GetRequest<T> request = (GetRequest<T>) OkGo.get(url).tag(context);
        // Unlike get, both headers and params must be non-null here.
        Iterator iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();
            request.headers(entry.getKey(), entry.getValue());
        }
        Iterator pIterator = params.entrySet().iterator();
        while (pIterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) pIterator.next();
            request.params(entry.getKey(), entry.getValue());
        }
        request.execute(callback);
    }


    /**
     * 取消所有的网络请求：可以在activity destery方法中调用
     */
    public static void cancleAll() {
        // Cancels every request on the shared client, whatever its tag.
        OkGo.cancelAll(OkGo.getInstance().getOkHttpClient());
    }

    /**
     * 取消标识为tag的网络请求
     *
     * @param tag 请求标识
     */
    public static void cancle(Object tag) {
        // Cancels only the requests tagged with this object, usually the context passed to the
        // calls above.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag);

    }

    /**
     * 请求通知类
     *
     * @param context  activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url      url
     * @param params   以纯文本类型上传的字节数据
     * @param callback 返回的数据
     */
    public static <T> void post(Context context, String url, byte[] params, AbsCallback<T> callback) {
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        // The bytes go as the whole body with the plain-text media type.
        request.upBytes(params, HttpParams.MEDIA_TYPE_PLAIN).execute(callback);
    }

    /**
     * 网络请求文件到本地
     *
     * @param context  activity.this 主要用来用activity的声明周期控制比如，在activity的onstop方法中也可以关闭网络请求
     * @param url      url
     * @param params   未使用
     * @param callback 返回的数据
     */
    public static <T> void downloadFile(Context context, String url, HashMap<String, T> params, FileCallback callback) {
        // params is ignored. This is a POST with no body fields, and the response goes to the
        // FileCallback.
        PostRequest request = OkGo.post(url).tag(context);
        request.execute(callback);
    }

    public static <T> void uploadFiles(Context context, String url, List<File> files, AbsCallback absCallback){
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        // Every file is sent under the same form key "key".
        request.addFileParams("key", files).execute(absCallback);
    }


    /**
     * @param context  当前Activity, 用作请求的tag
     * @param url      请求地址
     * @param file     文件
     * @param callback 回掉函数
     */
    public static <T> void uploadFile(Context context, String url, File file, AbsCallback<T> callback) {
        // A null token means the upload carries no Authorization header.
        uploadFile(context, url, null, file, callback);
    }

    /**
     * @param context  当前Activity, 用作请求的tag
     * @param url      请求地址
     * @param key      上传时key
     * @param file     文件
     * @param callback 回掉函数
     */
    public static <T> void uploadFileWithForm(Context context, String url, String key, File file, AbsCallback<T> callback) {
        PostRequest<T> request = (PostRequest<T>) OkGo.post(url).tag(context);
        // key names the multipart field that holds the file.
        request.isMultipart(true).params(key, file).execute(callback);
    }

    /**
     * @param context  当前Activity, 用作请求的tag，并提供缓存目录
     * @param url      请求地址
     * @param token    请求头
     * @param file     文件
     * @param callback 回掉函数
     */
    public static <T> void uploadFile(final Context context, final String url, final String token, File file, final AbsCallback<T> callback) {
        //压缩文件
        Observable.just(file).subscribeOn(Schedulers.computation()).map(new Function<File, File>() {
            @Override
            public File apply(File file) throws Exception {
                // The compressed copy is written to the cache directory under the original file
                // name. Two uploads of files with the same name overwrite each other's copy.
                String outPath = context.getCacheDir().getAbsolutePath() + File.separator + file.getName();
                // Compression runs on the computation scheduler, off the caller's thread.
                ImageUtils.compress2File(file.getAbsolutePath(),200,outPath);
                return new File(outPath);
            }
        }).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                PostRequest<T> post = OkGo.post(url);
                // The token is sent as given, with no prefix, and only when it is non-empty.
                if (!TextUtils.isEmpty(token)) post.headers("Authorization",token);
                // The file's own name is used as the form field name. The upload starts on the
                // thread that delivered the compressed file.
                post.tag(context).isMultipart(true).params(file.getName(), file).execute(callback);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(final Throwable throwable) throws Exception {
                // A failed compression is reported to the callback on the main thread, as OkGo
                // reports a failed request.
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(Response.<T>error(false, null, null, throwable));
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
