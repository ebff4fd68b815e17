/*
 * Holds one home-page segment: a title, an icon, a "more" title and link, the IconItems, and a
 * single HomePageFragment created with it; getFragment returns that same fragment whatever
 * arguments it gets.
 */
package easy.co.il.easy3;

import java.util.LinkedList;

public class HomePageSegment {
	
	HomePageFragment fragment;
	LinkedList<IconItem> items;
	String title;
	String icon; 
	String moreTitle;
	String moreLink;

	public HomePageSegment() {
		items = new LinkedList<IconItem>();
		fragment = new HomePageFragment();
	}


	public HomePageFragment getFragment(HomePage_Activity activity, int position) {
		return fragment;
	}



}
