// Stand-in for ObjectBox's store builder (see BoxStore): the store lives in the app's files directory, as ObjectBox's does;
// the model (each entity and its id field) comes from MyObjectBox, as the generated one hands it on.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BoxStoreBuilder {
    private final Map<Class<?>, String> idFields = new HashMap<>();
    private File directory;

    public BoxStoreBuilder entity(Class<?> entityClass, String idField) {
        idFields.put(entityClass, idField);
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        directory = new File(((Context) context).getFilesDir(), "objectbox");
        return this;
    }

    public BoxStore build() {
        return new BoxStore(directory, idFields);
    }
}
