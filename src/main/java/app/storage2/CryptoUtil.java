/*
 * Decrypts a string with the cipher settings that the connected activity gives for the requested
 * mode.
 */
package app.storage2;

import de.dranenor.app.AgentActivity.ConnectedActivity;

import app.crypto.StringCipher;

public final class CryptoUtil {
    public static String decrypt(ConnectedActivity connectedActivity, int i, String str) {
        return String.valueOf(StringCipher.decrypt(connectedActivity.configureForMode(i), str));
    }
}
