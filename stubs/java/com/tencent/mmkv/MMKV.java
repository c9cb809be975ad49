/*
 * Stand-in for MMKV (com.tencent.mmkv), which can't be had here: it is served only with Android
 * native libraries that don't load in this JVM. The default store is a java.util.Properties file
 * "mmkv.default" in <java.io.tmpdir>/mmkv.
 */
package com.tencent.mmkv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class MMKV {

    private static MMKV defaultInstance;

    private final File file;
    private final Properties store = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                store.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(System.getProperty("java.io.tmpdir") + "/mmkv", "mmkv.default"));
        }
        return defaultInstance;
    }

    /**
     * Removes every key: empties the store and deletes its file.
     */
    public synchronized void clearAll() {
        store.clear();
        file.delete();
    }
}
