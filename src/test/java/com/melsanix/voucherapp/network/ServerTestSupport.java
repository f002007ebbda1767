package com.melsanix.voucherapp.network;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.network.api.ApiClient;
import app.util2.AppPreferences;

import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.RegisterRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ErrorResponseBody;

import org.junit.After;
import org.junit.Before;

import java.lang.annotation.Annotation;

import retrofit2.HttpException;
import server.StandInServer;

import static org.junit.Assert.fail;

/**
 * Starts a fresh stand-in server for each test and points ApiClient at it, as the app uses it.
 */
abstract class ServerTestSupport {
    StandInServer server;
    AppPreferences preferences;
    ApiClient api;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("voucherapp.base_url", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        preferences = new AppPreferences(context);
        preferences.clear();
        api = new ApiClient(context, preferences);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static RegisterRequestBody registration(String email) {
        return new RegisterRequestBody("Mona Test", email, "971501234567", "Jordan", "Dubai", "secret1", "");
    }

    /** Registers through check, code and verify, and keeps the session as the app does. */
    User signUp(String email) {
        RegisterRequestBody body = registration(email);
        api.userApi().checkRegistration(body).blockingGet();
        api.userApi().verifyContact(new java.util.HashMap<String, Object>() {{
            put("email", email);
            put("mobile_number", "971501234567");
        }}).blockingGet();
        body.setOtp(server.lastCode(email));
        User user = api.userApi().verifyOtp(body).blockingGet().getData();
        preferences.saveSession(user);
        return user;
    }

    /** Runs a call that must fail and returns its error body, read as BaseViewModel reads it. */
    static ErrorResponseBody errorOf(Runnable call) {
        try {
            call.run();
        } catch (HttpException e) {
            try {
                return ApiClient.getRetrofit().<ErrorResponseBody>responseBodyConverter(ErrorResponseBody.class, new Annotation[0])
                        .convert(e.response().errorBody());
            } catch (java.io.IOException io) {
                throw new AssertionError(io);
            }
        }
        fail("the call succeeded");
        return null;
    }
}
