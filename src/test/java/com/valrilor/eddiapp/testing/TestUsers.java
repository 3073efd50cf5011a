package com.valrilor.eddiapp.testing;

import android.app.Activity;

import com.valrilor.eddiapp.net.AuthManager;
import com.valrilor.eddiapp.net.HttpUtil;
import com.valrilor.eddiapp.net.LoaderLauncher;
import com.valrilor.eddiapp.net.LoginResultListener;
import com.valrilor.eddiapp.net.dto.BaseResponse;
import com.valrilor.eddiapp.net.dto.CheckDuplicateActivationRequest;
import com.valrilor.eddiapp.net.dto.CreateUserLoginRequest;
import com.valrilor.eddiapp.net.dto.SendActivationCodeRequest;
import com.valrilor.eddiapp.net.dto.User;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Users for screens that need one: signed up and activated through the app's own sign-up
 * requests (the texted code is read from the server), logged in through LoaderLauncher and
 * LoginCallback, so AuthManager holds the user and its tokens as after a real log-in.
 */
public final class TestUsers {
    public static final String PASSWORD = "secret12";
    private static int count;

    private TestUsers() {
    }

    /** A new activated user (EddiUserId, UserName, FirstName), not logged in. */
    public static User signUp(String firstName) {
        TestServer.start();
        int n = ++count;
        String userName = firstName.toLowerCase() + n + "." + System.nanoTime() + "@example.com";
        String cell = String.format("555%07d", (System.nanoTime() / 1000 + n) % 10000000);
        User form = new User();
        form.setUserName(userName);
        form.setEmail(userName);
        form.setPassword(PASSWORD);
        form.setFirstName(firstName);
        form.setLastName("Tester");
        User created = (User) HttpUtil.sendRequest(new CreateUserLoginRequest(form));
        check(created, "sign-up");
        created.setCellNumber(cell);
        check((User) HttpUtil.sendRequest(new SendActivationCodeRequest(created)), "activation code");
        User activated = (User) HttpUtil.sendRequest(new CheckDuplicateActivationRequest(
                created.getEddiUserId(), userName, PASSWORD, cell,
                TestServer.start().getTextedActivationCode(cell)));
        check(activated, "activation");
        return activated;
    }

    /** Logs the user in (password PASSWORD); AuthManager.getCurrentUser() is then that user. */
    public static User logIn(String userName) {
        final Boolean[] result = new Boolean[1];
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        LoaderLauncher.startLogin(userName, PASSWORD, controller.get(), new LoginResultListener() {
            @Override
            public void onResult(boolean success) {
                result[0] = success;
            }
        });
        Wait.until(() -> result[0] != null);
        controller.pause().stop().destroy();
        if (!result[0]) {
            throw new AssertionError("log-in of " + userName + " failed");
        }
        return AuthManager.getCurrentUser();
    }

    public static User signUpAndLogIn(String firstName) {
        return logIn(signUp(firstName).getUserName());
    }

    /** Forgets the logged-in user and AuthManager's pending callbacks. */
    public static void logOut() {
        AuthManager.reset();
    }

    private static void check(User user, String step) {
        if (!BaseResponse.isSuccess(user)) {
            throw new AssertionError(step + " failed: " + (user == null ? "no reply"
                    : BaseResponse.getErrorMessage(user)));
        }
    }
}
