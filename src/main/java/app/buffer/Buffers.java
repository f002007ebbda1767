package app.buffer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Abstract with only static members, so it is never instantiated; every method forwards its
 * arguments to okio's Okio facade.
 */
public abstract class Buffers {
    public static final Sink blackhole() {
        return Okio.blackhole();
    }

    public static final okio.BufferedSink buffer(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final okio.BufferedSource buffer(Source source) {
        return Okio.buffer(source);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        return Okio.isAndroidGetsocknameError(assertionError);
    }

    public static final Sink sink(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    /**
     * A set low bit (mask & 1) selects the default append = false; marker is not read.
     */
    public static Sink sink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return Okio.sink(file, (mask & 1) != 0 ? false : append);
    }

    public static final Sink sink(OutputStream outputStream) {
        return Okio.sink(outputStream);
    }

    /**
     * Only the Socket and File variants declare IOException; the stream variants declare none.
     */
    public static final Sink sink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    public static final Source source(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source source(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static final Source source(Socket socket) throws IOException {
        return Okio.source(socket);
    }
}
