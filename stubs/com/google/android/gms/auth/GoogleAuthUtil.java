// Stand-in for Google Play services sign-in (GoogleAuthUtil): hands out a token for the chosen account, refuses without one.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        if (accountName == null || accountName.isEmpty()) throw new GoogleAuthException("BadUsername");
        return "token-" + accountName;
    }

    public static void invalidateToken(Context context, String token) {
    }
}
