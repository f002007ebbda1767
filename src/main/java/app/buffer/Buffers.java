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
    public static final Sink blackholeSink() {
        return Okio.blackhole();
    }

    public static final okio.BufferedSink bufferedSink(Sink bufferSink) {
        return Okio.buffer(bufferSink);
    }

    public static final okio.BufferedSource bufferedSource(Source bufferSource) {
        return Okio.buffer(bufferSource);
    }

    public static final boolean isAssertionError(AssertionError assertionError) {
        return Okio.isAndroidGetsocknameError(assertionError);
    }

    public static final Sink appendingSink(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    /**
     * A set low bit (mask & 1) selects the default append = false; marker is not read.
     */
    public static Sink appendingSink$default(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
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

    public static final Source fileSource(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source inputStreamSource(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static final Source source(Socket socket) throws IOException {
        return Okio.source(socket);
    }
}
