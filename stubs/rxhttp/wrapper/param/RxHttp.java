// Stand-in for RxHttp (liujingxing/rxhttp): the class rxhttp-compiler generates. Real HTTP through the
// app's OkHttpClient, JSON through Gson, results as RxJava 3 Observables emitted on the io scheduler.
package rxhttp.wrapper.param;

import android.util.Log;

import com.zenvitor.template.demo.session.AppConfig;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

public abstract class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private static boolean segmentPrint;

    protected final String url;
    protected final Map<String, String> params = new TreeMap<>();
    protected final Headers.Builder headers = new Headers.Builder();

    protected RxHttp(String url) {
        // Relative paths resolve against the default domain (the app's base URL).
        this.url = url.startsWith("http://") || url.startsWith("https://") ? url : AppConfig.getBaseUrl() + url;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
        RxHttp.segmentPrint = segmentPrint;
    }

    protected abstract Request buildRequest();

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new SimpleParser<>(type));
    }

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.fromCallable(() -> parser.onParse(execute())).subscribeOn(Schedulers.io());
    }

    private Response execute() throws IOException {
        Request request = buildRequest();
        StringBuilder key = new StringBuilder(request.method()).append(' ').append(url);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!RxHttpPlugins.isExcludedCacheKey(e.getKey())) {
                key.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        boolean useCache = RxHttpPlugins.readsCacheOnFailure();
        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            String body = useCache ? RxHttpPlugins.readCache(key.toString()) : null;
            if (body == null) {
                throw e;
            }
            log(request + " (network failed, cached answer)\n" + body);
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        }
        ResponseBody body = response.body();
        if (body == null || !(useCache || debug)) {
            return response;
        }
        String text = body.string();
        if (useCache && response.isSuccessful()) {
            RxHttpPlugins.writeCache(key.toString(), text);
        }
        log(request + " " + params + "\n" + response.code() + " " + text);
        return response.newBuilder().body(ResponseBody.create(text, body.contentType())).build();
    }

    private static void log(String text) {
        if (!debug) {
            return;
        }
        int step = segmentPrint ? 3000 : text.length();
        for (int i = 0; i < text.length(); i += Math.max(step, 1)) {
            Log.d("RxHttp", text.substring(i, Math.min(text.length(), i + step)));
        }
    }
}
