package app.nio;

import app.net.nio.callback.Callback;
import app.net.nio.callback.CompletionCallback;

public final class WriteTask implements Callback {

    public final Dispatcher dispatcher;
    public final ByteQueue queue;
    public final CompletionCallback completion;

    @Override
    public void run() {
        dispatcher.write(queue);
        // Completion fires only after the queue is fully drained, once the dispatcher's data
        // callback has been cleared. Every run that finds the queue empty fires it again.
        if (queue.remaining == 0 && completion != null) {
            dispatcher.setDataCallback(null);
            completion.onCompleted(null);
        }
    }

    public WriteTask(Dispatcher dispatcher, ByteQueue queue, CompletionCallback completion) {
        this.dispatcher = dispatcher;
        this.queue = queue;
        this.completion = completion;
    }
}
