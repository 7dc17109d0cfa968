package com.zennovel.tech020.interfaces;

import io.realm.RealmChangeListener;

public interface RealmDataBinding {



        /**
         * Called whenever the backing Realm object changes.
         */
        void notifyChange();


        interface Factory {
            RealmChangeListener create();
        }

        // shared listener that forwards Realm change events to bound objects
        Factory FACTORY = () -> element -> {
            // Elements that do not implement this interface are silently ignored.
            if (element instanceof RealmDataBinding) {
                ((RealmDataBinding)element).notifyChange();
            }
        };

}
