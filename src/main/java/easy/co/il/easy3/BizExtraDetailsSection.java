/*
 * Groups extra-detail rows under one titled section, keeping them in insertion order in a linked
 * list. It also reports which of four display styles the display string names, compared ignoring
 * case.
 */
package easy.co.il.easy3;

import java.util.LinkedList;

import easy.co.il.easy3.screens.belrodor.model.BizExtraDetail;

public class BizExtraDetailsSection {
    public String display; // columns / doublecells / banner / fullpage
    public String icon;
    public String title;
    public boolean isMainSection;
    public LinkedList<BizExtraDetail> bizExtraDetailList;

    public BizExtraDetailsSection() {
        bizExtraDetailList=new LinkedList<>();
    }
    public void addBizExtraDetail(BizExtraDetail bizExtraDetail) {
        bizExtraDetailList.add(bizExtraDetail);
    }
    /**
     * Each check returns false for a null display, so a section with no style matches none of the
     * four.
     */
    public boolean displayColumns() {return display!=null && display.equalsIgnoreCase("columns");}
    public boolean displayPairs() {return display!=null && display.equalsIgnoreCase("doublecells");}
    public boolean displayBanner() {return display!=null && display.equalsIgnoreCase("banner");}
    public boolean displayFullpage() {return display!=null && display.equalsIgnoreCase("fullpage");}

}
