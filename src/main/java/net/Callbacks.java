package net;

/** The listeners of the app's requests. */
public final class Callbacks {
    public interface ResponseListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onError(NetError error);
    }
}
