/*
 * Holds two custom permission name strings as constants in a nested permission class.
 */
package cn.brarorix.client.user;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "io.rong.app.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "io.rong.app.permission.MIPUSH_RECEIVE";
    }
}
