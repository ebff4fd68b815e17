/*
 * Data for one home-page icon. Click passes link and linkType to AppTools.clickLink; if they were
 * never set, the defaults are "catid=0" and an empty type.
 */
package easy.co.il.easy3;

public class IconItem {

	String iconBgColor;
	String iconColor;
	String title = "";
	String titleColor = null;
	String icon = "http://cdn.example/images/category/ip6/0b.png";
	String link = "catid=0";
	String linkType = "";
	
	
	public void Click(HomePage_Activity act) {
		AppTools.clickLink(act, link, linkType);
	}

}
