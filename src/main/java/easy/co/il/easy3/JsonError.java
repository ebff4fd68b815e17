/*
 * Data holder for a server error with a code and a description.
 */
package easy.co.il.easy3;

public class JsonError {
	ErrorServer error;
	
	class ErrorServer {
		String code;
		String description;
	}
}
