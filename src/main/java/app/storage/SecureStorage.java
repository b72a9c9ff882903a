package app.storage;

import app.crypto.StringCipher;

/** Values it keeps are held as Base64 text; decrypt gives them back. */
public class SecureStorage {
    public String decrypt(String value) {
        return StringCipher.decode(value);
    }
}
