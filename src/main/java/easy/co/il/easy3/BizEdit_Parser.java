/*
 * Downloads an XML document and fills a new BizEdit with the business id, editable fields,
 * category names and image thumbnails. parse creates the BizEdit, lets the inherited downloadDoc
 * load the document into doc, then walks it with parsNodes. parsNodes recurses, using a context
 * string to name the level it expects. The returned string is the download status on download
 * failure, the server's error code, a fixed parse-error value on exception, or the completion
 * constant on success. The filled object is then read through getEditBiz.
 */
package easy.co.il.easy3;

import java.net.URL;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BizEdit_Parser extends EasyParser{
    URL url;
    private BizEdit editBiz;

    public BizEdit getEditBiz() {
        return editBiz;
    }
    public void setEditBiz(BizEdit editBiz) {
        this.editBiz = editBiz;
    }

    public String parse(String sUrl) {
        // A fresh BizEdit is made on each call, so earlier results are dropped even when the
        // download then fails.
        editBiz = new BizEdit();
        String downloadRes = downloadDoc(sUrl);
        if (!downloadRes.equalsIgnoreCase(AppTools.DownLoadComplete)) {
            return downloadRes;
        }
        String parseContext = "easy";
        Element element=doc.getDocumentElement();
        try {
            return parsNodes(element,parseContext, null);
        } catch (Exception e) {
            return AppTools.Error_Parse;

        }
    }

    /**
     * Context chain: easy, then biz into editBiz, which branches into generaldata/section/input,
     * categories/section/category/name and images/section/image/thumbnail. Elements that don't
     * match the current context are skipped, as are non-element nodes. Only the top level can
     * return early; return values of nested calls are ignored.
     */
    private String parsNodes(Node node, String context, Object objparam) throws Exception {


        String parseContext;
        NodeList nodes = node.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element elem = (Element) n;

                String name = elem.getNodeName();
                // getTextContent joins all descendant text, so the value is only meaningful for
                // leaf elements such as thumbnail, name, title, placeholder and orgValue.
                String value = elem.getTextContent();

                if (context.equalsIgnoreCase("easy")) {
                    if (name.equalsIgnoreCase("biz")) {
                        parseContext = "editBiz";
                        // Under the DOM API a missing id attribute yields an empty string, not
                        // null.
                        editBiz.bizId = elem.getAttribute("id");
                        parsNodes(n,parseContext, null);
                    } else if (name.equalsIgnoreCase("error")) {
                        String errorCode = elem.getAttribute("code");
                        System.out.println("ERROR: " + errorCode);
                        // Returning here also stops processing of any later sibling elements.
                        return errorCode;
                    }
                }
                if (context.equalsIgnoreCase("editBiz")) {
                    if (name.equalsIgnoreCase("generaldata")) {
                        parsNodes(n,"generaldataItems", null);
                    }
                    if (name.equalsIgnoreCase("categories")) {
                        parsNodes(n,"categoriesData", null);
                    }
                    if (name.equalsIgnoreCase("images")) {
                        parsNodes(n, "imagesData", null);
                    }
                }
                if (context.equalsIgnoreCase("imagesData")) {
                    if (name.equalsIgnoreCase("section")) {
                        parsNodes(n,"imageItems", null);
                    }
                }
                if (context.equalsIgnoreCase("imageItems")) {
                    if (name.equalsIgnoreCase("image")) {
                        parsNodes(n,"imageItemNode", null);
                    }
                }
                if (context.equalsIgnoreCase("imageItemNode")) {
                    if (name.equalsIgnoreCase("thumbnail")) {
                        editBiz.addImages(value);
                    }
                }
                if (context.equalsIgnoreCase("categoriesData")) {
                    if (name.equalsIgnoreCase("section")) {
                        parsNodes(n,"catItems", null);
                    }
                }
                if (context.equalsIgnoreCase("catItems")) {
                    if (name.equalsIgnoreCase("category")) {
                        parsNodes(n,"catItemNode", null);
                    }
                }
                if (context.equalsIgnoreCase("catItemNode")) {
                    if (name.equalsIgnoreCase("name")) {
                        editBiz.addCatName(value);
                    }
                }

                if (context.equalsIgnoreCase("generaldataItems")) {
                    if (name.equalsIgnoreCase("section")) {
                        parsNodes(n,"inputItems", null);
                    }
                }
                if (context.equalsIgnoreCase("inputItems")) {
                    if (name.equalsIgnoreCase("input")) {
                        // The item takes name, type and keyboard from attributes, then the nested
                        // call fills title, hint and value. It is added to editBiz only after
                        // that, so items keep document order.
                        BizEditItem biz = new BizEditItem();
                        biz.name = elem.getAttribute("name");
                        biz.type = elem.getAttribute("type");
                        biz.keyboard = elem.getAttribute("keyboard");
                        parsNodes(n,"inputItemNode", biz);
                        editBiz.addEditItem(biz);
                    }
                }
                if (context.equalsIgnoreCase("inputItemNode")) {
                    // objparam is the item created one level up; this context is entered only from
                    // the input branch.
                    BizEditItem biz = (BizEditItem) objparam;
                    if (name.equalsIgnoreCase("title")) {
                        biz.title = value;
                    }
                    if (name.equalsIgnoreCase("placeholder")) {
                        biz.hint = value;
                    }

                    if (name.equalsIgnoreCase("orgValue")) {
                        biz.value = value;
                    }
                }

            }
        }
        return AppTools.DownLoadComplete;
    }
}
