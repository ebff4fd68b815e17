/*
 * Holds one mutable global flag, which defaults to false.
 */
package easy.co.il.easy3;

public class FragmentUtils {

  public static boolean sDisableFragmentAnimations;
}
