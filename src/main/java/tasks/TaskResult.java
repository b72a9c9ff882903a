package tasks;

/** A finished task. */
public interface TaskResult {
    boolean isSuccessful();

    Exception getException();
}
