// Stand-in for ObjectBox's box (see BoxStore): the entities of one class in a JSON file; put gives a new entity the next
// free id in its id field, or replaces the stored one with the same id.
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class Box<T> {
    private static final Gson GSON = new Gson();
    private final File file;
    private final Class<T> entityClass;
    private final Field id;

    Box(File file, Class<T> entityClass, String idField) {
        this.file = file;
        this.entityClass = entityClass;
        if (idField == null) throw new IllegalArgumentException(entityClass + " is not in the model");
        try {
            id = entityClass.getDeclaredField(idField);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
        id.setAccessible(true);
    }

    public synchronized List<T> getAll() {
        if (!file.exists()) return new ArrayList<>();
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            List<T> all = GSON.fromJson(in, TypeToken.getParameterized(List.class, entityClass).getType());
            return all == null ? new ArrayList<>() : all;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized long put(T entity) {
        List<T> all = getAll();
        try {
            long key = id.getLong(entity);
            if (key == 0) {
                for (T stored : all) key = Math.max(key, id.getLong(stored));
                id.setLong(entity, ++key);
            }
            for (int i = all.size() - 1; i >= 0; i--) if (id.getLong(all.get(i)) == key) all.remove(i);
            // A replaced entity moves to the end of the file, so getAll returns entities in the
            // order they were last put, unlike ObjectBox, which returns them ordered by id.
            all.add(entity);
            try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(all, out);
            }
            return key;
        } catch (IllegalAccessException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void removeAll() {
        file.delete();
    }
}
