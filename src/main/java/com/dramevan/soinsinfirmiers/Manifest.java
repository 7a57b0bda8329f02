package com.dramevan.soinsinfirmiers;

public final class Manifest {
    /**
     * Permission name scoped under this app's package prefix, so it is distinct from other apps'
     * C2D_MESSAGE permissions.
     */
    public static final class permission {
        /**
         * The name of the permission that will control access to your app's messages.
         */
        public static final String C2D_MESSAGE = "com.dramevan.soinsinfirmiers.permission.C2D_MESSAGE";

    }
}
