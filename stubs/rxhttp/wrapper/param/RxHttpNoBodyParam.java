// Stand-in for RxHttp's RxHttpNoBodyParam: a GET of the given URL.
package rxhttp.wrapper.param;

import okhttp3.Request;

public class RxHttpNoBodyParam extends RxHttp {

    RxHttpNoBodyParam(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url).headers(headers.build()).get().build();
    }
}
