// Stand-in for the Android Upload Service library's ServerResponse: the server's status code and body.
package net.gotev.uploadservice;

import java.nio.charset.Charset;

public class ServerResponse {
    private final int mHttpCode;
    private final byte[] mBody;

    public ServerResponse(int httpCode, byte[] body) {
        mHttpCode = httpCode;
        mBody = body;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    public String getBodyAsString() {
        return new String(mBody, Charset.forName("UTF-8"));
    }
}
