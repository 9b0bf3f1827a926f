package jp.co.velsavex.Detective;

/**
 * The permission name is prefixed with the app package jp.co.velsavex.Detective.
 */
public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "jp.co.velsavex.Detective.permission.C2D_MESSAGE";
    }
}
