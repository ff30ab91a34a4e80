// Stand-in for ObjectBox's store where its native library can't be had (none is served for arm64 Linux): the boxes
// of one directory, each entity class kept as a JSON file there.
package io.objectbox;

import java.io.Closeable;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BoxStore implements Closeable {
    private final File directory;
    private final Map<Class<?>, String> idFields;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(File directory, Map<Class<?>, String> idFields) {
        this.directory = directory;
        this.idFields = idFields;
        directory.mkdirs();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(new File(directory, c.getName() + ".json"), c, idFields.get(c)));
    }

    public synchronized void close() {
        boxes.clear();
    }
}
