package versions;

/** A part of the version string, read off a Context by its Extractor. */
public final class VersionComponent {
    public interface Extractor {
        String extract(Object context);
    }
}
