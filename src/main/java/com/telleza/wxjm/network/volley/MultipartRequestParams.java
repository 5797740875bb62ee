/*
 * Collects text fields and named file streams in insertion order. toBody then writes them as one
 * multipart body: text parts first, then file parts, then the closing delimiter. HttpMultiRequest
 * reads the package-private boundary for its content-type header.
 */
package com.telleza.wxjm.network.volley;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The text fields and files of a multipart/form-data upload.
 */
public class MultipartRequestParams {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Fixed per instance from the creation time, i.e. "----wxjm" followed by the current millis.
     */
    final String boundary = "----wxjm" + System.currentTimeMillis();
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * streams and fileNames share keys and are filled together, so a later file put with the same
     * key replaces both the stream and the name.
     */
    private final Map<String, InputStream> streams = new LinkedHashMap<>();
    private final Map<String, String> fileNames = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, InputStream in, String fileName) {
        streams.put(key, in);
        fileNames.put(key, fileName);
    }

    public Map<String, String> getParams() {
        return params;
    }

    byte[] toBody() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null text values are skipped; keys and values are written as they are, with no
            // escaping.
            if (entry.getValue() == null) {
                continue;
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(UTF8));
        }
        for (Map.Entry<String, InputStream> entry : streams.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + fileNames.get(entry.getKey())
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(UTF8));
            InputStream in = entry.getValue();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Each stream is closed after copying, so these params can build the body from their
            // streams only once.
            in.close();
            out.write("\r\n".getBytes(UTF8));
        }
        // The closing delimiter is the boundary with a trailing "--", which ends the multipart
        // body.
        out.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        return out.toByteArray();
    }
}
