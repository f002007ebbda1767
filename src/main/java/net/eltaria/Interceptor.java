/*
 * Declares an interceptor that takes a Chain and returns a Response; the Chain exposes the
 * request, its connection and its call.
 */
package net.eltaria;

import okhttp3.Request;
import okhttp3.Response;

public interface Interceptor {
    Response intercept(Chain chain);

    /**
     * Passed to intercept(); proceed() forwards a request and returns its response.
     */
    interface Chain {
        Response  proceed(Request request);
         Request request();
        Connection connection();
        Call call();
    }
}
