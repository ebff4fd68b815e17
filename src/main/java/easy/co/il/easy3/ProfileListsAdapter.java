/*
 * Shows the user's business lists from jsonRoot.lists, one row per list with its name, business
 * count, a badge for the TOP5 type and up to five business logos. Tapping a row passes its
 * position to the fragment's openList. The list reference is taken once in the constructor. If the
 * parser, root or lists are null at that point, it stays null and getItemCount reports 0.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProfileListsAdapter extends
        RecyclerView.Adapter<ProfileListsAdapter.ProfileListsRowViewHolder> {
    Context mContext;
    /**
     * Same list object as jsonRoot.lists, not a copy, taken only when the whole chain is non-null.
     */
    ArrayList<ProfileParser.ProfileList> mLists;
    ProfileActivity profileActivity;
    ProfileSectionFragment profileSectionFragment;

    public ProfileListsAdapter(ProfileActivity profileActivity, ProfileSectionFragment profileSectionFragment) {
        this.profileActivity = profileActivity;
        this.mContext = profileActivity.getApplicationContext();
        this.profileSectionFragment = profileSectionFragment;

        if (this.profileActivity.profileParser != null
                && this.profileActivity.profileParser.jsonRoot != null
                && this.profileActivity.profileParser.jsonRoot.lists != null) {
            mLists = this.profileActivity.profileParser.jsonRoot.lists;
        }
    }


    @Override
    public ProfileListsRowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.profile_lists_item, null);
        ProfileListsRowViewHolder mViewHolder = new ProfileListsRowViewHolder(view);

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ProfileListsRowViewHolder viweholder,
                                 final int position) {

        viweholder.listname.setText(mLists.get(position).name);
        // Any count other than one gives "N " + businesses, for example "0 businesses" or
        // "3 businesses". Only 1 uses the one_business string.
        String count1 = mContext.getString(R.string.one_business);
        String countn = mLists.get(position).bizim.size() != 1
                ? (mLists.get(position).bizim.size() + " " + mContext.getString(R.string.businesses)) : count1;


        viweholder.counter.setText(countn);
        // The null check comes before equalsIgnoreCase, and only a type matching AppTools.TOP5
        // shows the badge.
        if ((mLists.get(position).type != null)
                && mLists.get(position).type.equalsIgnoreCase(AppTools.TOP5)) {
            viweholder.listlogo
                    .setImageResource(R.drawable.i_top_5);
            viweholder.listlogo.setVisibility(View.VISIBLE);
        } else {
            viweholder.listlogo.setVisibility(View.GONE);
        }

        int bizImageWH = (int) mContext.getResources().getDimension(R.dimen.rounded_big_image_corner);
        // All five logo slots are hidden first so a recycled row with fewer businesses shows no
        // stale logos. INVISIBLE keeps their spacing.
        viweholder.img1.setVisibility(View.INVISIBLE);
        viweholder.img2.setVisibility(View.INVISIBLE);
        viweholder.img3.setVisibility(View.INVISIBLE);
        viweholder.img4.setVisibility(View.INVISIBLE);
        viweholder.img5.setVisibility(View.INVISIBLE);

        // show the logos of the first five businesses
        for (int i =0 ; i< mLists.get(position).bizim.size() ; i++){
            switch (i){
                case 0:
                    ImageUtils.getInstance(mContext).displayImage(
					mLists.get(position).bizim.get(i).logo, viweholder.img1, bizImageWH);
                    viweholder.img1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ImageUtils.getInstance(mContext).displayImage(
            mLists.get(position).bizim.get(i).logo, viweholder.img2, bizImageWH);
                    viweholder.img2.setVisibility(View.VISIBLE);
            break;
                case 2:
                    ImageUtils.getInstance(mContext).displayImage(
                            mLists.get(position).bizim.get(i).logo, viweholder.img3, bizImageWH);
                    viweholder.img3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ImageUtils.getInstance(mContext).displayImage(
                            mLists.get(position).bizim.get(i).logo, viweholder.img4, bizImageWH);
                    viweholder.img4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    ImageUtils.getInstance(mContext).displayImage(
                            mLists.get(position).bizim.get(i).logo, viweholder.img5, bizImageWH);
                    viweholder.img5.setVisibility(View.VISIBLE);
                    break;
            }
        }


        viweholder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which is the index into mLists.
                profileSectionFragment.openList(position);

            }
        });
    }


    @Override
    public int getItemCount() {

        return mLists != null ? mLists.size() : 0;
    }

    /**
     * Finds the name, counter, badge and five logo views once when the holder is built.
     */
    class ProfileListsRowViewHolder extends RecyclerView.ViewHolder {

        View mView;
        ImageView listlogo;
        TextView listname;
        TextView counter;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        ImageView img4;
        ImageView img5;

        public ProfileListsRowViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            listlogo = (ImageView) itemView
                    .findViewById(R.id.list_logo);
            listname = (TextView) itemView.findViewById(R.id.listname);
            counter = (TextView) itemView
                    .findViewById(R.id.counter);

            img1 = (ImageView) itemView
                    .findViewById(R.id.img1);

            img2 = (ImageView) itemView
                    .findViewById(R.id.img2);
            img3 = (ImageView) itemView
                    .findViewById(R.id.img3);
            img4 = (ImageView) itemView
                    .findViewById(R.id.img4);
            img5 = (ImageView) itemView
                    .findViewById(R.id.img5);

        }
    }
}
