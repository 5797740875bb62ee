/*
 * Always uses POST. The body and its content-type header both come from the same params object, so
 * they carry the same boundary the server splits the parts on. The answer is parsed like any other
 * envelope request.
 */
package com.telleza.wxjm.network.volley;

import java.io.IOException;

/**
 * A multipart/form-data upload to the app's server, answered with the usual envelope.
 */
public class HttpMultiRequest<T> extends HttpGsonRequest<T> {
    private final MultipartRequestParams multipartParams;

    public HttpMultiRequest(String url, MultipartRequestParams params, String dataKey) {
        super(Method.POST, url, dataKey);
        // Volley asks for the body while sending, and toBody reads and closes the file streams at
        // that point.
        this.multipartParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + multipartParams.boundary;
    }

    @Override
    public byte[] getBody() {
        try {
            return multipartParams.toBody();
        } catch (IOException e) {
            // An IOException from reading a file stream is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
