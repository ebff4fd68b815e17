/*
 * A list row that lays out one child per BizExtraDetail in a horizontal LinearLayout. Reviews and
 * images entries use their own layouts at weight 2, and all others use iconitem at weight 1, so
 * the width is split by those weights. InflateInitViews builds the children once and keeps their
 * views in a ViewHolder tag, index-aligned with extraDetailsList. setUpView then walks the list by
 * index, setting each title and click handler. A recycled row must hold at least as many children
 * as the list, or itemViews.get throws IndexOutOfBoundsException.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedList;

public class BizRowSectionHorizontal extends BizListRow {

	private static final String tag = "easy.co.il.BizRowSectionHorizontal";
	public LinkedList<BizExtraDetail> extraDetailsList;
	private Activity act;
	private Biz biz;

	public BizRowSectionHorizontal(LinkedList<BizExtraDetail> _extraDetailsList,Activity act,Biz _b,boolean snowputtext) {		
		super("");
		extraDetailsList=_extraDetailsList;
		// When snowputtext is true the list is reversed in place, so the caller's list changes
		// order too. With true, a null list throws NullPointerException.
		if(snowputtext)
			Collections.reverse(extraDetailsList);
		this.act=act;
		biz=_b;
	}
	
	
	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent,
			Activity act, int position) {
		return InflateInitView(inflater, parent, act, position);
	}

	public synchronized View getViewRecycle(View row, ViewGroup parent, Activity act,
			int position) {
		setUpView(row);
		return row;
	}

	private View InflateInitView(LayoutInflater inflater, ViewGroup parent,
			Activity act, int position) {
		LinearLayout root = (LinearLayout) inflater.inflate(
				R.layout.biz_row_section_horizontal, parent, false);
		
		InflateInitViews(inflater, root, act, position);
		
		setUpView(root);
		
		return root;
	}
	
	class ViewHolderItem
	{
		View item;
		ImageView icon;
		TextView text;
		EasyRatingBar ratingView;
	}
	
	class ViewHolder
	{
		LinearLayout root;
		LinkedList<ViewHolderItem> itemViews = new LinkedList<ViewHolderItem>();
	}
	
	private void InflateInitViews(LayoutInflater inflater, LinearLayout root,
			Activity act, int position) {
		ViewHolder holder=new ViewHolder();
		holder.root=root;
		root.setTag(holder);
		
		//at start remove all views in root layout.
		holder.root.removeAllViews();
		
		if(extraDetailsList==null)
			return;
		
		final int count_iconitems = extraDetailsList.size();
		
		// Each child is inflated against root without being attached, then added in list order, so
		// holder index i matches list index i.
		for (int i = 0; i < count_iconitems; i+=1) {
			View viewitem = inflate(inflater, extraDetailsList.get(i), root);
			ViewHolderItem hi=new ViewHolderItem();
			hi.item=viewitem;
			hi.icon=(ImageView)viewitem.findViewById(R.id.img);
			hi.text=(TextView)viewitem.findViewById(R.id.txt);
			hi.ratingView=(EasyRatingBar)viewitem.findViewById(R.id.easy_rating);
			holder.itemViews.addLast(hi);
			holder.root.addView(viewitem);			
		}
	}

	private View inflate(LayoutInflater inflater, BizExtraDetail bizExtraDetail, LinearLayout root) {
		if(root==null)
			return null;
		final View v;
		if(bizExtraDetail.isReviews())
			v = inflater.inflate(R.layout.reviews_button, root, false);		
		else if(bizExtraDetail.isImages())
			v = inflater.inflate(R.layout.images_button, root, false);		
		else
		{
			v = inflater.inflate(R.layout.iconitem, root, false);
            // Zero width with a weight splits the space by weight. Reviews, phone and site entries
            // get weights 2, 1 and 1, which is half, a quarter and a quarter of the row.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1);
            v.setLayoutParams(params);//aligns buttons
		}

		// reviews and images buttons take double width
		if(bizExtraDetail.isReviews() || bizExtraDetail.isImages()) {
            // These params are LinearLayout.LayoutParams because inflate was given the
            // LinearLayout root; inflating without a root would leave them null.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)v.getLayoutParams();
            params.width = 0;
            params.weight = 2;
            v.setLayoutParams(params);
        }
		return v;
	}

	private void setUpView(View row) {
		ViewHolder holder = (ViewHolder) row.getTag();
		
		if(extraDetailsList==null)
			return;
		
		for (int i = 0; i < extraDetailsList.size(); i+=1) {
			BizExtraDetail iconitem = extraDetailsList.get(i);			
			
			ViewHolderItem viewitem_holder = holder.itemViews.get(i);
			View viewitem = viewitem_holder.item;
			ImageView icon=viewitem_holder.icon;			
			TextView txt=viewitem_holder.text;			
			setUpIconItem(iconitem, viewitem, icon, viewitem_holder.ratingView, txt);			
			BizExtraDetail.setOnClick(act,viewitem, iconitem);
		}
	}

	private void setUpIconItem(BizExtraDetail bizExtraDetail,View viewitem,ImageView icon,EasyRatingBar ratingView, TextView txt) {
		
		// A null entry leaves its child's views unchanged.
		if(bizExtraDetail==null)
			return;
		
		String iconURL = bizExtraDetail.iconURL;
		String iconColor = bizExtraDetail.iconColor;
		

		setUpText(bizExtraDetail, txt);

	}

	private void setUpText(BizExtraDetail bizExtraDetail, TextView txt) {
		String label = bizExtraDetail.title;
		// Phone entries stay on one line. For other entries setSingleLine(false) allows wrapping
		// and undoes a single-line state left from an earlier binding.
		txt.setSingleLine(bizExtraDetail.isPhone());
		txt.setText(label);
	}

		
}
