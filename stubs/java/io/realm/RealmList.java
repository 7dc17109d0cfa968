// Stand-in for the Realm database library's io.realm.RealmList (not the library's code).
package io.realm;

import java.util.ArrayList;

/**
 * List field type of the stored model classes; a plain ArrayList here.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
