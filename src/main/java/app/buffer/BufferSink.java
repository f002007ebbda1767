/*
 * Declares a sink that takes bytes from an okio Buffer, with flush, close and a timeout.
 */
package app.buffer;

import java.io.Closeable;
import java.io.Flushable;

import okio.Buffer;
import okio.Timeout;

public interface BufferSink extends Closeable, Flushable {
    @Override
    void close();

    Timeout timeout();

    @Override
    void flush();

    void write(Buffer buffer, long byteCount);
}
