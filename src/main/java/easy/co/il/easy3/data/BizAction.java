/*
 * Pairs a text label with a drawable image, both passed to the constructor.
 */
package easy.co.il.easy3.data;

import android.graphics.drawable.Drawable;

public class BizAction {
	
	public String text = null;
	public Drawable img = null;
	
	public BizAction(String text, Drawable img) {
		super();
		this.text = text;
		this.img = img;
	}
	
}
