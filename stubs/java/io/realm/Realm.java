// Stand-in for the Realm database library's io.realm.Realm (not the library's code): an
// in-memory store with the calls the app makes.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * In-memory object store, one per application. Stored objects are live: a query returns the
 * stored instances themselves, and copyToRealmOrUpdate of an object whose primary key is already
 * stored copies the new field values into the stored instance.
 */
public class Realm {

    /** Objects of one application, by class, in the order they were first stored. */
    static class Store {
        final Map<Class<?>, List<Object>> objects = new LinkedHashMap<>();
        boolean inTransaction;
    }

    private static final Map<Context, Store> STORES = new WeakHashMap<>();
    private static Store current;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Selects the store of the context's application; a new application starts with an empty one.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Store store = STORES.get(app);
        if (store == null) {
            store = new Store();
            STORES.put(app, store);
        }
        current = store;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * A new instance over the store chosen by the last init; all instances share that store.
     */
    public static synchronized Realm getDefaultInstance() {
        if (current == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return new Realm(current);
    }

    public void beginTransaction() {
        checkOpen();
        if (store.inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!store.inTransaction) {
            throw new IllegalStateException("Changes can only be committed inside a write transaction.");
        }
        store.inTransaction = false;
    }

    /**
     * Stores a copy of the object, or updates the stored object with the same primary key in
     * place, and returns the stored object.
     */
    @SuppressWarnings("unchecked")
    public <E> E copyToRealmOrUpdate(E object) {
        checkWritable();
        Class<?> type = object.getClass();
        Field key = primaryKey(type);
        Object keyValue = read(key, object);
        List<Object> stored = objectsOf(store, type);
        for (Object candidate : stored) {
            if (Objects.equals(read(key, candidate), keyValue)) {
                copyFields(object, candidate);
                return (E) candidate;
            }
        }
        Object copy = newInstance(type);
        copyFields(object, copy);
        stored.add(copy);
        return (E) copy;
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<?> type) {
        checkWritable();
        objectsOf(store, type).clear();
    }

    public <E> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(objectsOf(store, type));
    }

    public void close() {
        closed = true;
    }

    private void checkWritable() {
        checkOpen();
        if (!store.inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private static List<Object> objectsOf(Store store, Class<?> type) {
        List<Object> list = store.objects.get(type);
        if (list == null) {
            list = new ArrayList<>();
            store.objects.put(type, list);
        }
        return list;
    }

    /**
     * The persisted fields: every instance field of the class and its superclasses that is not
     * static, transient, synthetic or marked @Ignore.
     */
    static List<Field> storedFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /**
     * The stored field with this name; IllegalArgumentException when the class has none.
     */
    static Field field(Class<?> type, String name) {
        for (Field f : storedFields(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getSimpleName() + ".");
    }

    private static Field primaryKey(Class<?> type) {
        for (Field f : storedFields(type)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        throw new IllegalArgumentException(type.getSimpleName() + " has no primary key defined.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field f : storedFields(from.getClass())) {
                f.set(to, f.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + type.getName() + " with its no-arg constructor.", e);
        }
    }
}
