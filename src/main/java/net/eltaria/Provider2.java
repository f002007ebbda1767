package net.eltaria;

import okhttp3.ResponseBody;

/**
 * Supplies a ResponseBody; returned by Client.Chain.connection().
 */
public interface Provider2 {
    ResponseBody getBody();
}
