/*
 * Holds one theme resource id constant, assigned in the static initializer.
 */
package app.resources;

public abstract class StyleIds {
    public static final int themeId;

    static {
        themeId = 2131755008;
    }
}
