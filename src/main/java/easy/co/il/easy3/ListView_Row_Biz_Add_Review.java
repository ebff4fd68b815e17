/*
 * A list row that inflates the biz_row_review_edit layout anew on every getView, binding no data
 * to it.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ListView_Row_Biz_Add_Review extends BizListRow {

	public ListView_Row_Biz_Add_Review() {
		super("");
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {
		return InitView(inflater, parent, activity, position);
	}
	

	protected View InitView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {

		// With a null root the attach flag has no effect and no parent layout params are applied;
		// the inflated layout's root view is returned.
		View SimplefiedView = (View) inflater.inflate(R.layout.biz_row_review_edit, null, true);

		return SimplefiedView;

	}
}
