/*
 * Plain data holder describing a source site by name, link and favicon.
 */
package easy.co.il.easy3;

public class BizSource {
    public String siteName;
    public String siteLink;
    public String favIcon;
}
