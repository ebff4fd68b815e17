package easy.co.il.easy3;

/**
 * Declares an empty class with no fields or methods.
 */
public class ProfileUpdatesFragment  {
}
