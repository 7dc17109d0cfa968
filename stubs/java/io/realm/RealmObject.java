// Stand-in for the Realm database library's io.realm.RealmObject (not the library's code).
package io.realm;

/**
 * Base class of the stored model classes. The in-memory store needs nothing from it.
 */
public abstract class RealmObject {
}
