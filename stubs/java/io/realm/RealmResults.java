// Stand-in for the Realm database library's io.realm.RealmResults (not the library's code).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The objects a query found, in store order. The elements are the stored objects themselves.
 */
public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> found) {
        super(found);
    }
}
