package net.eltaria;

public interface Client {
    HttpResponse intercept(Chain chain);

    /**
     * Passed to intercept(); proceed() forwards a request and returns its response.
     */
    interface Chain {
        HttpResponse  proceed(HttpRequest request);
         HttpRequest request();
        Provider2 connection();
        Call call();
    }
}
