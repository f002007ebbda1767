/*
 * Declares a closeable source that reads up to byteCount bytes into an okio Buffer.
 */
package app.buffer;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface BufferSource extends Closeable {
    @Override
    void close() throws IOException;

    Timeout timeout();

    long read(Buffer buffer, long byteCount);
}
