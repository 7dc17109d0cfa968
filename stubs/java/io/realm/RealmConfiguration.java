// Stand-in for the Realm database library's io.realm.RealmConfiguration (not the library's code).
package io.realm;

/**
 * Settings of a store. The in-memory store has no schema to migrate, so it keeps no settings.
 */
public class RealmConfiguration {

    private RealmConfiguration() {
    }

    /**
     * Builds a configuration; deleteRealmIfMigrationNeeded is accepted and has nothing to do.
     */
    public static class Builder {

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
