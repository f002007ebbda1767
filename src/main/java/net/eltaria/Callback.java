package net.eltaria;

import java.io.IOException;

import okhttp3.Response;

/**
 * Receives the outcome of a {@link Call}.
 */
public interface Callback {
    /**
     * Called when a response was returned for the call.
     */
    void onResponse(Call call, Response response);

    /**
     * Called when the request could not be executed.
     */
    void onFailure(Call call, IOException e);
}
