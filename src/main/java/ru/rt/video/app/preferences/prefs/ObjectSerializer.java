/*
 * Converts a Serializable object to a string and back using Java object serialization, writing
 * each byte as two lowercase letters so the result fits in a text preference. serialize and
 * deserialize mirror each other: null becomes an empty string, and a null or empty string becomes
 * null. Both wrap any failure in an IOException that carries the cause.
 */
package ru.rt.video.app.preferences.prefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {
    public static Object deserialize(String string) throws IOException {
        if (string == null || string.length() == 0)
            return null;

        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(fromHex(string));
            ObjectInputStream ois = new ObjectInputStream(bais);
            return ois.readObject();
        } catch (Exception e) {
            throw new IOException("Deserialization error: " + e.getMessage(), e);
        }
    }


    public static String serialize(Serializable obj) throws IOException {
        if (obj == null)
            return "";

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Closing flushes the object stream's buffered data into the byte array before the
            // array is read.
            oos.close();
            return toHex(baos.toByteArray());
        } catch (Exception e) {
            throw new IOException("Serialization error: " + e.getMessage(), e);
        }
    }

    // Each byte becomes two letters 'a'..'p', one per nibble
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append((char) (((b >> 4) & 0xF) + ((int) 'a')));
            sb.append((char) ((b & 0xF) + ((int) 'a')));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int index = 0; index < hex.length(); index += 2) {
            char c = hex.charAt(index);
            // The high nibble is shifted into place first and the low nibble is added; for "dm",
            // 'd' gives 3 << 4 = 48 and 'm' adds 12, so the byte is 60.
            bytes[index / 2] = (byte) ((c - 'a') << 4);

            char d = hex.charAt(index + 1);
            bytes[index / 2] += (d - 'a');
        }
        return bytes;
    }

}
