/*
 * Holds one shared Retrofit client and turns its replies into ResponseCallback results.
 * getInstance lazily builds the single instance, whose constructor wires OkHttp with
 * RetrofitLogInterceptor into Retrofit with Gson. Callers take the API from getApi, build bodies
 * with the getRequestBody overloads and hand the Call to requestData, which maps HttpResult codes
 * and local failures to onSuccess or onFail.
 */
package com.dranobex.shop.retrofit;

import com.dranobex.shop.http.HttpConstant;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.manager.DataCleanManager;
import com.example.base.utils.MyLog;
import com.google.gson.Gson;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitCreator {

    /**
     * volatile, so a thread reading it outside the lock never sees a half-built instance.
     */
    private static volatile RetrofitCreator instance;
    private HttpApi hadApi;

    /**
     * Every request through the API passes RetrofitLogInterceptor; timeouts are 20 s to connect
     * and 15 s for reads and writes.
     */
    private RetrofitCreator() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new RetrofitLogInterceptor())
                .retryOnConnectionFailure(true)//连接失败后是否重新连接
                .build();

        hadApi = new Retrofit.Builder()
                .baseUrl(HttpConstant.BASE_API_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(HttpApi.class);

    }

    //双重加锁提升获取实例性能
    public static RetrofitCreator getInstance() {
        if (null == instance) {
            synchronized (RetrofitCreator.class) {
                // Rechecked inside the lock so two threads that both passed the outer check create
                // only one instance.
                if (null == instance) {
                    instance = new RetrofitCreator();
                }
            }
        }
        return instance;
    }


    public HttpApi getApi() {
        return hadApi;
    }

    /**
     * 将Map转换成 RequestBody
     */
    public RequestBody getRequestBody(Map map) {
        // A map with source=1 serialises as {"source":1} and is sent as UTF-8 JSON.
        String mapStr = new Gson().toJson(map);
        return RequestBody.create(mapStr, MediaType.parse("application/json; charset=utf-8"));
    }

    public MultipartBody.Part getRequestBody(File file){
        MyLog.d("图片大小: " + DataCleanManager.getFormatSize(file.length()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Uses the form field name "file" and keeps the file's own name as the filename.
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }


    public <T> void requestData(Call<T> call, ResponseCallback<T> responseCallback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                try {
                    // T must be HttpResult or a subtype, else the cast throws; a 200 reply with no
                    // body throws on httpResult.code; both end in the catch as -3. A null body on
                    // a non-200 reply casts without error and is never read.
                    HttpResult httpResult = (HttpResult) response.body();
                    if (response.code() == 200) {
                            if (httpResult.code == 0) {
                                // Only server code 0 inside an HTTP 200 counts as success.
                                responseCallback.onSuccess(response.body());
                            }else if (httpResult.code == 9) {
                                // Token失效
                                MyLog.e("token失效");
                                // Code 9 broadcasts an UpdateEvent with isTokenLose set on the
                                // default EventBus, then still reports onFail(9, msg).
                                UpdateEvent updateEvent = new UpdateEvent();
                                updateEvent.isTokenLose = true;
                                EventBus.getDefault().post(updateEvent);
                                responseCallback.onFail(httpResult.code, httpResult.msg);
                            }  else {
                                responseCallback.onFail(httpResult.code, httpResult.msg);
                            }
                    } else {
                        //服务器404/500等错误
                        MyLog.e("code=" + response.code() + "  " + response.message());
                        // Passes the HTTP status and reason phrase through, e.g. onFail(500, ...).
                        responseCallback.onFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    MyLog.e("数据处理有误" + e);
                    responseCallback.onFail(-3, "数据处理有误。");
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                MyLog.e("onFailure: " + t.toString());
                //超时、断网等连接异常处理
                if (t.getMessage() != null && t.getMessage().contains("timeout")) {
                    responseCallback.onFail(-2, "请求超时");
                } else if (t instanceof SocketException) {
                    responseCallback.onFail(-1, t.toString());
                } else if (t instanceof UnknownHostException) {
                    responseCallback.onFail(-2, "请检查网络");
                } else if (t instanceof InterruptedIOException) {
                    responseCallback.onFail(-1, "网络异常");
                } else {
                    responseCallback.onFail(-1, t.toString());
                }
            }
        });
    }
}
