/*
 * Downloads an XML document and fills a new Easyapp with the user uid, a list of banners and two
 * URLs. parse calls downloadDoc, and only when that reports a complete download does it read the
 * inherited doc's root element. parsNodes then walks the children recursively, using a section
 * name to know which level it is on. For banners it passes the Banner being built down as
 * sectionData. parse returns the download status, or Error_Parse if the walk throws.
 */
package easy.co.il.easy3;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Old_Easyapp_Parser extends EasyParser {
    /**
     * Replaced by a new Easyapp on every parse call, even when the download fails. After a failed
     * parse, getMyHomepage therefore returns an empty object, not the earlier result.
     */
    private Easyapp myHomepage;

    public String parse(String url){
        String result = downloadDoc(url);

        setMyHomepage(new Easyapp());

        // Any other status is returned unchanged, and myHomepage stays empty.
        if (result.equalsIgnoreCase(AppTools.DownLoadComplete)){
            Element root = doc.getDocumentElement();

            try {
                // Top-level values go straight into myHomepage, so no sectionData is needed here.
                parsNodes (root,"easy",null);
            }
            catch (Exception ex)
            {
                // Values filled in before the exception remain in myHomepage.
                return AppTools.Error_Parse;
            }
        }

        return result;
    }


    /**
     * Visits only element children. getTextContent joins all descendant text, but it is used only
     * for leaf elements such as uid, keyword or url. The levels are easy to banners, banners to
     * each banner, and easy to easyURLs. Names not listed at a level are ignored.
     */
    private void parsNodes(Node root,String section, Object sectionData) throws  Exception {
        NodeList rowList = root.getChildNodes();
        for (int i = 0; i < rowList.getLength(); i++) {
            Node node = rowList.item(i);

            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element e = (Element) node;
                String nodeName = e.getNodeName();
                String nodeText = e.getTextContent();

                if (section.equalsIgnoreCase("easy")) {
                    if (nodeName.equalsIgnoreCase("banners")) {
                        parsNodes(node, "bannerItems",null);
                    }
                    if (nodeName.equalsIgnoreCase("uid")) {
                        myHomepage.userUid = nodeText;
                    }
                    if (nodeName.equalsIgnoreCase("easyURLs")) {
                        parsNodes(node, "easyURLsItems",null);
                    }

                }else if (section.equalsIgnoreCase("bannerItems")) {
                    // Every element child of banners adds a Banner to the list. Only a banner
                    // element gets attributes and child values. DOM getAttribute returns an empty
                    // string for a missing attribute.
                    Banner curentBanner = new Banner();
                    if (nodeName.equalsIgnoreCase("banner")) {
                        curentBanner.setType(e.getAttribute("type"));
                        curentBanner.setRanking(e.getAttribute("ranking"));
                        curentBanner.setId(e.getAttribute("id"));
                        curentBanner.setImg(e.getAttribute("img"));
                        curentBanner.setRanking(e.getAttribute("ranking"));
                        // href fills both link and url. A later url child element overwrites url
                        // and urlType.
                        curentBanner.setLink(e.getAttribute("href"));
                        curentBanner.setUrl(e.getAttribute("href"));
                        curentBanner.setUrlType(e.getAttribute("linkType"));
                        parsNodes(node,"bannersItemNode",curentBanner);
                    }
                    myHomepage.addBanners(curentBanner);

                }else if (section.equalsIgnoreCase("bannersItemNode")) {
                    // The Banner created one level up, which is already added to myHomepage, so
                    // setting its fields here updates the stored banner.
                    Banner curentBanner = (Banner) sectionData;
                    if (nodeName.equalsIgnoreCase("keyword")) {
                        curentBanner.setKeyword(nodeText);
                    }

                    if (nodeName.equalsIgnoreCase("bizid")) {
                        curentBanner.setBizID(nodeText);
                    }

                    if (nodeName.equalsIgnoreCase("title")) {
                        curentBanner.setTitle(nodeText);
                    }

                    if (nodeName.equalsIgnoreCase("text1")) {
                        curentBanner.setText1(nodeText);
                    }

                    if (nodeName.equalsIgnoreCase("text2")) {
                        curentBanner.setText2(nodeText);
                    }

                    if (nodeName.equalsIgnoreCase("bannerlogo")) {
                        curentBanner.setBannerLogo(nodeText);
                    }

                    if (nodeName.equalsIgnoreCase("url")) {
                        curentBanner.setUrl(nodeText);
                        curentBanner.setUrlType(e.getAttribute("linkType"));
                    }

                    if (nodeName.equalsIgnoreCase("design")) {
                        // Colours are stored as the raw attribute strings and are not parsed.
                        curentBanner.setBgcolor(e.getAttribute("bgcolor"));
                        curentBanner.setTitlecolor(e.getAttribute("titlecolor"));
                        curentBanner.setText1color(e.getAttribute("text1color"));
                        curentBanner.setText2color(e.getAttribute("text2color"));
                    }

                }else if (section.equalsIgnoreCase("easyURLsItems")) {
                    if (nodeName.equalsIgnoreCase("contactEasy")) {
                        // Repeated elements overwrite each other, so the last one wins.
                        myHomepage.contactEasyUrl = nodeText;
                    }
                    if (nodeName.equalsIgnoreCase("bizOwners")) {
                        myHomepage.bizOwnersUrl = nodeText;
                    }
                }
            }
        }
    }

    //region setters / getters
    public Easyapp getMyHomepage() {
        return myHomepage;
    }

    public void setMyHomepage(Easyapp easyapp) {
        this.myHomepage = easyapp;
    }
    //endregion

}
