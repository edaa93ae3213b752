// Stand-in for the utility library's StreamUtils: copies one stream into another.
package com.b100.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void transferDataAndClose(InputStream in, OutputStream out) {
        try (InputStream input = in; OutputStream output = out) {
            input.transferTo(output);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
