/* Stand-in for the host's Inter class (the report platform cannot be had here). */
package com.fr.general;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Localized texts: the host's FR-* keys and the plug-in's Plugin-ChartF_* keys, read from UTF-8
 * properties files on the class path. An unknown key gives the key itself.
 */
public class Inter {
    private static final String[] FILES = {"com/fr/general/locale/fr.properties", "com/fr/plugin/chart/locale/plugin.properties"};
    private static Properties texts;

    private Inter() {
    }

    public static String getLocText(String key) {
        return texts().getProperty(key, key);
    }

    private static synchronized Properties texts() {
        if (texts == null) {
            Properties p = new Properties();
            for (String file : FILES) {
                InputStream in = Inter.class.getClassLoader().getResourceAsStream(file);
                if (in == null) {
                    continue;
                }
                try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    p.load(reader);
                } catch (Exception e) {
                    throw new IllegalStateException("Unreadable texts " + file, e);
                }
            }
            texts = p;
        }
        return texts;
    }
}
