/*
 * Adds each cookie saved in the default SharedPreferences as its own Cookie header on every
 * outgoing OkHttp request.
 */
package tv.evdavo.bodyinbalance.data;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tv.evdavo.bodyinbalance.API;

/**
 * Sends the stored cookies back as Cookie headers.
 */
public class AddCookiesInterceptor implements Interceptor {

    private Context mContext;

    public AddCookiesInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The set is read fresh on each request, so values stored by GetCookiesInterceptor apply
        // to the next call; with nothing stored, the empty default adds no header.
        Set<String> cookies = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getStringSet(API.SHARED_PREFERENCES_KEY.COOKIE, new HashSet<String>());
        for (String cookie : cookies) {
            // addHeader appends rather than replaces, so two stored cookies give two Cookie
            // headers.
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
