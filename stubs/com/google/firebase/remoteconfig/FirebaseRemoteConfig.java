// Stand-in for Firebase Remote Config. setDefaultsAsync(int) parses the app's XML defaults
// (<defaultsMap><entry><key/><value/></entry>...) through the application's Resources; the
// application is taken from android.app.ActivityThread.currentApplication() by reflection, since
// no Context is passed in. fetchAndActivate() loads the values the stand-in "server" holds from
// stubs/remote-config-server.properties (read relative to the working directory, the project
// directory) and makes them active. Getters take the active value, else the default, else
// ""/0/false.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FirebaseRemoteConfig {

    private static final File SERVER_FILE = new File("stubs/remote-config-server.properties");
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The settings are ignored here, unlike the real SDK, which applies the minimum fetch interval
     * to later fetches.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            Context application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            XmlResourceParser parser = application.getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            defaults.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
            parser.close();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** The result says whether the fetched values differ from those active before. */
    public Task<Boolean> fetchAndActivate() {
        Properties server = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(SERVER_FILE), StandardCharsets.UTF_8)) {
            server.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Map<String, String> fetched = new HashMap<>();
        for (String name : server.stringPropertyNames()) {
            fetched.put(name, server.getProperty(name));
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = value(key);
        // A value that is not a whole number throws NumberFormatException here, where the real SDK
        // falls back to 0.
        return value == null ? 0L : Long.parseLong(value.trim());
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        // Only "true", in any case, counts as true here, whereas the real SDK also accepts values
        // such as "1", "yes" and "on".
        return value != null && Boolean.parseBoolean(value.trim());
    }

    private String value(String key) {
        return active.containsKey(key) ? active.get(key) : defaults.get(key);
    }
}
