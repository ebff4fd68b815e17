/*
 * A generic list row that inflates the layout resource id given at construction anew on every
 * getView, with no parent and no data bound.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ListView_Row_Biz_Layout extends BizListRow {

	private int layoutId;

	public ListView_Row_Biz_Layout(int layoutId) {
		super("");
		this.layoutId = layoutId;
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {

		View SimplefiedView = (View) inflater.inflate(layoutId, null, true);

		return SimplefiedView;

	}

}
