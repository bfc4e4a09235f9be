// Stand-in for Google Play services sign-in (play-services-auth): the failure every token call can raise.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
