/*
 * Holds one permission name as a string constant that code can refer to.
 */
package cydaro.artpoker_demo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "cydaro.artpoker_demo.permission.C2D_MESSAGE";
    }
}
