package app.ui.handlers;

/**
 * This callback drops its result. A null result would throw NullPointerException from toString().
 */
public final class ServerCheckListener implements u3.c_2 {

    public static final ServerCheckListener INSTANCE = new ServerCheckListener();

    @Override
    public final void a(u3.b_2 result) {
        result.toString();
    }
}
