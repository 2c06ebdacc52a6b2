/*
 * Builds HTTP requests from collected parameters, sends them through the shared OkHttp client, and
 * delivers each outcome to a NetCallback, while subclasses parse bodies through processResponse
 * and getProcessModelJM. Parameters gather in the inner HttpUriBuilder, whose three sorted maps
 * become a signed query string, a form body, a multipart body or a JSON body, depending on which
 * run method is called. The asynchronous run methods enqueue the call. On failure or a non-2xx
 * status they either retry once through retryChangeDNS, when Config.isIPV4() is true, or report
 * through onException. On success they pass the response to processResponse. Callbacks are posted
 * to NetLibary's handler when one exists and otherwise run on the current thread. Fields such as
 * mRequest, mCall, mResponse and mHttpCode keep the state of the latest run, so callers read them
 * after a run for the URL, status and error text.
 */
package cn.talmevo.library.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import cn.talmevo.library.net.bean.ErrorMessage;
import cn.talmevo.library.net.callbacks.CleanConnectCallback;
import cn.talmevo.library.net.callbacks.NetCallback;
import cn.talmevo.library.net.dns.XngDns;
import cn.talmevo.library.net.utils.HttpUtil;
import cn.talmevo.library.net.utils.NetworkUtil;
import cn.talmevo.library.net.utils.StringEncrypt;
import cn.talmevo.library.net.utils.Util;
import cn.talmevo.third.xlog.xLog;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.charset.CharacterCodingException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求类，实际进行网络请求和回调处理的类
 */

public abstract class HttpTask {

    /**
     * Every delivery path checks this for null, so a task built with a null callback still sends
     * its request but reports nothing, apart from the global error interception.
     */
    private NetCallback iNativeCallback;
    /**
     * Created once in the constructor and never reassigned, so parameters added through the add
     * methods pile up across runs until removeAllParams clears them.
     */
    protected HttpUriBuilder mBuilder;
    /**
     * Request of the most recent run; the asynchronous callbacks read this field again for logging
     * and retry, so starting another run on the same task before the first answers changes what a
     * retry resends.
     */
    private Request mRequest;
    /**
     * Replaced by every run method and by retryChangeDNS, so cancelTask and isTaskRuning act only
     * on the latest call.
     */
    private Call mCall;
    /**
     * Set only by runPost, runPostSync and runPut to the exact JSON text sent, which is also the
     * input of the Content-MD5 header; it stays empty for the other run methods.
     */
    private String mPostArgument = "";
    /**
     * Taken once at construction, so every run of the same task shares this value.
     */
    protected String taskTimeStamp;
    /**
     * Only runByteSyncUpload, runPostSync, runPost and runPut record the status here; after
     * runGet, runFormPost or the uploads it keeps its earlier value, which starts at 0.
     */
    private int mHttpCode = 0;
    /**
     * Holds the text of a non-2xx response for the synchronous methods, or of the IOException in
     * runPost and runPut, before any retry is tried.
     */
    private String mOkError = "";

    /**
     * Overwritten by each first-attempt onResponse; retryChangeDNS reports it when pool cleaning
     * fails, and it can be null if no response arrived.
     */
    private Response mResponse;

    /**
     * The HttpUriBuilder constructor already seeds the "log" and "token" body parameters, so every
     * request carries them unless they are removed.
     */
    public HttpTask(String baseUrl, NetCallback callback) {
        iNativeCallback = callback;
        mBuilder = new HttpUriBuilder(baseUrl);
        taskTimeStamp = Util.getCurrentTimeStamp();
    }

    /**
     *  全局错误拦截
     * */
    private void interceptorGlobalError(int code){
        // Both HTTP status codes and the ret value read in onSuccess pass through here, so a body
        // whose ret is 410 fires the global callback just as an HTTP 410 does; the callback
        // receives a fresh ErrorMessage, not the task.
        if(code ==  410 || code == 100201){
            if(NetLibary.getInstance().getNetGeneralErrorCallback() != null){
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setCodeMessage(code);
                NetLibary.getInstance().getNetGeneralErrorCallback().onFailure(errorMessage);
            }
        }
    }

    /**
     *  外界增加HttpLog 拓展参数
     * */
    public void addLogExtParams(Map params) {
        // Has an effect only while the "log" parameter is still a JSONObject; see
        // HttpUriBuilder.addLogExt.
        mBuilder.addLogExt(params);
    }

    /**
     *  外界增加HttpLog 页面名称
     * */
    @Deprecated
    public void addPageParams(String val) {
        mBuilder.addPage(val);
    }

    /**
     * The underlying TreeMap replaces any existing value, so passing "token" or "log" here
     * overrides the value the builder seeded.
     */
    public void addParams(String key, Object val) {
        mBuilder.addParams(key, val);
    }

    /**
     * Queries reach only buildPostUrl and buildPutUrl (runPost, runPostSync, runPut); runGet
     * builds its query string from the body parameters instead.
     */
    public void addQueries(String key, String val) {
        mBuilder.addQuery(key, val);
    }

    /**
     * Signed parameters are sent as fields or query pairs, and they are the only input to getSign.
     */
    public void addSignParams(String key, Object val) {
        mBuilder.addSigParams(key, val);
    }

    /**
     * 取消任务
     * */
    public void cancelTask() {
        // Only the latest call is cancelled; OkHttp then usually delivers the cancellation to that
        // call's onFailure, which passes through the normal failure handling, retry included.
        if (mCall != null && !mCall.isCanceled()) {
            try {
                mCall.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * post正文
     * */
    public String getArgument(){
        return mPostArgument;
    }

    /**
     * 获取参数构造器
     * */
    public HttpUriBuilder getBuilder() {
        return mBuilder;
    }

    /**
     * 获取http response code
     * */
    public int getHttpCode(){
        return mHttpCode;
    }

    /**
     * ok出现的错误Response
     * */
    public String getOkError(){
        return mOkError;
    }

    public Request getRequest() {
        return mRequest;
    }

    public Response getResponse() {
        return mResponse;
    }

    public String getUrl(){
        // Returns an empty string until a run method has built a request.
        if(mRequest != null) {
            if(mRequest.url() != null) {
                return mRequest.url().toString();
            }
       }
        return "";
    }

    /**
     * 判断任务是否执行中
     * */
    public boolean isTaskRuning() {
        // OkHttp's isExecuted stays true after the call has finished, so this tells whether the
        // latest call was started, not whether it is still in flight.
        return mCall != null && mCall.isExecuted();
    }

    /**
     * 构造异常回调
     * */
    public void onException(final Exception e) {
        if (iNativeCallback != null) {
            final ErrorMessage errorMessage = new ErrorMessage();
            // A null exception yields an ErrorMessage with no code or detail; an exception type
            // not listed below keeps the default code but still gets its text as detail.
            if(e != null) {
                // SocketTimeoutException extends InterruptedIOException, so this test must come
                // before the -995 branch; a timeout therefore reports -998.
                if (e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
                    errorMessage.setCodeMessage(-998);
                } else if (e instanceof CharacterCodingException) {
                    errorMessage.setCodeMessage(-997);
                } else if (e instanceof ConnectException) {
                    errorMessage.setCodeMessage(-996);
                } else if (e instanceof InterruptedIOException) {
                    errorMessage.setCodeMessage(-995);
                } else if (e instanceof NoRouteToHostException) {
                    errorMessage.setCodeMessage(-994);
                } else if (e instanceof ProtocolException) {
                    errorMessage.setCodeMessage(-993);
                } else if (e instanceof SSLException) {
                    errorMessage.setCodeMessage(-992);
                } else if (e instanceof UnknownServiceException) {
                    errorMessage.setCodeMessage(-991);
                }
                errorMessage.setExtMessage(e.toString());
            }
            // With a handler the failure arrives later on the handler's thread; without one it
            // runs synchronously on the OkHttp or calling thread.
            if (NetLibary.getInstance().getHandler() != null) {
                //需要切换到主线程
                NetLibary.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        iNativeCallback.onFailure(HttpTask.this, errorMessage);
                    }
                });
            } else {
                iNativeCallback.onFailure(this, errorMessage);
            }
        }
    }

    /**
     * 异常回调
     * */
    public void onException(final Response response) {
        // Global interception runs before the callback check, so it fires even when the task has
        // no callback.
        if (response != null) {
            interceptorGlobalError(response.code());
        }
        if (iNativeCallback != null) {
            final ErrorMessage errorMessage = new ErrorMessage();
            // With a null response the failure still goes out, but without a code or message.
            if (response != null) {
                errorMessage.setCode(response.code());
                errorMessage.setMessage(response.message());
                errorMessage.setExtMessage(response.toString());
            }
            if (NetLibary.getInstance().getHandler() != null) {
                NetLibary.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        iNativeCallback.onFailure(HttpTask.this, errorMessage);
                    }
                });
            } else {
                iNativeCallback.onFailure(this, errorMessage);
            }
        }
    }

    public void onSuccess() {
        try{
            // Reads ret from the parsed model by reflection: a String model is skipped, and a
            // model without an Integer-returning getRet throws, which is only logged.
            Object obj = getProcessModelJM();
            if(obj != null && !(obj instanceof String)){
                int retCode = (Integer)obj.getClass().getMethod("getRet").invoke(obj);
                interceptorGlobalError(retCode);
            }
        }catch (Exception e){
            xLog.e("xng_net", "check codee error:"+e.toString());
        }
        // Without a callback the model is only checked for the global error codes.
        if (iNativeCallback != null) {
            if (NetLibary.getInstance().getHandler() != null) {
                //需要切换到主线程
                NetLibary.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the handler thread, and getProcessModelJM is called again
                        // up to twice, so the subclass must keep returning the same model after
                        // processResponse.
                        if(getProcessModelJM() != null) {
                            iNativeCallback.onSuccess(getProcessModelJM());
                        }else{
                            // A null model is turned into a failure with code -990, so onSuccess
                            // never passes null to the callback.
                            ErrorMessage errorMessage = new ErrorMessage();
                            errorMessage.setCodeMessage(-990);
                            iNativeCallback.onFailure(HttpTask.this, errorMessage);
                        }
                    }
                });
            } else {
                if(getProcessModelJM() != null) {
                    iNativeCallback.onSuccess(getProcessModelJM());
                }else{
                    ErrorMessage errorMessage = new ErrorMessage();
                    errorMessage.setCodeMessage(-990);
                    iNativeCallback.onFailure(this, errorMessage);
                }
            }
        }
    }

    /**
     * 重试
     * @param request Request
     * @param url : 记录当前域名
     * */
    public void retryChangeDNS(final Request request, final String url) {
        // Clears the connection pool, records the failing URL with XngDns, then reissues the same
        // request once; the retried call reports straight to onException and processResponse, so a
        // failure never triggers a second retry.
        try {
            HttpClientUtil.cleanConnectPool(new CleanConnectCallback() {
                @Override
                public void cleanFinish(boolean success) {
                    if (success) {
                        XngDns.addErrorUrlToList(url);
                        // Reassigning mCall lets cancelTask and isTaskRuning follow the retried
                        // call.
                        mCall = HttpClientUtil.getHttpClient().newCall(request);
                        mCall.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                onException(e);
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                if (response.isSuccessful()) {
                                    processResponse(response);
                                } else {
                                    onException(response);
                                }
                            }
                        });
                    } else {
                        // When cleaning fails the earlier response is reported; after an
                        // IOException it may be null, giving an ErrorMessage without a code.
                        onException(mResponse);
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while starting the pool cleaning itself.
            onException(e);
        }
    }

    /**
     * Decodes the image at the given local file path and uploads it through the Bitmap overload
     * with the same JPEG quality.
     */
    public void runBitmapUpload(String url, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        runBitmapUpload(bitmap, quality);
    }

    /**
     * 同步上传字节数据，请求头由调用方提供
     * **/
    public ErrorMessage runByteSyncUpload(String methodType, byte[] value, HashMap<String,Object> mHeadParams) {
        // The headers are required because the body's content type is taken from them; a null or
        // empty map returns an error without touching the network.
        if(mHeadParams == null || mHeadParams.isEmpty()){
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setMessage("head is empty");
            return errorMessage;
        }
        String contentType = (String)mHeadParams.get("Content-Type");
        // For example, headers with no "Content-Type" entry give an application/octet-stream body.
        RequestBody fileBody = RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType)?"application/octet-stream":contentType), value);

        Request.Builder requestBuilder = new Request.Builder()
                .url(mBuilder.mBaseUrl)
                .header("User-Agent", Util.packUserAgent());
        // Any method other than "put", compared ignoring case, is sent as POST; for example,
        // "PATCH" becomes a POST.
        if(methodType.equalsIgnoreCase("put")){
            requestBuilder.put(fileBody);
        }else{
            requestBuilder.post(fileBody);
        }
        // Every caller header is appended, including Content-Type, and each value is turned into
        // text with String.valueOf, so an Integer 5 becomes "5".
        for(Map.Entry entry:mHeadParams.entrySet()){
            requestBuilder.addHeader((String)entry.getKey(), String.valueOf(entry.getValue()));
        }

        mRequest = requestBuilder.build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);

            mResponse = mCall.execute();
            mHttpCode = mResponse.code();
            // A non-2xx response is returned as an ErrorMessage and does not go through
            // onException, so the callback is not called for it.
            if (!mResponse.isSuccessful()) {
                mOkError = mResponse.toString();
                ErrorMessage errorMessage = new ErrorMessage();
                if (mResponse != null) {
                    interceptorGlobalError(mResponse.code());
                    errorMessage.setCode(mResponse.code());
                    errorMessage.setMessage(mResponse.message());
                    errorMessage.setExtMessage(mResponse.toString());
                }
                return errorMessage;
            } else {
                processResponse(mResponse);
            }
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
        return null;
    }

    /**
     * Blocking GET built from the signed and body parameters; it returns the raw body bytes and
     * returns null on a non-2xx status, a missing body or any exception, without ever notifying
     * the callback.
     */
    public byte[] runDownload(){
        String getUrl = mBuilder.buildGetRequest();

        mRequest = new Request.Builder()
                .url(getUrl)
                .header("User-Agent", Util.packUserAgent())
                .build();

        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            Response response = mCall.execute();
            xLog.v("xng_net", "onResponse result: " + response.code());
            mResponse = response;
            if (response.isSuccessful() && response.body() != null) {
                return response.body().bytes();
            } else {
                return null;
            }
        } catch (Exception e) {
            xLog.e("xng_net", "httptask execute:" + e.toString());
        }
        return null;
    }

    /**
     * Multipart upload whose first fields are the user token and the file part, followed by the
     * builder's signed and non-log parameters; unlike GET, POST and PUT it never retries through
     * retryChangeDNS.
     */
    public void runFileUpload(String filepath) {
        File file = new File(filepath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", NetLibary.getUserToken())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        mBuilder.buildMultipartBody(builder);
        MultipartBody requestBody = builder.build();

        mRequest = new Request.Builder()
                .url(mBuilder.mBaseUrl)
                .header("User-Agent", Util.packUserAgent())
                .post(requestBody)
                .build();

        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask:" + e.toString());
                    onException(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    xLog.v("xng_net", "onResponse result: " + response.code());
                    mResponse = response;
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        onException(response);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while creating or enqueuing the call is only logged; the callback is
            // not told.
            xLog.e("xng_net", "runFileUpload error:" + e.toString());
        }
    }

    /**
     * Sends the form body to the bare base URL; queries added with addQueries are not appended
     * here.
     */
    public void runFormPost() {
        RequestBody postData = mBuilder.buildPostBody();
        mRequest = new Request.Builder()
                .url(mBuilder.mBaseUrl)
                .header("User-Agent", Util.packUserAgent())
                .post(postData)
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask url:"+mRequest.toString()+ " exception: " + e.toString());
                    // On IPv4 configurations a network failure triggers one pool-cleaning retry
                    // instead of an immediate error.
                    if(Config.isIPV4()){
                        retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                    }else{
                        onException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    xLog.v("xng_net", "httptask url:"+mRequest.toString()+ " response code: " + response.code());
                    mResponse = response;
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        if(Config.isIPV4()){
                            retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                        }else {
                            onException(response);
                        }
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }

    }

    /**
     * get 请求
     * **/
    public void runGet() {
        // getUrl is final so the callbacks can pass the exact query URL to retryChangeDNS, where
        // it is recorded as the failing URL.
        final String getUrl = mBuilder.buildGetRequest();
        mRequest = new Request.Builder()
                .url(getUrl)
                .header("User-Agent", Util.packUserAgent())
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask:" + e.toString());
                    if(Config.isIPV4()){
                        retryChangeDNS(mRequest, getUrl);
                    }else {
                        onException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    mResponse = response;
                    xLog.v("xng_net", "onResponse result code: " + response.code());
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        if (Config.isIPV4()) {
                            retryChangeDNS(mRequest, getUrl);
                        } else {
                            onException(response);
                        }
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
    }

    public void runPost() {
        // The connectivity check happens before any body is built; offline, the callback gets code
        // -998 from the UnknownHostException mapping.
        if (!NetworkUtil.isConnected()) {
            onException(new UnknownHostException());
            return;
        }
        // The body string is kept in mPostArgument so the Content-MD5 header below and getArgument
        // describe exactly what was sent.
        mPostArgument =  mBuilder.buildPostJson();
        final String urlStr = mBuilder.buildPostUrl();
        mRequest = new Request.Builder()
                .url(urlStr)
                .addHeader("User-Agent", Util.packUserAgent())
                .addHeader("Content-MD5", StringEncrypt.simpleEncrypt(mPostArgument))
                .post(RequestBody.create(Config.MEDIA_TYPE_TEXT, mPostArgument))
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " exception: " + e.toString());
                    // Recorded before the retry decision, so the text survives even when the retry
                    // later succeeds.
                    mOkError = e.toString();
                    if (Config.isIPV4()) {
                        retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                    } else {
                        onException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " response code: " + response.code() + " msg:" + response.message());
                    mResponse = response;
                    // mHttpCode is set before the success check, so a failed attempt's status
                    // stays visible after a retry.
                    mHttpCode = response.code();
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        if (Config.isIPV4()) {
                            retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                        } else {
                            onException(response);
                        }
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
    }

    /**
     * Runs on the calling thread and blocks, so it must not run on the main thread. It returns an
     * ErrorMessage when offline, for a non-2xx response, or when the call throws (the exception's
     * text as its detail). It returns null only on success, after processResponse has run.
     */
    public ErrorMessage runPostSync() {
        if (!NetworkUtil.isConnected()) {
            ErrorMessage errorMessage = new ErrorMessage();
            // Offline, both paths report: the returned message carries -998, and onException also
            // sends -998 to the callback, possibly later through the handler.
            errorMessage.setCodeMessage(-998);
            onException(new UnknownHostException());
            return errorMessage;
        }
        mPostArgument =  mBuilder.buildPostJson();
        final String urlStr = mBuilder.buildPostUrl();
        mRequest = new Request.Builder()
                .url(urlStr)
                .addHeader("User-Agent", Util.packUserAgent())
                .addHeader("Content-MD5", StringEncrypt.simpleEncrypt(mPostArgument))
                .post(RequestBody.create(Config.MEDIA_TYPE_TEXT, mPostArgument))
                .build();
        try {
                mCall = HttpClientUtil.getHttpClient().newCall(mRequest);

            mResponse = mCall.execute();
            mHttpCode = mResponse.code();
            // Non-2xx responses run the global interception but are reported only through the
            // return value, not the callback.
            if (mResponse == null || !mResponse.isSuccessful()) {
                mOkError = mResponse.toString();
                ErrorMessage errorMessage = new ErrorMessage();
                if (mResponse != null) {
                    interceptorGlobalError(mResponse.code());
                    errorMessage.setCode(mResponse.code());
                    errorMessage.setMessage(mResponse.message());
                    errorMessage.setExtMessage(mResponse.toString());
                }
                return errorMessage;
            } else {
                processResponse(mResponse);
            }
        } catch (Exception e) {
            // Exceptions here are returned rather than passed to onException, unlike
            // runByteSyncUpload, so the callback hears nothing and the returned message carries no
            // code, only the exception text.
            xLog.e("xng_net", "httptask sync:" + e.toString());
            ErrorMessage errorMessage = new ErrorMessage();
            errorMessage.setExtMessage(e.toString());
            return errorMessage;
        }
        return null;
    }

    /**
     * Same flow as runPost except for the PUT method and buildPutUrl, and offline it also shows a
     * short Toast when NetLibary holds a context.
     */
    public void runPut() {
        if (!NetworkUtil.isConnected()) {
            onException(new UnknownHostException());
            if(NetLibary.getInstance().getContext() != null){
                Toast.makeText(NetLibary.getInstance().getContext(),"当前网络不可用",Toast.LENGTH_SHORT).show();
            }
            return;
        }
        mPostArgument =  mBuilder.buildPostJson();
        final String urlStr = mBuilder.buildPutUrl();
        mRequest = new Request.Builder()
                .url(urlStr)
                .addHeader("User-Agent", Util.packUserAgent())
                .addHeader("Content-MD5", StringEncrypt.simpleEncrypt(mPostArgument))
                .put(RequestBody.create(Config.MEDIA_TYPE_TEXT, mPostArgument))
                .build();
        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " exception: " + e.toString());
                    mOkError = e.toString();
                    if (Config.isIPV4()) {
                        retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                    } else {
                        onException(e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    xLog.v("xng_net", "httptask url:" + mRequest.toString() + " response code: " + response.code() + " msg:" + response.message());
                    mResponse = response;
                    mHttpCode = response.code();
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        if (Config.isIPV4()) {
                            retryChangeDNS(mRequest, mBuilder.mBaseUrl);
                        } else {
                            onException(response);
                        }
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
    }

    /**
     * Compresses the bitmap to JPEG at the given quality (Bitmap.compress takes 0 to 100) and
     * sends it as a part named "file" with file name upload.png, followed by the token and the
     * builder's fields; failures are not retried.
     */
    public void runBitmapUpload(Bitmap bitmap, int quality) {
        //quality参数可调压缩
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), outputStream.toByteArray());

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", NetLibary.getUserToken())
                .addFormDataPart("file", "upload.png", fileBody);
        // Adds the signed and non-log parameters after the fixed token and file parts.
        mBuilder.buildMultipartBody(builder);
        MultipartBody requestBody = builder.build();

        mRequest = new Request.Builder()
                .url(mBuilder.mBaseUrl)
                .header("User-Agent", Util.packUserAgent())
                .post(requestBody)
                .build();

        try {
            mCall = HttpClientUtil.getHttpClient().newCall(mRequest);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    xLog.v("xng_net", "httptask:" + e.toString());
                    onException(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    xLog.v("xng_net", "onResponse result: " + response.code());
                    mResponse = response;
                    if (response.isSuccessful()) {
                        processResponse(response);
                    } else {
                        onException(response);
                    }
                }
            });
        } catch (Exception e) {
            xLog.e("xng_net", "httptask:" + e.toString());
            onException(e);
        }
    }

    /**
     * *
     * 指定 展示层的实例化
     * *
     */
    public abstract <T> T getProcessModelJM();

    /**
     * *
     * 对接收到的消息进行处理
     * *
     */
    public abstract void processResponse(Response response);

    /**
     * Inner class tied to its task; its TreeMaps keep keys sorted, so fields in URLs, forms and
     * JSON appear in key order, and the same inputs always give the same sorted text for signing.
     */
    public class HttpUriBuilder {
        private String mBaseUrl; //主地址
        /**
         * Sent with every request, and the only parameters that feed getSign.
         */
        private Map<String, Object> mSignParams;//sign校验需要的参数
        private Map<String, Object> mParams;//post需要字段
        private Map<String, Object> mQueries; //拼接到业务url的参数

        public HttpUriBuilder(String baseUrl) {
            this.mSignParams = new TreeMap<String, Object>();
            this.mParams = new TreeMap<String, Object>();
            this.mQueries = new TreeMap<String, Object>();
            this.mBaseUrl = baseUrl;
            // The "log" entry is what addLogExt and addPage modify, and buildMultipartBody leaves
            // it out.
            this.addParams("log", Util.getPublicParam());
            this.addParams("token", NetLibary.getUserToken()); //全局埋'token'参数
        }

        /**
         * Example with base B: with no signed parameters and empty extras, "B?" is built and the
         * trailing "?" is cut, giving "B"; with signed a=1 and extras x=2, the result is "B?" plus
         * the sorted signed pairs, "&sign=" plus the encoded sign, then "&x=2".
         */
        private String buildUrlWithParam(Map<String, Object> params) {
            String url = "";
            try {
                if (!mSignParams.isEmpty()) {
                    url = mBaseUrl + "?" + HttpUtil.sortParam(true, mSignParams) + "&sign=" + Util.URLEncode(getSign());
                } else {
                    url = mBaseUrl + "?";
                }
                String extValue = HttpUtil.extParamToUri(params);
                if(!TextUtils.isEmpty(extValue)){
                    if(!mSignParams.isEmpty()){
                        url += ("&"+extValue);
                    }else{
                        url += extValue;
                    }
                }
                // Removes the "?" left when there were neither signed parameters nor extras.
                if ('?' == url.charAt(url.length() - 1)) {
                    url = url.substring(0, url.length() - 1);
                }
                xLog.v("xng_net", "httptask mRequest url:" + url);
            } catch (Exception e) {
                xLog.e("xng_net", "httptask build mRequest url error:" + e.toString());
            }
            return url;
        }

        /**
         * 外界更新Http Log Ext部分中的参数
         * */
        public void addLogExt(Map params){
            // Gson turns the map into JSON text, which becomes the "ext" object inside "log" and
            // replaces any earlier "ext"; a null map is ignored.
            try {
                if(mParams.get("log") instanceof JSONObject) {
                    if(params != null) {
                        String logExtString = new Gson().toJson(params);
                        JSONObject extObj = new JSONObject(logExtString);
                        ((JSONObject) mParams.get("log")).put("ext", extObj);
                    }
                }
            }catch (Exception e){
                xLog.e("xng_net", "put log to ext error:" + e.toString());
            }
        }

        @Deprecated
        public void addPage(String page){
            try {
                // Only a JSONObject "log" is updated; otherwise the page is silently dropped.
                if(mParams.get("log") instanceof JSONObject){
                    ((JSONObject)mParams.get("log")).put("page", page);
                }
            }catch (Exception e){
                xLog.e("xng_net", "put log to page error:" + e.toString());
            }
        }

        public void addParams(String key, Object val) {
            this.mParams.put(key, val);
        }

        public void addQuery(String key, String val) {
            this.mQueries.put(key, val);
        }

        public void addSigParams(String key, Object val) {
            this.mSignParams.put(key, val);
        }

        /**
         * Sends the body parameters, including "log" and "token", as the query string of a GET.
         */
        public String buildGetRequest() {
            return buildUrlWithParam(mParams);
        }

        /**
         * Adds signed parameters first and then every body parameter except "log"; each value must
         * be a String, because any other type fails the cast.
         */
        public void buildMultipartBody(MultipartBody.Builder builder) {
            for (String key : mSignParams.keySet()) {
                builder.addFormDataPart(key, (String) mSignParams.get(key));
            }
            for (String key : mParams.keySet()) {
                if(!key.equals("log")) {
                    builder.addFormDataPart(key, (String) mParams.get(key));
                }
            }
        }

        /**
         * Field order is signed parameters, then "sign" when signing applies, then every body
         * parameter; each value must be a String for the cast to succeed.
         */
        public RequestBody buildPostBody() {
            FormBody.Builder info = new FormBody.Builder();
            for (String key : mSignParams.keySet()) {
                info.add(key, (String) mSignParams.get(key));
            }
            if(!TextUtils.isEmpty(getSign())) {
                info.add("sign", getSign());
            }
            for (String key : mParams.keySet()) {
                info.add(key, (String) mParams.get(key));
            }
            if(NetLibary.isShowLog()) {
                xLog.v("xng_net", "postData-> signParams:" + Util.mapToJson(mSignParams) + " extParams:" + Util.mapToJson(mParams));
            }
            return info.build();
        }

        /**
         * Builds one flat JSON object: signed parameters first, then "sign", then body parameters,
         * so a body key equal to a signed key, or to "sign", overwrites the earlier value.
         */
        public String buildPostJson() {
            JSONObject info = new JSONObject();
            try {
                for (String keyStr : mSignParams.keySet()) {
                    info.put(keyStr, mSignParams.get(keyStr));
                }
                if(!TextUtils.isEmpty(getSign())) {
                    info.put("sign", getSign());
                }

                if (!mParams.isEmpty()) {
                    Iterator keys = mParams.keySet().iterator();
                    Gson gson = new Gson();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        Object objVal = mParams.get(key);
                        // Null values are sent as empty strings rather than dropped.
                        if (objVal == null) {
                            objVal = "";
                        }
                        // These types go in unchanged; any other value is serialised with Gson and
                        // read back as JSON.
                        if (objVal instanceof String || objVal instanceof Integer
                                || objVal instanceof JSONObject || objVal instanceof JSONArray
                                || objVal instanceof Long || objVal instanceof Float || objVal instanceof Double){
                            info.put(key, objVal);
                        } else {
                            try {
                                String jsonStr = gson.toJson(objVal);
                                // Collections and arrays become JSONArray, other objects
                                // JSONObject; for example, a Boolean serialises to "true", the
                                // JSONObject parse throws, and the catch below stores the Boolean
                                // itself.
                                if (objVal instanceof Collection || objVal.getClass().isArray()) {
                                    info.put(key, new JSONArray(jsonStr));
                                } else {
                                    info.put(key, new JSONObject(jsonStr));
                                }
                            } catch (Exception e) {
                                // Fallback keeps the raw value, letting JSONObject handle types
                                // Gson output cannot rebuild.
                                info.put(key, mParams.get(key));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                xLog.e("xng_net", "json create error:" + e.toString());
            }
            String result = info.toString();
            xLog.v("xng_net", "post json->" + result);
            return result;
        }

        public String buildPostUrl() {
            return buildUrlWithParam(mQueries);
        }

        public String buildPutUrl() {
            return buildUrlWithParam(mQueries);
        }

        /**
         * Returns an empty string when there are no signed parameters, which is why the builders
         * add "sign" only when this is non-empty.
         */
        public String getSign() {
            if (mSignParams.isEmpty())
                return "";
            String sortedParams = HttpUtil.sortParam(false, mSignParams);
            return HttpUtil.buildAppParamSign(sortedParams);
        }

        /**
         * Also removes the seeded "log" and "token" parameters, so later requests lack them until
         * they are added again.
         */
        public void removeAllParams() {
            this.mSignParams.clear();
            this.mParams.clear();
            this.mQueries.clear();
        }
    }
}
