/*
 * Holds the package's custom C2D_MESSAGE permission name as a constant.
 */
package com.norlerel.lgct.luck;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.norlerel.lgct.permission.C2D_MESSAGE";
    }
}
