// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a node of the in-memory tree.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the object's fields at this node, replacing its children; null removes the node. */
    public void setValue(Object value) {
        String[] names = path.split("/+");
        JsonObject parent = database.root;
        for (int i = 0; i < names.length - 1; i++) {
            if (!(parent.get(names[i]) instanceof JsonObject)) {
                parent.add(names[i], new JsonObject());
            }
            parent = parent.getAsJsonObject(names[i]);
        }
        JsonElement tree = new Gson().toJsonTree(value);
        if (tree.isJsonNull()) {
            parent.remove(names[names.length - 1]);
        } else {
            parent.add(names[names.length - 1], tree);
        }
    }

    /** Answers at once with what is stored at this node (a null value when nothing is). */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node = database.root;
        for (String name : path.split("/+")) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(name) : null;
        }
        listener.onDataChange(new DataSnapshot(node));
    }
}
