/*
 * Array adapter that lists EasyLocation entries by name, each row with a location icon. The
 * current-location entry gets the found-location icon and easyblue text. One other fixed label
 * also gets easyblue text but keeps the searching icon.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

import easy.co.il.easy3.data.EasyLocation;

public class ChangeAddress_Adapter extends ArrayAdapter<EasyLocation> {
	/**
	 * An entry's name must equal this text, ignoring case, for its row to get the current-location
	 * styling.
	 */
	public static final String MYLOCATION = "מיקום נוכחי";
	private final Context context;
	private LinkedList<EasyLocation> values = null;

	public ChangeAddress_Adapter(Context context,
			LinkedList<EasyLocation> values) {
		super(context, R.layout.rowlayout, values);

		this.context = context;
		this.values = values;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a new row instead of recycling convertView, so no view state carries
		// over between rows.
		View rowView = inflater.inflate(R.layout.row_address, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.label);
		int color = context.getResources().getColor(R.color.easyblue);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
		String addr = values.get(position).getName();
		textView.setText(addr);
		if (addr.equalsIgnoreCase(MYLOCATION)) {
			imageView.setImageResource(R.drawable.ic_action_location_found);
			textView.setTextColor(color);
		} else if (addr.equalsIgnoreCase("\u05e7\u05d1\u05d9\u05e2\u05ea \u05de\u05d9\u05e7\u05d5\u05dd \u05e2\u05dc \u05de\u05e4\u05d4")) {
			textView.setTextColor(color);
			imageView.setImageResource(R.drawable.ic_action_location_searching);
		} else {
			// All other addresses get the searching icon with the layout's default text color.
			imageView.setImageResource(R.drawable.ic_action_location_searching);
		}
		return rowView;
	}
}
