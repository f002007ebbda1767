package app.buffer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Abstract with only static members, so it is never instantiated; every method forwards its
 * arguments unchanged to SegmentBuffers or IoBuffers.
 */
public abstract class Buffers {
    public static final BufferSink blackholeSink() {
        return SegmentBuffers.blackholeSink();
    }

    public static final BufferedSink bufferedSink(BufferSink bufferSink) {
        return SegmentBuffers.bufferedSink(bufferSink);
    }

    public static final BufferedSource bufferedSource(BufferSource bufferSource) {
        return SegmentBuffers.bufferedSource(bufferSource);
    }

    public static final boolean isAssertionError(AssertionError assertionError) {
        return IoBuffers.isAssertionError(assertionError);
    }

    public static final BufferSink appendingSink(File file, boolean append) {
        return IoBuffers.appendingSink(file, append);
    }

    /**
     * mask and marker are passed through as given; this class does not read them.
     */
    public static BufferSink appendingSink$default(File file, boolean append, int mask, Object marker) {
        return IoBuffers.appendingSink$default(file, append, mask, marker);
    }

    public static final BufferSink sink(OutputStream outputStream) {
        return IoBuffers.sink(outputStream);
    }

    /**
     * Only the Socket variants declare IOException; the stream and file variants declare none.
     */
    public static final BufferSink sink(Socket socket) throws IOException {
        return IoBuffers.sink(socket);
    }

    public static final BufferSource fileSource(File file) {
        return IoBuffers.fileSource(file);
    }

    public static final BufferSource inputStreamSource(InputStream inputStream) {
        return IoBuffers.inputStreamSource(inputStream);
    }

    public static final BufferSource source(Socket socket) throws IOException {
        return IoBuffers.source(socket);
    }
}
