package app.ui.handlers;

/**
 * This callback drops its result. String.valueOf accepts null here without throwing.
 */
public final class NoOpAdListener implements u3.c_2 {

    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void a(u3.b_2 result) {
        String.valueOf(result);
    }
}
