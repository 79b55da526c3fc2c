// Stand-in for RxHttp's CacheMode (package name spelled as in RxHttp).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Network first; successful answers are cached and read back when the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
