/*
 * Decorates each request that passes through it and logs the full exchange. intercept adds two
 * fixed headers and, when a token is stored, an api_token query parameter, then runs the request,
 * reads the whole response body into a string to log it with the URL, headers, request body and
 * elapsed time, and returns a rebuilt response carrying that same text.
 */
package com.dranobex.shop.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.dranobex.shop.MyApplication;
import com.example.base.utils.GsonUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class RetrofitLogInterceptor implements Interceptor {

    public static String TAG = "TESt1";
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // 添加header参数
        builder.addHeader("XX-Device-Type", "app");
        builder.addHeader("XX-Api-Version", "1.0");
        // Read from SPUtil on every request, so a token saved or cleared later applies to the next
        // call without rebuilding the client; an empty string means no token and the URL is left
        // unchanged.
        String api_token = SPUtil.getString(MyApplication.getApplication(), "api_token", "");

        if (!TextUtils.isEmpty(api_token)) {
            // 添加api_token到url后面
            request = builder.url(request.url().newBuilder()
                    .addQueryParameter("api_token", api_token)
                    .build()).build();
        } else {
            request = builder.build();
        }

        // 获取请求之前的时间戳
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(request);
        //读取response 然后 重新构建ResponseBuild（因为body）被读取，后续其它地方再读取就会报错
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();

        // 请求完成后再取一次当前时间戳，然后相减就当做耗时了
        long t2 = System.currentTimeMillis();
        // Elapsed time spans proceed plus reading the full body, in milliseconds.
        long n = t2 - t1;

        // url，不打印api_token
        MyLog.e(request.method() + "请求url：" + request.url().newBuilder().removeAllQueryParameters("api_token").build());
        Log.e(TAG, "请求头： " + GsonUtil.GsonString2(request.headers().toMultimap()));
        // Requests without a body, such as GET, log {} instead.
        if (request.body() != null) {
            printParams(request.body()); // body参数
        } else {
            Log.e(TAG, "请求body参数： {}");
        }
        Log.e(TAG, "返回Response:" + content); // 返回参数
        Log.d(TAG, "----------请求耗时:" + n + "毫秒----------");

        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();

    }

    /**
     * Copies the body into an okio Buffer and decodes it with the charset from its content type,
     * falling back to UTF-8; e.g. the JSON bodies from RetrofitCreator declare charset=utf-8.
     * IOExceptions are only printed.
     */
    private void printParams(RequestBody body) {
        Buffer requestBuffer = new Buffer();
        try {
            body.writeTo(requestBuffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            String params = requestBuffer.readString(contentType != null ? contentType.charset(StandardCharsets.UTF_8) : charset);
            Log.e(TAG, "请求json参数： " + params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
