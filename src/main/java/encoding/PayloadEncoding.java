package encoding;

/** The name of the encoding an event's payload is in. */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
