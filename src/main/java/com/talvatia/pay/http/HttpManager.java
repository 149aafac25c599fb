/*
 * Builds OkHttp requests from a method, headers and HttpParams, then records each result in an
 * HttpStatus. The queued path fills the status from the response and lets the callback parse it
 * only for 2xx replies before posting it. The blocking path returns the status with the raw body.
 * One shared client is used, or a copy of it with its own read timeout when the params ask for
 * one.
 */
package com.talvatia.pay.http;

import android.os.Handler;
import android.os.Looper;

import com.elvishew.xlog.XLog;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求 (OkHttp). 异步请求: onHttpStart 在调用线程, onParseRspData 在工作线程, onResponse 在主线程.
 */
public class HttpManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static HttpManager instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .hostnameVerifier(new VerityHostnameVerifier())
                .build();
    }

    /**
     * Created on first use; synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    private OkHttpClient clientFor(HttpParams params) {
        // A missing or non-positive readTimeOut uses the shared client.
        if (params == null || params.readTimeOut <= 0) {
            return client;
        }
        // readTimeOut is in seconds. The copy shares the base client's pool and settings and
        // changes only the read timeout.
        return client.newBuilder().readTimeout(params.readTimeOut, TimeUnit.SECONDS).build();
    }

    private Request buildRequest(String url, HttpMethod method, Map<String, String> headers, HttpParams params) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header replaces any earlier value with the same name.
                builder.header(e.getKey(), e.getValue());
            }
        }
        if (params == null) {
            params = new HttpParams();
        }
        switch (method) {
            case GET: {
                // GET sends the params as query parameters. A url that can't be parsed throws
                // here, and reqAsync reports that as a failure.
                HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
                for (String key : params.keySet()) {
                    u.addQueryParameter(key, params.get(key));
                }
                return builder.url(u.build()).get().build();
            }
            case POST:
                return builder.url(url).post(params.getRequestBody()).build();
            case UPLOAD: {
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (String key : params.keySet()) {
                    body.addFormDataPart(key, params.get(key));
                }
                if (params.httpFiles != null) {
                    for (HttpFile f : params.httpFiles) {
                        File file = new File(f.filePath);
                        body.addFormDataPart(f.key, file.getName(), RequestBody.create(file, MediaType.parse(f.mediaType)));
                    }
                }
                return builder.url(url).post(body.build()).build();
            }
            // POST_JSON and any other method send the params as a JSON body.
            case POST_JSON:
            default:
                return builder.url(url).post(RequestBody.create(params.getJSON(), JSON)).build();
        }
    }

    private HttpStatus<Object> newStatus(HttpParams params) {
        HttpStatus<Object> status = new HttpStatus<>();
        // Start and end times are in milliseconds. tag and offlineRequest are copied from the
        // params.
        status.startTime = System.currentTimeMillis();
        if (params != null) {
            status.tag = params.tag;
            status.offlineRequest = params.offlineRequest;
        }
        return status;
    }

    private void fill(HttpStatus<Object> status, Response response) throws IOException {
        status.httpCode = response.code();
        // The whole body is read as a string before the response is closed.
        String body = response.body() == null ? "" : response.body().string();
        status.endTime = System.currentTimeMillis();
        if (response.isSuccessful()) {
            status.code = "";
            status.success = true;
            status.obj = body;
        } else {
            // A non-2xx reply is a network error, and the HTTP code is appended to msg in
            // parentheses, for example "(500)".
            status.code = HttpStatus.ERR_NETOWRK;
            status.msg = status.msg + "(" + response.code() + ")";
        }
    }

    private void fail(HttpStatus<Object> status, Exception e) {
        status.endTime = System.currentTimeMillis();
        // Any IOException counts as a network error, including a timeout, which also sets the
        // timeout flag. Other exceptions, such as a bad URL, count as OTHER_ERROR.
        status.code = e instanceof IOException ? HttpStatus.ERR_NETOWRK : HttpStatus.OTHER_ERROR;
        status.setTimeOut(e instanceof SocketTimeoutException);
        XLog.e(status.tag + " http error", e);
    }

    /**
     * 异步请求; callback 可为 null
     */
    public void reqAsync(String url, HttpMethod method, Map<String, String> headers, HttpParams params, final HttpCallback callback) {
        final HttpStatus<Object> status = newStatus(params);
        if (callback != null) {
            callback.onHttpStart();
        }
        Request request;
        try {
            request = buildRequest(url, method, headers, params);
        } catch (Exception e) {
            fail(status, e);
            // A request that can't be built is delivered at once, without the parse step.
            deliver(callback, status, false);
            return;
        }
        clientFor(params).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(status, e);
                deliver(callback, status, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response even when reading the body fails.
                try (Response r = response) {
                    fill(status, r);
                } catch (IOException e) {
                    fail(status, e);
                }
                // Parsing runs only when fill saw a 2xx reply and read its body.
                deliver(callback, status, status.success);
            }
        });
    }

    private void deliver(final HttpCallback callback, final HttpStatus<Object> status, boolean parse) {
        // Without a callback, neither parsing nor onResponse runs.
        if (callback == null) {
            return;
        }
        if (parse) {
            try {
                // Runs on the OkHttp thread that got the response. An exception here turns the
                // status into an OTHER_ERROR failure and does not reach onResponse.
                callback.onParseRspData(status);
            } catch (Exception e) {
                XLog.e(status.tag + " parse error", e);
                status.success = false;
                status.code = HttpStatus.OTHER_ERROR;
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(status);
            }
        });
    }

    /**
     * 同步请求 (不可在主线程调用). 返回的 obj 为响应原文
     */
    public HttpStatus fyPostSync(String url, HttpMethod method, HttpParams params) {
        HttpStatus<Object> status = newStatus(params);
        // execute blocks the calling thread. No headers are sent and no callback parsing runs, so
        // on success obj holds the raw body.
        try (Response r = clientFor(params).newCall(buildRequest(url, method, null, params)).execute()) {
            fill(status, r);
        } catch (Exception e) {
            // Any exception, including one from building the request, is recorded in the returned
            // status instead of being thrown.
            fail(status, e);
        }
        return status;
    }
}
