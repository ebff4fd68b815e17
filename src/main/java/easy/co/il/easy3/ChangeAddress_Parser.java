/*
 * Downloads an address suggestion XML document, either for a free-text query or for a point, and
 * turns it into a list of EasyLocation entries. Both entry points reset the list, fetch the
 * document through the inherited downloadDoc and walk the root's children with parsNodes. They
 * return the download status, or AppTools.Error_Parse when parsing fails. Results are read
 * afterwards through getLocations and getCunt, so calls on one instance must not overlap.
 */
package easy.co.il.easy3;

import android.app.Activity;

import java.net.URL;
import java.util.LinkedList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChangeAddress_Parser extends EasyParser {
	public static final String STATIC_PROVIDER = "STATIC";
	private LinkedList<EasyLocation> locations = null;
	private String cunt;

	URL url;

	public String parse(String str, Activity act) {
		String url = AppTools.generateAddressSuggestUrl(act, str, "0");
		locations = null;
		// Each call starts from a fresh list, so getLocations holds only the latest query's
		// results.
		locations = new LinkedList<EasyLocation>();

		String downloadStatus = downloadDoc(url);
		// Any status other than DownLoadComplete is returned as is and leaves the list empty.
		if (!downloadStatus.equalsIgnoreCase(AppTools.DownLoadComplete))
			return downloadStatus;

		Element element = doc.getDocumentElement();
		try {
			parsNodes(element, "root", null);
		} catch (Exception e) {
			return AppTools.Error_Parse;
		}

		return downloadStatus;
	}

	public String parseFromLatLng(double lat, double lang, double addressInKm,
			Activity act) {
		// Same flow as parse, but the suggestion URL is built from the point and the addressInKm
		// distance.
		String url = AppTools.generateAddressSuggestLatLngUrl(act, lat, lang,
				addressInKm);
		locations = null;
		locations = new LinkedList<EasyLocation>();

		String downloadStatus = downloadDoc(url);
		if (!downloadStatus.equalsIgnoreCase(AppTools.DownLoadComplete))
			return downloadStatus;

		Element element = doc.getDocumentElement();
		try {
			parsNodes(element, "root", null);
		} catch (Exception e) {
			return AppTools.Error_Parse;
		}

		return downloadStatus;
	}

	/**
	 * Walks two levels. At "root" a cunt element stores its text, and each addr element becomes an
	 * EasyLocation built from its id and coordinate attributes. The walk then recurses into that
	 * addr as "addressItem", where each child element sets the location's name from its text and
	 * appends it. Example: <addr id="7" pointRadius="50" positionLat="32.1"
	 * positionLng="34.8"><n>Main St</n></addr> adds one location named Main St with accuracy 50.
	 */
	private void parsNodes(Node node, String startNode, Object obj)
			throws Exception {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			Float accuracy = 0F, latitude = 0F, longitude = 0F;

			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element el = (Element) child;
				String name = el.getNodeName();
				String val = el.getTextContent();
				if (startNode.equalsIgnoreCase("root")) {
					if (name.equalsIgnoreCase("cunt"))
						setCunt(val);
					else if (name.equalsIgnoreCase("addr")) {
						String addr = el.getAttribute("id");
						// Attributes are parsed as Float, so coordinates keep only float precision
						// before being widened to double.
						accuracy = Float.valueOf(el
								.getAttribute("pointRadius"));
						latitude = Float.valueOf(el
								.getAttribute("positionLat"));
						longitude = Float.valueOf(el
								.getAttribute("positionLng"));
						EasyLocation l = new EasyLocation(addr, STATIC_PROVIDER);
						l.location.setAccuracy(accuracy);
						l.location.setLatitude(latitude);
						l.location.setLongitude(longitude);
						// An addr with no child element is never added; one with several child
						// elements is appended once per child, and each append renames the same
						// object.
						parsNodes(child, "addressItem", l);
					}
				} else if (startNode.equalsIgnoreCase("addressItem")) {
					EasyLocation loc = (EasyLocation) obj;
					loc.name = val;
					locations.addLast(loc);
				}

			}
		}
	}

	public void setLocations(LinkedList<EasyLocation> locations) {
		this.locations = locations;
	}

	public LinkedList<EasyLocation> getLocations() {
		return locations;
	}

	public void setCunt(String cunt) {
		this.cunt = cunt;
	}

	public String getCunt() {
		return cunt;
	}
}
