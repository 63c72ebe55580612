package app.nio;

import android.util.Log;

import app.net.nio.callback.Callback;
import app.net.nio.callback.CompletionCallback;
import app.net.nio.callback.DataSink;
import app.net.nio.util.BufferSizes;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;

/**
 * Socket connection driven by a NIO selection key.
 */
public class NioConnection implements AsyncSocket {

    public BufferSizes bufferSizes;

    public ByteQueue pending = new ByteQueue();

    public ChannelWrapper socket;

    public SelectionKey key;

    public ThreadExecutor executor;

    public boolean paused = false;

    public boolean closed;

    public boolean endReported;

    public Exception deferredException;

    public CompletionCallback closedCallback;

    public CompletionCallback endCallback;

    public Callback dataCallback;

    public DataSink sink;

    /**
     * Sets the callback returned by {@link #getDataCallback()}.
     *
     * @param callback - the callback to store
     */
    @Override
    public void setDataCallback(Callback callback) {
        dataCallback = callback;
    }

    /**
     * Set the callback for socket closure.
     *
     * @param callback - invoked once when the connection is closed
     */
    @Override
    public void setClosedCallback(CompletionCallback callback) {
        closedCallback = callback;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    public void pauseReading() {
        // State changes only on the executor thread. Calls from other threads are re-posted and
        // return before the change takes effect.
        if (executor.thread != Thread.currentThread()) {
            executor.post(new Runnable() {
                @Override
                public void run() {
                    pauseReading();
                }
            });
            return;
        }

        if (paused) {
            return;
        }
        paused = true;
        try {
            // Failures such as a cancelled key are ignored; paused stays set regardless.
            key.interestOps(key.interestOps() & ~SelectionKey.OP_READ);
        } catch (Exception e) {
        }
    }

    public void resumeReading() {
        if (executor.thread != Thread.currentThread()) {
            executor.post(new Runnable() {
                @Override
                public void run() {
                    resumeReading();
                }
            });
            return;
        }

        if (!paused) {
            return;
        }

        paused = false;
        try {
            key.interestOps(key.interestOps() | SelectionKey.OP_READ);
        } catch (Exception e) {
        }

        // Data buffered while paused is delivered before any end of stream is reported.
        if (pending.hasRemaining()) {
            EmitUtils.emitAll(this, pending);
        }

        // This local is separate from the closed field, which is not changed here.
        boolean closed = !(socket.isConnected() && key.isValid());

        if (closed) {
            // Delivers the end that reportEnd held back while data was still buffered.
            reportEnd(deferredException);
        }
    }

    @Override
    public String getName() {
        return null;
    }

    public int read() {
        // Buffered data is offered first; while paused, nothing new is read from the socket.
        if (pending.hasRemaining()) {
            EmitUtils.emitAll(this, pending);
        }

        if (paused) {
            return 0;
        }
        int
            totalRead = 0;
        boolean
            closed = false;
        try {
            // next allocation: at least 4096 bytes, capped by the maximum
            int maxAlloc = Math.min(Math.max(bufferSizes.current, 4096), bufferSizes.maximum);
            // For example, a current size of 1000 with a maximum of 65536 allocates 4096 bytes.
            ByteBuffer b = ByteQueue.obtain(maxAlloc);
            long read = socket.read(b);

            // A negative count means end of stream; end is reported before closed.
            if (read < 0) {
                closed = true;
                closeChannel();
            } else {
                totalRead += read;
            }

            // setting next read size to 2x last read
            if (read > 0) {
                // For example, a 3000-byte read makes the next allocation 6000 bytes.
                bufferSizes.current = (int) read * 2;
                b.flip();
                pending.add(b);
                EmitUtils.emitAll(this, pending);
            } else {
                // Nothing was read, so the buffer goes back to the pool.
                ByteQueue.reclaim(b);
            }

            if (closed) {
                reportEnd(null);
                reportClosed(null);
            }
        } catch (Exception ex) {
            // Any exception in the block, including one raised by data handlers during emit,
            // closes the connection.
            closeChannel();
            reportEnd(ex);
            reportClosed(ex);
        }

        return totalRead;
    }

    public void closeChannel() {
        // Cancelling first stops the selector from reporting this key. Repeating either step has
        // no effect.
        key.cancel();
        try {
            socket.channel.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void write(final ByteQueue bb) {
        if (executor.thread != Thread.currentThread()) {
            executor.post(new Runnable() {
                @Override
                public void run() {
                    write(bb);
                }
            });
            return;
        }

        // Without a connection the call returns early and bb keeps its data.
        if (!socket.isConnected()) {
            return;
        }

        try {
            ByteBuffer[] buffers = new ByteBuffer[bb.buffers.size()];
            buffers = bb.buffers.toArray(buffers);
            // bb is emptied before the write and refilled from the same buffers afterwards.
            bb.buffers.clear();
            bb.remaining = 0;
            socket.write(buffers);
            // whatever was not written goes back into the queue
            for (ByteBuffer b : buffers) {
                bb.add(b);
            }

            boolean empty = bb.remaining <= 0;

            // An invalid key is handled like an I/O error and closes the connection.
            if (!key.isValid()) {
                throw new IOException(new CancelledKeyException());
            }

            if (!empty) {
                // Stays registered for OP_WRITE only while data remains. An idle socket is almost
                // always writable, so leaving the flag set would wake the selector repeatedly.
                key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
            } else {
                key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
            }
        } catch (IOException e) {
            closeChannel();
            reportEnd(e);
            reportClosed(e);
        }
    }

    @Override
    public ThreadExecutor getExecutor() {
        return executor;
    }

    @Override
    public Callback getDataCallback() {
        return dataCallback;
    }

    @Override
    public void close() {
        closeChannel();
        // Only the closed callback fires here; end is not reported.
        reportClosed(null);
    }

    @Override
    public DataSink getSink() {
        return sink;
    }

    @Override
    public void flush() {
        socket.shutdown();
    }

    @Override
    public void setEndCallback(CompletionCallback callback) {
        endCallback = callback;
    }

    @Override
    public void setSink(DataSink bb) {
        sink = bb;
    }

    /**
     * Reports the end of the stream once; deferred while buffered data remains.
     *
     * @param e - a possible socket read / write error
     */
    public void reportEnd(Exception e) {
        // While buffered data remains, the error is kept for resumeReading; a later call
        // overwrites it.
        if (pending.hasRemaining()) {
            deferredException = e;
            return;
        }
        // Reported at most once. Without an end callback, an error is only logged.
        if (!endReported) {
            endReported = true;
            if (endCallback != null) {
                endCallback.onCompleted(e);
            } else if (e != null) {
                Log.e("NIO", "Unhandled exception", e);
            }
        }
    }

    /**
     * Complete the socket closing and report an exception if an error occurred.
     *
     * @param e - a possible socket read / write error
     */
    public void reportClosed(Exception e) {
        // Runs once; the callback is dropped after it fires.
        if (closed) {
            return;
        }
        closed = true;
        if (closedCallback != null) {
            closedCallback.onCompleted(e);
            closedCallback = null;
        }
    }
}
