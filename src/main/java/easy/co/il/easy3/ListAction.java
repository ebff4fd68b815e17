/*
 * Class with no fields or methods.
 */
package easy.co.il.easy3;

public class ListAction {

}
