/*
 * Decides whether a full request URL points at one of the listed own-server paths. It cuts off the
 * configured base URL, drops any query string, and compares the rest exactly.
 */
package com.zenvitor.template.demo.session;

/**
 * The own-server paths whose form values are sent RSA-encrypted and whose answers carry
 * {@code data} + {@code objKey} (read by the callers as {@code obj}).
 */
public class UrlWhitelist {
    private static final String[] PATHS = {"api/doLoginOnNew", "api/doRegisterOnNew", "api/updatePswOnNew",
            "api/delAccount", "api/userIsVip"};

    public static boolean isWhitelisted(String url) {
        // Null, or a URL on another host, is never whitelisted; this check must come first so the
        // substring below has the base to remove.
        if (url == null || !url.startsWith(AppConfig.getBaseUrl())) {
            return false;
        }
        String path = url.substring(AppConfig.getBaseUrl().length());
        int query = path.indexOf('?');
        // Example: base plus "api/userIsVip?t=1" becomes "api/userIsVip" and matches, while a
        // trailing slash or different letter case does not.
        path = query < 0 ? path : path.substring(0, query);
        for (String p : PATHS) {
            if (p.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
