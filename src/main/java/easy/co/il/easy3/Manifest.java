/*
 * Holds this package's C2D_MESSAGE permission name as a compile-time constant.
 */
package easy.co.il.easy3;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "easy.co.il.easy3.permission.C2D_MESSAGE";
    }
}
