/*
 * Binds the businesses of one ProfileList (its bizim list) into rows showing name, address,
 * category, score and logo, and tapping a row opens that business by its bizid. setList must be
 * called before the RecyclerView asks for the item count or binds, because getItemCount and
 * onBindViewHolder read mList.bizim without a null check.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ProfileListBizesAdapter
		extends RecyclerView.Adapter<ProfileListBizesAdapter.ProfileListsBizRowViewHolder> {

	ProfileParser.ProfileList mList;
	Context mContext;
	ProfileActivity profileActivity;
	public ProfileListBizesAdapter(ProfileActivity profileActivity) {
		this.profileActivity = profileActivity;
		this.mContext = profileActivity.getApplicationContext();

	}

	void setList(ProfileParser.ProfileList list){
		this.mList = list;
	}


	@Override
	public ProfileListsBizRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.biz_row_topfav, null);
        view.setBackgroundResource(R.drawable.profile_lists_item_bgnd);
		ProfileListsBizRowViewHolder mViewHolder = new ProfileListsBizRowViewHolder(view);

        // The delete icon is made INVISIBLE, not GONE, so it keeps its space in the row layout.
        view.findViewById(R.id.delete_img).setVisibility(View.INVISIBLE);
		return mViewHolder;
	}

	@Override
	public void onBindViewHolder(ProfileListsBizRowViewHolder viweholder,
	                             final int position) {

		viweholder.bizname.setText(mList.bizim.get(position).bizname);

		viweholder.address.setText(mList.bizim.get(position).address);

		viweholder.bestcat.setText(mList.bizim.get(position).category);

		// Score is a string and is shown only when it is present and parses to a non-zero value.
		// "4.5" shows, while null, "0" or "0.0" hide the field.
		if ((mList.bizim.get(position).score != null)
			&& (Float.valueOf(mList.bizim.get(position).score) !=(0) )) {
			viweholder.rating.setVisibility(View.VISIBLE);
			viweholder.rating.setText(mList.bizim.get(position).score);
		} else {
			viweholder.rating.setVisibility(View.GONE);
		}

		// Clears the recycled row's previous logo before the new one is requested.
		viweholder.bizlogo.setImageResource(android.R.color.transparent);
		int bizImageWH = (int) mContext.getResources()
				.getDimension(R.dimen.rounded_big_image_corner);

		ImageUtils.getInstance(mContext).displayImage(
				mList.bizim.get(position).logo, viweholder.bizlogo,
				bizImageWH);

		viweholder.mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the position captured at bind time to find the business to open.
				String param = "bizid=" + mList.bizim.get(position).bizid;
				AppTools.openBelroDor(profileActivity, param);
			}
		});
	}


	@Override
	public int getItemCount() {

		// Both branches give the list size, so the result is always mList.bizim.size().
		return mList.bizim.size() > 0 ? mList.bizim.size() : 0;
	}

	class ProfileListsBizRowViewHolder extends RecyclerView.ViewHolder {

		View mView;
		ImageView bizlogo;
		TextView bizname;
		TextView bestcat;
		TextView address;
		TextView rating;

		public ProfileListsBizRowViewHolder(View itemView) {
			super(itemView);
			mView = itemView;

			bizlogo = (ImageView) itemView
					.findViewById(R.id.bizlogo);
			rating = (TextView) itemView
					.findViewById(R.id.easy_rating);
			bizname = (TextView) itemView.findViewById(R.id.bizname);
			bestcat = (TextView) itemView
					.findViewById(R.id.bestsubcat);
			address = (TextView) itemView
					.findViewById(R.id.bizaddress);

		}
	}
}
