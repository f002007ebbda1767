package com.melsanix.voucherapp.network;

import android.app.Application;

import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.LoginRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.RegisterRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.ErrorResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Account rules of the stand-in server, through ApiClient as the app calls it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerAccountRulesTest extends ServerTestSupport {

    @Test
    public void callWithoutTokenGets401ErrorBody() {
        ErrorResponseBody error = errorOf(() -> api.userApi().getProfile().blockingGet());
        assertEquals(401, error.getCode());
        assertTrue(error.getMessage().contains("sign in"));
    }

    @Test
    public void registrationNeedsTheSentCode() {
        RegisterRequestBody body = registration("new@mail.example");
        api.userApi().checkRegistration(body).blockingGet();
        api.userApi().verifyContact(new HashMap<String, Object>() {{
            put("email", "new@mail.example");
            put("mobile_number", "971501234567");
        }}).blockingGet();
        String code = server.lastCode("new@mail.example");
        body.setOtp(code.equals("0000") ? "1111" : "0000");
        assertEquals(400, errorOf(() -> api.userApi().verifyOtp(body).blockingGet()).getCode());

        body.setOtp(code);
        User user = api.userApi().verifyOtp(body).blockingGet().getData();
        assertNotNull(user.getToken());
        assertEquals(0, user.isSubscribed());
        preferences.saveSession(user);
        assertEquals("Mona Test", api.userApi().getProfile().blockingGet().getData().getFullname());
    }

    @Test
    public void takenEmailIsRejected() {
        signUp("taken@mail.example");
        ErrorResponseBody error = errorOf(() -> api.userApi().checkRegistration(registration("TAKEN@mail.example")).blockingGet());
        assertTrue(error.getErrors().get(0).getMessage().contains("already registered"));
    }

    @Test
    public void wrongPasswordGivesMessage() {
        signUp("login@mail.example");
        ErrorResponseBody error = errorOf(() -> api.getService().login(new LoginRequestBody("login@mail.example", "wrong")).blockingGet());
        assertEquals("The email or password is incorrect", error.getMessage());
        assertEquals("login@mail.example", api.getService().login(new LoginRequestBody("login@mail.example", "secret1")).blockingGet().getData().getEmail());
    }

    @Test
    public void membershipStartsOnlyWhenPaid() throws Exception {
        signUp("plan@mail.example");
        String url = api.getService().purchasePlan(new HashMap<String, Object>() {{
            put("plan_id", 1);
        }}).blockingGet().getData().url();
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("UNPAID"));
        }
        assertEquals(0, api.userApi().getProfile().blockingGet().getData().isSubscribed());

        server.markPaid(server.lastPaymentId());
        assertEquals(1, api.userApi().getProfile().blockingGet().getData().isSubscribed());
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.request().url().encodedPath().contains("gateway/success"));
        }
    }
}
