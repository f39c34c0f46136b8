/*
 * Loads the properties file from assets once, on the first getInstance call, and serves its values
 * by key. A missing or unreadable file makes that first call fail with IllegalStateException. The
 * values are never reloaded afterwards.
 */
package com.belberel.b2b.lcz.utils;

import com.belberel.b2b.lcz.MainApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the settings the app ships with (assets/config.properties): server bases and page URLs.
 */
public class PropertiesUtil {
    private static final String FILE_NAME = "config.properties";
    private static PropertiesUtil instance;
    private final Properties properties = new Properties();

    private PropertiesUtil() {
        InputStream in = null;
        try {
            in = MainApplication.getContext().getAssets().open(FILE_NAME);
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + FILE_NAME, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static synchronized PropertiesUtil getInstance() {
        if (instance == null) {
            instance = new PropertiesUtil();
        }
        return instance;
    }

    public String getStringValue(String key) {
        // Returns null for a key the file lacks.
        return properties.getProperty(key);
    }

    public int getIntegerValue(String key) {
        // Surrounding spaces are allowed. A missing key throws NullPointerException at trim, and a
        // non-numeric value throws NumberFormatException.
        return Integer.parseInt(properties.getProperty(key).trim());
    }
}
