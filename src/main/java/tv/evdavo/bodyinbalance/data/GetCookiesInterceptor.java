/*
 * Lets the request proceed, then saves the response's Set-Cookie values under the same key
 * AddCookiesInterceptor reads.
 */
package tv.evdavo.bodyinbalance.data;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

import tv.evdavo.bodyinbalance.API;

/**
 * Keeps the Set-Cookie values of a response in the default SharedPreferences.
 */
public class GetCookiesInterceptor implements Interceptor {

    private Context mContext;

    public GetCookiesInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        // A response without Set-Cookie leaves the stored cookies as they were.
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            // The new set replaces the old one whole, so a cookie not repeated in this response is
            // dropped, and duplicate values collapse into one.
            HashSet<String> cookies = new HashSet<>(originalResponse.headers("Set-Cookie"));
            // apply() writes in the background, so the response is returned without waiting for
            // the disk.
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putStringSet(API.SHARED_PREFERENCES_KEY.COOKIE, cookies)
                    .apply();
        }

        return originalResponse;
    }
}
