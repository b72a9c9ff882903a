/*
 * Receives a finished task's result through its single onComplete callback.
 */
package tasks;

public interface CompletionListener {
    void onComplete(TaskResult result);
}
