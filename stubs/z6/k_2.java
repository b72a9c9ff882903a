/* Stand-in for Play in-app review (the Play Store is absent here): with no Play Store connection the request fails. */
package z6;

import java.util.ArrayList;
import java.util.List;

import tasks.CompletionListener;
import tasks.TaskResult;

/** A task: d fails it, e succeeds it, a adds a completion listener. */
public class k_2<T> implements TaskResult {
    public boolean complete;
    public Exception exception;
    public T result;
    public final List<CompletionListener> listeners = new ArrayList<>();

    public void d(Exception e) {
        exception = e;
        finish();
    }

    public void e(T value) {
        result = value;
        finish();
    }

    public k_2<T> a(CompletionListener listener) {
        listeners.add(listener);
        if (complete) {
            listener.onComplete(this);
        }
        return this;
    }

    private void finish() {
        complete = true;
        for (CompletionListener listener : listeners) {
            listener.onComplete(this);
        }
    }

    @Override
    public boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
