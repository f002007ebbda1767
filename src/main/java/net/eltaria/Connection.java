/*
 * Declares one accessor that yields an OkHttp ResponseBody; implementers supply it.
 */
package net.eltaria;

import okhttp3.ResponseBody;

/**
 * Supplies a ResponseBody; returned by Interceptor.Chain.connection().
 */
public interface Connection {
    ResponseBody getBody();
}
