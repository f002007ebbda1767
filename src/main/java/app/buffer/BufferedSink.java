/*
 * Extends BufferSink and a NIO writable channel with typed writes. Most write methods return
 * BufferedSink, so calls can be chained, while writeAll takes a BufferSource and returns a long.
 */
package app.buffer;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.ByteString;

public interface BufferedSink extends BufferSink, WritableByteChannel {
    Buffer buffer();

    BufferedSink emitCompleteSegments();

    @Override
    void flush();

    OutputStream outputStream();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    /**
     * The only method here that takes a BufferSource, so it links this interface to the read side.
     */
    long writeAll(BufferSource bufferSource);

    BufferedSink writeByte(int value);

    BufferedSink writeDecimalLong(long value);

    BufferedSink writeInt(int value);

    BufferedSink writeIntLe(int value);

    BufferedSink writeLong(long value);

    BufferedSink writeShort(int value);

    BufferedSink writeUtf8(String string);

    BufferedSink writeUtf8(String string, int beginIndex, int endIndex);
}
