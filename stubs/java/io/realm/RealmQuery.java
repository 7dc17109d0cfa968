// Stand-in for the Realm database library's io.realm.RealmQuery (not the library's code).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Query over the stored objects of one class: equalTo conditions, all of which must hold.
 */
public class RealmQuery<E> {

    private final List<Object> stored;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(List<Object> stored) {
        this.stored = stored;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    /**
     * The first matching stored object in store order, or null when none matches.
     */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(find());
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (Object object : stored) {
            boolean match = true;
            for (int i = 0; i < fieldNames.size() && match; i++) {
                Field f = Realm.field(object.getClass(), fieldNames.get(i));
                match = Objects.equals(Realm.read(f, object), values.get(i));
            }
            if (match) {
                found.add((E) object);
            }
        }
        return found;
    }
}
