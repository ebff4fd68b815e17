package easy.co.il.easy3;

import com.google.gson.Gson;

/**
 * Gson model of the business page response. Gson maps JSON keys to field names, so renaming a
 * field stops it being filled.
 */
public class BizJson {

	EasyJson easyJson;

	EasyError error;

	class EasyError {
		int code;
		String description;
	}

	class EasyJson {
		EasyJsonInternal easy;
	}

	class EasyJsonInternal {
		BelroDor belrodor;
	}

	class BelroDor {

		String bizname;
		String address;
		String logo;
		Position position;
		String sharelink;
		boolean isfavorite;
		String isopen;
		String isopenstr;
		String bizid;
		String bestsubcat;
		String mapicon; // When showing this biz on the map, show it with this icon URL.

		Media media;
		Site[] sources;
		Aroundthebiz[] aroundthebiz;
		Reviews reviews;

		Discount[] discounts;

	}

	class Discount {
		String title;
		String link;
		String icon;
		String category;

		String similardiscounts;
	}

	class BelrodorRows {

		class Row {

			class Icon {
				String link;
				String color;
			}

			class Title {
				String text;
				String color;
			}

			class Link {
				String text;
				String type; // Link type - Can be "None","Open URL", "Flip"
				String yetzia; // Only when type = Flip
			}

			Icon icon;
			Title title;
			Link link;
		}

		String display; // Can be "Split" or "Full"

		Row [] rows;
	}

	class Reviews {
		double easyrating;
		int numofreviews;
		ReviewsSite [] sites;
	}

	class ReviewsSite {
		String title;
		String favicon;
		int numofreviews;
		String link;
	}

	class ImagesSite {
		String title;
		Image [] images;
	}

	class Image {
		String thumbnail;
		String link;
	}

	class Position {
		double lat;
		double lng;
		String isprecise;
		int pointradius;
	}

	class Media {
		// Path of large logo picture (URL).
		String bigpic;
		// Ids of instagram pictures to show in the full details phase.
		int[] instagram;

		// Images are grouped by site/source. each item in the array has the site from which these images came (used for attribution),
		// and a list of images, where each one has a thumbnail and full size url.
		ImagesSite[] images;

	}

	class Site {
		String title;
		String link;
		String favicon; // Icon of source.
	}

	class Aroundthebiz {
		String title;
		String link;
	}

	/**
	 * Fills easyJson, and error when easy.belrodor is missing. Null or empty input makes Gson return null. Malformed JSON throws
	 * JsonSyntaxException.
	 */
	public String fromJson(String jsonContent) {

		String result = AppTools.DownLoadComplete;

		Gson gson = new Gson();
		easyJson = gson.fromJson(jsonContent, easy.co.il.easy3.BizJson.EasyJson.class);

		// Any response without easy.belrodor returns the server error code, or AppTools.Error_Parse
		// when there is none. Otherwise the result is AppTools.DownLoadComplete.
		if (easyJson == null || easyJson.easy == null || easyJson.easy.belrodor == null) {

			result = AppTools.Error_Parse;

			BizJson parsed = gson.fromJson(jsonContent, BizJson.class);
			if (parsed != null)
				error = parsed.error;

			if (error != null && error.code > 0)
				result = "" + error.code;
		}

		return result;
	}

}
