/*
 * Reads an input stream to its end and decodes it as UTF-8 text; BaseRequest uses it for the HTTP
 * reply body.
 */
package app.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtils {
    /**
     * 读出整个流的文本（UTF-8），读完后关闭
     */
    public static String readString(InputStream in) throws IOException {
        // The stream passed in is closed when this returns or throws, so the caller must not use
        // it afterwards.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte character intact when it spans two
            // 4096-byte reads.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
