package app.buffer;

import java.io.Closeable;
import java.io.IOException;

public interface BufferSource extends Closeable {
    /**
     * Unlike BufferSink, close keeps IOException here, so callers must handle it.
     */
    @Override
    void close() throws IOException;

    Timeout timeout();

    long read(ToolbarBinding toolbarBinding, long byteCount);
}
