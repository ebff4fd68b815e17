/*
 * Shows one business from a BizRow as a list row and opens it on request. getView inflates a fresh
 * layout, initView looks up its child views once and stores them in a ViewHolder as the view's
 * tag, and setUpView fills those views from the business. getViewRecycle skips the first two steps
 * and rebinds an existing view. The activity passed to the constructor, not the one passed to
 * getView, is used for resources, images, link handling and starting screens.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BizListRowBiz extends BizListRow {

	public BizRow biz = null;
	/**
	 * Used for resources, image loading and starting the detail screen, with extra behaviour when
	 * it is a BizList_Activity.
	 */
	private Activity act;


    private static final String LOG_TAG = BizListRowBiz.class.getSimpleName();

	public BizListRowBiz(String _rowType,BizRow _biz,Activity _act) {
		super(_rowType);
		biz = _biz;
		act = _act;
	}

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {
        return inflateInitView(inflater,parent,activity,position);
    }

    /**
     * The base view must carry the ViewHolder tag that initView sets, since setUpView reads every
     * child view from that tag.
     */
    public synchronized View getViewRecycle(View baseView, ViewGroup parent, Activity activity, int position)
    {
        setUpView(baseView);
        return baseView;
    }

    private View inflateInitView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position)
    {
        View vi;
        vi = inflater.inflate(R.layout.biz_row_layout_4, parent, false);
		// Initial views
        initView(vi,parent,activity,position);
        setUpView(vi);
        return vi;
    }




    /**
     * Caches the child views of one row so that rebinding does not repeat findViewById calls.
     */
    class ViewHolder
    {
		ImageView logo;

        TextView bizname;
		TextView address;
		TextView distance;
		TextView bestSubcat;
        TextView bizdescription;
		TextView reviewCnt;
		TextView easyRating;
		ImageView directionArrowImageView;
		TextView bizdescriptionLink;


        View addressView;

		TextView propText1;
		ImageView propIcon1;
		TextView propText2;
		ImageView propIcon2;
		TextView propText3;
		ImageView propIcon3;
		/**
		 * initView never assigns propText4 or propIcon4, so they stay null and the null checks
		 * below skip the fourth slot.
		 */
		TextView propText4;
		ImageView propIcon4;
        LinearLayout background;

    }


    private void initView(View v, ViewGroup parent, Activity activity, int position) {
        ViewHolder Vh = new ViewHolder();
        Vh.logo = (ImageView) v.findViewById(R.id.bizlogo);
        Vh.bizname = (TextView) (v.findViewById(R.id.bizname));
        Vh.address = (TextView) (v.findViewById(R.id.bizaddress));
        Vh.distance = (TextView) (v.findViewById(R.id.bizdistance));
        Vh.directionArrowImageView = (ImageView) (v.findViewById(R.id.direction_arrow));
        Vh.bestSubcat = (TextView) (v.findViewById(R.id.bestsubcat));
        Vh.bizdescription = (TextView) v.findViewById(R.id.bizdescription);
        Vh.bizdescriptionLink = (TextView) v.findViewById(R.id.bizdescription_link);
        Vh.reviewCnt = (TextView) (v.findViewById(R.id.review_count));

        Vh.background = (LinearLayout) (v.findViewById(R.id.bizrow_biz));
        Vh.addressView = v.findViewById(R.id.addressview);
        Vh.easyRating = (TextView) (v.findViewById(R.id.easy_rating));
        Vh.propText1 = (TextView) (v.findViewById(R.id.prop_text1));
        Vh.propIcon1 = (ImageView) (v.findViewById(R.id.prop_icon1));
        Vh.propText2 = (TextView) (v.findViewById(R.id.prop_text2));
        Vh.propIcon2 = (ImageView) (v.findViewById(R.id.prop_icon2));
        Vh.propText3 = (TextView) (v.findViewById(R.id.prop_text3));
        Vh.propIcon3 = (ImageView) (v.findViewById(R.id.prop_icon3));

        v.setTag(Vh);
    }

    private void setUpView(View v)
    {
        ViewHolder Vh = (ViewHolder)v.getTag();

        ImageView logo = Vh.logo;
        TextView bizname = Vh.bizname;
        TextView address = Vh.address;
        TextView distance = Vh.distance;
        ImageView directionArrowImageView = Vh.directionArrowImageView ;
        TextView bestSubcat = Vh.bestSubcat;
        TextView bizdescription = Vh.bizdescription;
        TextView bizdescriptionLink = Vh.bizdescriptionLink;
        LinearLayout background = Vh.background;
        TextView reviewCnt = Vh.reviewCnt;
        View addressView = Vh.addressView;
        TextView easyRating = Vh.easyRating;
        TextView propText1 = Vh.propText1;
        ImageView propIcon1 = Vh.propIcon1;
        TextView propText2 = Vh.propText2;
        ImageView propIcon2 = Vh.propIcon2;
        TextView propText3 = Vh.propText3;
        ImageView propIcon3 = Vh.propIcon3;
        TextView propText4 = Vh.propText4;
        ImageView propIcon4 = Vh.propIcon4;

        // set icon
        logo.setImageDrawable(null);
        // The logo is cleared first so a recycled row shows nothing until the new image loads; a
        // null or empty logo leaves it empty.
        if (biz.getLogo() != null
                && !biz.getLogo().equalsIgnoreCase("")) {
            // The logo URL is kept as the image view's tag.
            logo.setTag(biz.getLogo());


            // The logo background must be a GradientDrawable; it is recoloured only when the
            // business supplies a colour.
            if (biz.getbgcolor() != null) {
                int color = AppTools.ParseColorToInt(biz.getbgcolor());
                ((GradientDrawable) logo.getBackground()).setColor(color);
            }


            // Dimension in pixels, truncated to int, used as the corner radius for the loaded
            // image.
            int logoCornerRadius = (int) act.getResources().getDimension(R.dimen.rounded_big_image_corner);

            ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getLogo(), logo, logoCornerRadius);


        }

        bizname.setText(biz.getLabel());
        // address
        addressView.setVisibility(View.GONE);
        // The address row is shown only for a non-empty address, though the address text is set
        // either way.
        if (biz.getAddress() != null && biz.getAddress().length() > 0) {
            addressView.setVisibility(View.VISIBLE);
        }



        address.setText(biz.getAddress());
        // The shared EasyLocationManager builds the distance text from the business coordinates.
        distance.setText(EasyLocationManager.getInstance(). getDistanceFromPointStr(act.getApplicationContext(), biz.getLatFloat(),biz.getLngFloat()));

        bestSubcat.setText(biz.getBestSubCat());


        easyRating.setText(biz.getBizRating());
        // INVISIBLE rather than GONE keeps the rating's space in the layout when it has no text.
        easyRating.setVisibility(View.VISIBLE);
        if (easyRating.getText().length() == 0) {
            easyRating.setVisibility(View.INVISIBLE);
        }

        // All prop slots are blanked first, so a business with two props on a recycled row fills
        // slots 1 and 2 and leaves slot 3 empty instead of showing an older value.
        if (Vh.propText1 != null) {
            Vh.propText1.setText("");
            Vh.propIcon1.setImageResource(android.R.color.transparent);
        }
        if (Vh.propText2 != null) {
            Vh.propText2.setText("");
            Vh.propIcon2.setImageResource(android.R.color.transparent);
        }
        if (Vh.propText3 != null) {
            Vh.propText3.setText("");
            Vh.propIcon3.setImageResource(android.R.color.transparent);
        }
        if (Vh.propText4 != null) {
            Vh.propText4.setText("");
            Vh.propIcon4.setImageResource(android.R.color.transparent);
        }

        // Only the first four props have slots, the fourth only where the layout has one. Any
        // beyond index 3 are ignored.
        for (int i = 0; i < biz.getProps().size(); i++) {
            switch (i) {
                case 0:
                    propText1.setText(biz.getProps().get(i).getText());
                    ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getProps().get(i).getIcon(), propIcon1);
                    break;
                case 1:
                    propText2.setText(biz.getProps().get(i).getText());
                    ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getProps().get(i).getIcon(), propIcon2);
                    break;
                case 2:
                    propText3.setText(biz.getProps().get(i).getText());
                    ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getProps().get(i).getIcon(), propIcon3);
                    break;
                case 3:
                    if (propText4 == null) break;
                    propText4.setText(biz.getProps().get(i).getText());
                    ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getProps().get(i).getIcon(), propIcon4);
                    break;
            }
        }

        // A null description counts as empty for the length check below.
        final String description = (biz.getDescription()!=null) ? biz.getDescription() : "";

        final String descLink = biz.getSimilarLink();

        bizdescription.setVisibility(View.GONE);
        bizdescriptionLink.setVisibility(View.GONE);

        // With a similar link, the description goes in the link view, whose click opens that link
        // as a business list only when the activity is a BizList_Activity. Without a link, a
        // non-empty description shows as plain text; otherwise both views stay hidden.
        if (descLink != null && descLink.length() > 0) {
            bizdescriptionLink.setText(description);
            bizdescriptionLink.setVisibility(View.VISIBLE);
            bizdescriptionLink.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // clickable similar link:
                    if (act instanceof BizList_Activity)
                        AppTools.openBizlist((BizList_Activity) act,  descLink);
                }
            });

        }
        else if ( description.length() > 0) {
            bizdescription.setText(description);
            bizdescription.setVisibility(View.VISIBLE);
        }

        reviewCnt.setVisibility(View.GONE);
        // The review count is shown only when its string is non-empty.
        if (biz.getNumOfReviewsString() != null && biz.getNumOfReviewsString().length() > 0) {
            reviewCnt.setVisibility(View.VISIBLE);
            reviewCnt.setText(biz.getNumOfReviewsString());
        }
    }

	/**
	 * Opens the business detail screen for this business id with request code 0. The transition
	 * animation plays only when hosted in a BizList_Activity.
	 */
	public void openBelroDor() {
		String bizId = biz.getId();
		Bundle b = new Bundle();
		b.putString("url", AppTools.BIZ_ID_URL_PARAM + bizId);

        Intent myIntent = new Intent(act, BelroDorActivity.class);
		myIntent.putExtras(b);
		act.startActivityForResult(myIntent, 0);
		if (act instanceof BizList_Activity)
			AppTools.StartAnim((BizList_Activity) act);
	}

    /**
     * Passes the business link to AppTools.clickLink with the "belrodor" label, whereas
     * openBelroDor builds its URL from the id.
     */
    public void onClick(Root_FragmentActivity activity)
	{
        AppTools.clickLink(activity,biz.link,"belrodor");
    }




}
