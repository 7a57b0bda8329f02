/*
 * Value listeners run synchronously inside set, unlike the real database, which raises value
 * events later on the main thread.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the realtime database, which no registry serves: it keeps the values in this
 * process, as a tree of maps addressed by slash-separated paths, and tells the value listeners of
 * a path whenever something at, above or below it changes.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<String, Object> root = new HashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    /**
     * Needs no initialised FirebaseApp, unlike the real getInstance, which throws without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    @SuppressWarnings("unchecked")
    Object get(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (!(node instanceof Map))
                return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    void set(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map))
                node.put(keys[i], new HashMap<String, Object>());
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null)
            node.remove(keys[keys.length - 1]);
        else
            node.put(keys[keys.length - 1], value);
        for (Map.Entry<String, List<ValueEventListener>> entry : listeners.entrySet()) {
            String other = entry.getKey();
            if (other.equals(path) || path.startsWith(other + "/") || other.startsWith(path + "/"))
                for (ValueEventListener listener : new ArrayList<>(entry.getValue()))
                    listener.onDataChange(new DataSnapshot(get(other)));
        }
    }
}
