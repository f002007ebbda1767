/*
 * Extends BufferSource and a NIO readable channel with typed reads. The fixed-size reads,
 * readUtf8Line and require declare EOFException. readUtf8, readUtf8Bytes, rangeEquals, select and
 * skip declare none.
 */
package app.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public interface BufferedSource extends BufferSource, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    InputStream inputStream();

    /**
     * The counterpart of BufferedSink.writeAll: this takes a BufferSink and returns a long.
     */
    long readAll(BufferSink bufferSink);

    byte readByte() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    byte[] readByteArray(long byteCount) throws EOFException;

    long readDecimalLong() throws EOFException;

    int readInt() throws EOFException;

    int readIntLe() throws EOFException;

    long readLong() throws EOFException;

    long readLongLe() throws EOFException;

    short readShort() throws EOFException;

    short readShortLe() throws EOFException;

    String readUtf8();

    String readUtf8Bytes(long byteCount);

    String readUtf8Line(long limit) throws EOFException;

    void require(long byteCount) throws EOFException;

    boolean rangeEquals(long byteCount);

    /**
     * Takes okio Options and returns an int.
     */
    int select(Options options);

    void skip(long byteCount);
}
