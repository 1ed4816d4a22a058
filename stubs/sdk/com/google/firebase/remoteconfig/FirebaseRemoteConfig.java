// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): no server; answers from the
// defaults XML set through setDefaultsAsync, read through FirebaseApp's context; fetchAndActivate completes at once.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();
    /** Values fetched and activated, which win over the defaults: no server here, so none unless a test sets them. */
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String key = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) continue;
                if ("key".equals(parser.getName())) key = parser.nextText();
                else if ("value".equals(parser.getName())) values.put(key, parser.nextText());
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : values.get(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        String value = getString(key);
        return !value.isEmpty() ? Long.parseLong(value.trim()) : 0L;
    }

    public boolean getBoolean(String key) {
        return "true".equalsIgnoreCase(getString(key).trim()) || "1".equals(getString(key).trim());
    }
}
