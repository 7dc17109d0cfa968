/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.zennovel.tech020;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "com.zennovel.tech020.permission.C2D_MESSAGE";
    }
}
