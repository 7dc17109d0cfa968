// Stand-in for the Realm database library's io.realm.RealmChangeListener (not the library's code).
package io.realm;

/**
 * Listener told that a stored element changed.
 */
public interface RealmChangeListener<T> {

    void onChange(T element);
}
