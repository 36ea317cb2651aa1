// Stand-in for play-services-auth-base's GoogleAuthUtil, whose token call needs Google Play services (absent under Robolectric).
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    /** The OAuth token that Play services would give; none unless a test sets one for the account's e-mail. */
    public static final java.util.Map<String, String> tokens = new java.util.concurrent.ConcurrentHashMap<>();

    private GoogleAuthUtil() {}

    public static String getToken(Context context, Account account, String scope) throws java.io.IOException, GoogleAuthException {
        String token = tokens.get(account.name);
        if (token == null) throw new GoogleAuthException("GooglePlayServicesNotAvailable");
        return token;
    }
}
