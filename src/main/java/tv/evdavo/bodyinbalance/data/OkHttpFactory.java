/*
 * Builds OkHttpClient instances that are limited to HTTP/1.1 and carry two cookie interceptors
 * bound to an Android Context. The constructor creates one builder and fixes its protocol list.
 * getOkHttpClient then adds the interceptors to that builder and builds a client from it.
 */
package tv.evdavo.bodyinbalance.data;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class OkHttpFactory {

    @Nullable
    private static OkHttpFactory INSTANCE;

    private Context mContext;

    private OkHttpClient.Builder mClientBuilder;

    private OkHttpFactory(Context context) {
        mContext = context;
        mClientBuilder = new OkHttpClient.Builder();
        initHttps();
    }

    public static OkHttpFactory newInstance(Context context) {
        if (INSTANCE == null) {
            return new OkHttpFactory(context);
        }
        return INSTANCE;
    }

    private void initHttps() {
        mClientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
    }

    public OkHttpClient getOkHttpClient() {
        // Application interceptors run in the order they were added, so GetCookiesInterceptor is
        // called before AddCookiesInterceptor for each outgoing request.
        mClientBuilder.addInterceptor(new GetCookiesInterceptor(mContext))
                .addInterceptor(new AddCookiesInterceptor(mContext));
        return mClientBuilder.build();
    }
}
