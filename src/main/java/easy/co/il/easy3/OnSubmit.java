/*
 * A single no-argument callback for a submit event.
 */
package easy.co.il.easy3;

public interface OnSubmit {
    void onSubmit();
}
