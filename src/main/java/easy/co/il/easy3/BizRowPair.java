/*
 * A list row showing two BizExtraDetail entries side by side from biz_row_cat_pair. getView
 * inflates the row, stores its two labels and items in a ViewHolder tag, and binds them.
 * getViewRecycle rebinds a row whose tag must be that ViewHolder, or the cast fails. Each half
 * shows its detail's title and click handler through BizExtraDetail.setOnClick, or is blanked when
 * its detail is null.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BizRowPair extends BizListRow {
	public BizExtraDetail ext1=null;
	public BizExtraDetail ext2=null;
	private Activity act;

	public BizRowPair(Activity act,BizExtraDetail _ext1,BizExtraDetail _ext2) {		
		super("");
		ext1=_ext1;
		ext2=_ext2;
		this.act=act;
	}
	
	

	
	
	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity act, int position) {
		return InflateInitView(inflater, parent, act, position);
	}
	
	/**
	 * The row passed in must have been inflated by this class's getView so that its tag holds the
	 * ViewHolder.
	 */
	public synchronized View getViewRecycle(View row, ViewGroup parent, Activity act, int position) {
		setUpView(row,act);
		return row;
	}
	
	

	private View InflateInitView(LayoutInflater inflater, ViewGroup parent, Activity act, int position)
	{
		View row=inflater.inflate(R.layout.biz_row_cat_pair, parent, false);
		InitView(row,parent,act,position);
		setUpView(row,act);
		return row;
	}
	
	private void InitView(View row, ViewGroup parent, Activity act, int position)
	{
		ViewHolder holder=new ViewHolder();
		holder.label1=(TextView)row.findViewById(R.id.label1);
		holder.item1=row.findViewById(R.id.item1);
		holder.label2=(TextView)row.findViewById(R.id.label2);
		holder.item2=row.findViewById(R.id.item2);
		row.setTag(holder);
	}

	private void setUpView(View row, Activity act) {
		ViewHolder holder=(ViewHolder)row.getTag();
		setUpViewInternal(act,ext1,holder.item1,holder.label1);
		setUpViewInternal(act,ext2,holder.item2,holder.label2);
	}
	
	private void setUpViewInternal(Activity act,BizExtraDetail ext,View item,TextView title) {		
		// Cleared first so a recycled row never shows the previous pair's label or keeps its click when ext is null.
		title.setText(null);
		if(ext==null) {
			item.setOnClickListener(null);
			return;
		}
		String label=ext.title;
		title.setText(label);
		BizExtraDetail.setOnClick(act,item, ext);
	}
	
	
	class ViewHolder {
        View item1;
        TextView label1;
        View item2;
        TextView label2;
    }
}
