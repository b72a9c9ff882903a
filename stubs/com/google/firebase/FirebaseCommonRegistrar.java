/* Stand-in for Firebase's common registrar (not served): its name cleaner. */
package com.google.firebase;

public class FirebaseCommonRegistrar {
    /** Makes a name safe for a version string: spaces and slashes become underscores. */
    public static String a(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
