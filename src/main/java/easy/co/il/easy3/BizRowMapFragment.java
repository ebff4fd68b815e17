/*
 * Builds the view for one business row taken from the hosting BizList_Activity, at the index
 * passed in the fragment arguments under BIZ_INDEX. onCreateView inflates biz_row_layout_4 and
 * hides its top strip, promo text and ad. It then fills in the name, logo, address, a bulleted
 * place/subcategory/price line, an event date block, up to two action buttons, the ranking, open
 * hours, rating and up to three property icons. setDistAndPromoLayout places the distance, and for
 * promoted rows a promotion badge, at the top end of the row. Tapping the row opens the business
 * link through AppTools.clickLink, and tapping an action button goes through actionClick, which
 * dispatches on the action's rowType.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class BizRowMapFragment extends Fragment {
    private static final String LOG_TAG = BizRowMapFragment.class.getSimpleName();
    /**
     * Arguments key that holds the row index. Bundle.getInt returns 0 when the key is absent, so a
     * fragment created without it shows the first row.
     */
    public static final String BIZ_INDEX="biz_index";
    /**
     * Index into the activity's biz rows, read again from the arguments at the start of every
     * onCreateView.
     */
    int bizIdx;
    /**
     * Id of the row bound by the last onCreateView. It stays null when the list was not ready and
     * the method returned early.
     */
    String bizid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v;
        Bundle args = getArguments();
        // getArguments must not be null here, so the fragment has to be given a Bundle through
        // setArguments before it is shown.
        bizIdx = args.getInt(BIZ_INDEX);

        // The host must be a BizList_Activity or this cast throws ClassCastException. A null
        // activity passes the cast and is checked further down.
        final easy.co.il.easy3.BizList_Activity blact=   (easy.co.il.easy3.BizList_Activity) getActivity();
        v = inflater.inflate(R.layout.biz_row_layout_4, container, false);
        v.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.transparent));
        // The top strip and the promo text of the inflated layout are not used in this view.
        v.findViewById(R.id.promo_text_layout).setVisibility(View.GONE);
        v.findViewById(R.id.bizrow_top).setVisibility(View.GONE);

        final LinearLayout bizrow_details=(LinearLayout)v.findViewById(R.id.bizrow_details);
        TextView bizName=(TextView) v.findViewById(R.id.bizname);
        ImageView bizLogo=(ImageView) v.findViewById(R.id.bizlogo);
        TextView bizAddress=(TextView) v.findViewById(R.id.bizaddress);
        TextView bizDistance=(TextView) v.findViewById(R.id.bizdistance);
        TextView bizSubCat=(TextView) v.findViewById(R.id.bestsubcat);
        RelativeLayout two_rows=(RelativeLayout)v.findViewById(R.id.snippet);
        TextView easy_rating=(TextView) v.findViewById(R.id.easy_rating);
        TextView address2=(TextView) v.findViewById(R.id.address2);
        View date_v= v.findViewById(R.id.date);
        TextView month=(TextView) v.findViewById(R.id.month);
        TextView month_day=(TextView) v.findViewById(R.id.month_day);
        TextView price=(TextView) v.findViewById(R.id.price);
        TextView day_of_week=(TextView) v.findViewById(R.id.day_of_week);
        TextView time=(TextView) v.findViewById(R.id.time);
        TextView propText1=(TextView) v.findViewById(R.id.prop_text1);
        ImageView propIcon1=(ImageView) v.findViewById(R.id.prop_icon1);
        TextView propText2=(TextView) v.findViewById(R.id.prop_text2);
        ImageView propIcon2=(ImageView) v.findViewById(R.id.prop_icon2);
        TextView propText3=(TextView) v.findViewById(R.id.prop_text3);
        ImageView propIcon3=(ImageView) v.findViewById(R.id.prop_icon3);
        TextView rnkngTxt=(TextView) v.findViewById(R.id.ranking_txt);
        ImageView rnkngImg=(ImageView) v.findViewById(R.id.ranking_img);
        TextView oph_txt=(TextView) v.findViewById(R.id.openhours_txt);
        ImageView oph_icon=(ImageView) v.findViewById(R.id.openhours_icon);
        View bizradAd=v.findViewById(R.id.ad);
        TextView bizradAdTtl=(TextView) v.findViewById(R.id.promo_text);
        View actionsLayout=v.findViewById(R.id.actions_layout);
        TextView action1=(TextView)actionsLayout.findViewById(R.id.action1);
        TextView action2=(TextView)actionsLayout.findViewById(R.id.action2);
        View actionsEventLayout=v.findViewById(R.id.actions_event);
        TextView action1Event=(TextView)actionsEventLayout.findViewById(R.id.action1_event);
        TextView action2Event=(TextView)actionsEventLayout.findViewById(R.id.action2_event);
        View ratingLayout=v.findViewById(R.id.rating_and_props);
        LinearLayout promoTextLayout=(LinearLayout)v.findViewById(R.id.promo_text_layout);

        // If the activity or its list is not loaded yet, the inflated but unfilled row is
        // returned. Past this point bizIdx must be a valid index into getBizRows(), otherwise get
        // throws IndexOutOfBoundsException.
        if(blact==null || blact.getBizList()==null || blact.getBizList().getBizRows()==null)
            return v;
        final BizRow biz= blact.getBizList().getBizRows().get(bizIdx);

        bizName.setText(biz.getLabel());
        bizName.setMaxLines(1);


        // Clears any image first; ImageUtils then loads the logo with rounded corners.
        bizLogo.setImageResource(android.R.color.transparent);

        // The corner dimension is resolved to pixels and truncated to an int, so for example 12.75
        // becomes 12.
        int cornersRadius =
                (int) (blact.getResources().getDimension(R.dimen.rounded_big_image_corner));
        ImageUtils.getInstance(blact.getApplicationContext()).displayImage(biz.getLogo(), bizLogo,cornersRadius);

        // Adds the distance and promotion overlay before the text fields are filled. It depends on
        // bizrow_details already being inflated.
        setDistAndPromoLayout(v,biz);

        // An event address, when set, replaces the business address.
        bizAddress.setText( (biz.eventaddress!=null)?biz.eventaddress : biz.getAddress());
        bizSubCat.setText(biz.getBestSubCat());

        // The subcategory set just above is replaced at the end by this snippet, which gains
        // bullets. With a subcategory of Music and both place and price set, the result is space,
        // bullet, space, Music, space, bullet, space. With neither set it is just Music.
        String snippet=biz.getBestSubCat();

        if(biz.place!=null) {
            address2.setVisibility(View.VISIBLE);
            address2.setText(biz.place);
            snippet=" " + getActivity().getString(R.string.bullet) + " "+snippet;
        }
        else {
            // Hidden views are also emptied so no text from an earlier binding stays in them.
            address2.setVisibility(View.GONE);
            address2.setText("");
        }

        if(biz.price!=null) {
            price.setVisibility(View.VISIBLE);
            price.setText(biz.price);
            snippet=snippet+" " + getActivity().getString(R.string.bullet) + " ";
        }
        else {
            price.setVisibility(View.GONE);
            price.setText("");
        }
        bizSubCat.setText(snippet);

        // Events show the date block with day and month, and time and day of week each appear only
        // when non-null. Other rows hide the whole block and empty its four texts.
        if(biz.isEvent()) {
            date_v.setVisibility(View.VISIBLE);
            month_day.setText(biz.day);
            month.setText(biz.month);
            if(biz.time!=null) {
                time.setVisibility(View.VISIBLE);
                time.setText(biz.time);
            }
            else {
                time.setVisibility(View.GONE);
                time.setText("");
            }
            if(biz.dayofweek!=null) {
                day_of_week.setVisibility(View.VISIBLE);
                day_of_week.setText(biz.dayofweek);
            }
            else {
                day_of_week.setVisibility(View.GONE);
                day_of_week.setText("");
            }
        }
        else {
            date_v.setVisibility(View.GONE);
            month_day.setText("");
            month.setText("");
            time.setText("");
            day_of_week.setText("");

        }


        // action buttons for non-event rows
        if(biz.actions!=null && biz.actions.size()>0 && !biz.isEvent()) {
            action1.setText(biz.actions.get(0).title);
            String firstActionLinkType=biz.actions.get(0).rowType;

            action1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the index is captured; actionClick looks the action up in biz.actions
                    // when the button is tapped.
                    actionClick(biz,0);
                }
            });
            if(biz.actions.size()>1) {
                action2.setText(biz.actions.get(1).title);
                action2.setVisibility(View.VISIBLE);
                action2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionClick(biz,1);
                    }
                });
            }
            else {
                action2.setVisibility(View.GONE);
            }
            actionsLayout.setVisibility(View.VISIBLE);
        }
        else {
            actionsLayout.setVisibility(View.GONE);
        }


        // action buttons for event rows
        if(biz.actions!=null && biz.actions.size()>0 && biz.isEvent()) {
            Trace.d(LOG_TAG,"actionsEvent VISIBLE bizname:"+biz.getLabel()+", title0:"+biz.actions.get(0).title);
            action1Event.setText(biz.actions.get(0).title);

            action1Event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionClick(biz,0);
                }
            });
            if(biz.actions.size()>1) {
                Trace.d(LOG_TAG,"actionsEvent VISIBLE bizname:"+biz.getLabel()+", title1:"+biz.actions.get(1).title);
                action2Event.setText(biz.actions.get(1).title);
                action2Event.setVisibility(View.VISIBLE);
                action2Event.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionClick(biz,1);
                    }
                });
            }
            else {
                action2Event.setVisibility(View.GONE);
            }
            actionsEventLayout.setVisibility(View.VISIBLE);
        }
        else {
            Trace.d(LOG_TAG,"actionsEvent GONE bizname:"+biz.getLabel());
            actionsEventLayout.setVisibility(View.GONE);
        }



        // A missing ranking hides the icon with INVISIBLE, which keeps its space. Missing open
        // hours below use GONE, which frees it.
        if(biz.getrankingtxt()==null) {
            rnkngTxt.setText("");
            rnkngImg.setVisibility(View.INVISIBLE);
        }
        else {
            rnkngTxt.setText(biz.getrankingtxt());
            rnkngImg.setVisibility(View.VISIBLE);
        }
        if(biz.getOpenHours()==null) {
            oph_icon.setVisibility(View.GONE);
            oph_txt.setVisibility(View.GONE);
            oph_txt.setText("");
        }
        else {
            oph_icon.setVisibility(View.VISIBLE);
            oph_txt.setVisibility(View.VISIBLE);
            oph_txt.setText(biz.getOpenHours());
        }

        // The rating is shown only when it is non-null and non-empty.
        if(biz.getBizRating()!=null && biz.getBizRating().length()>0) {
            easy_rating.setText(biz.getBizRating());
            easy_rating.setVisibility(View.VISIBLE);
        }
        else {
            easy_rating.setVisibility(View.GONE);
        }

        //reset props text to avoid ghost words
        if(propText1!=null) {
            propText1.setText("");
            propIcon1.setImageResource(android.R.color.transparent);
        }
        if(propText2!=null) {
            propText2.setText("");
            propIcon2.setImageResource(android.R.color.transparent);
        }
        if(propText3!=null) {
            propText3.setText("");
            propIcon3.setImageResource(android.R.color.transparent);
        }
        // Only the first three props are displayed, each in its fixed slot, and later ones pass
        // through the loop without matching a branch. Slots beyond the list's size keep the blank
        // text and icon set above.
        int i=0;
        if(biz.getProps()!=null)
            for(i=0;i<biz.getProps().size();i++) {
                if(i==0) {
                    ImageUtils.getInstance(blact.getApplicationContext()).
                            displayImage(biz.getProps().get(i).getIcon(),propIcon1);
                    propText1.setText(biz.getProps().get(i).getText());
                }
                else if(i==1) {
                    ImageUtils.getInstance(blact.getApplicationContext()).
                            displayImage(biz.getProps().get(i).getIcon(),propIcon2);
                    propText2.setText(biz.getProps().get(i).getText());
                }
                else if(i==2) {
                    ImageUtils.getInstance(blact.getApplicationContext()).
                            displayImage(biz.getProps().get(i).getIcon(),propIcon3);
                    propText3.setText(biz.getProps().get(i).getText());
                    // On screens at or below high density (240 dpi), a third prop caps the second
                    // and third texts at 80 dp and 30 dp, converted to pixels by AppTools.DpToPix.
                    if(blact.getResources().getDisplayMetrics().densityDpi<=DisplayMetrics.DENSITY_HIGH){
                        propText2.setMaxWidth(AppTools.DpToPix(blact.getResources(),80));
                        propText3.setMaxWidth(AppTools.DpToPix(blact.getResources(),30));
                    }
                }
            }

        // The ad view and the promo text are hidden whatever the row's data.
        bizradAd.setVisibility(View.GONE);

        promoTextLayout.setVisibility(View.GONE);

        bizid= biz.getId();

        // Tapping the row opens its easy URL. The caller label is bizpagepromoted for promoted
        // rows and belrodor for all others.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String callFrom=(biz.getIsPromoted())? "bizpagepromoted" : "belrodor";
                AppTools.clickLink(blact,biz.getEasyUrl(),callFrom);
            }
        });
        return v;
    }

    /**
     * Routes an action tap by the action's rowType: pros, belrodor, bizlist or external. An unknown
     * type does nothing. ActionIdx must be a valid index into b.actions. A null rowType throws
     * NullPointerException from the string switch.
     */
    void actionClick(BizRow b, int ActionIdx) {
        // The rowType string is first mapped to a code, and the code then picks the navigation
        // call. An unmatched type leaves -1 and falls to the empty default.
        String firstActionLinkType=b.actions.get(ActionIdx).rowType;
        int linkTypeINT=-1;

        switch(firstActionLinkType) {
            case "pros":
                linkTypeINT=0;
                break;
            case "belrodor":
                linkTypeINT=1;
                break;
            case "bizlist":
                linkTypeINT=2;
                break;
            case "external":
                linkTypeINT=3;
                break;
            default:
                break;
        }
        // link according to the action type
        switch(linkTypeINT) {
            case 0:
                // pros: passes the business id, the action link, its yetzia value and the promoted
                // flag.
                AppTools.quickService(getActivity(),b.getId(),b.actions.get(ActionIdx).link,b.actions.get(ActionIdx).yetzia,b.getIsPromoted());
                break;
            case 1:
                AppTools.openBelroDor(getActivity(),b.actions.get(ActionIdx).link);
                break;
            case 2:
                AppTools.openBizlist(getActivity(),b.actions.get(ActionIdx).link);
                break;
            case 3:
                // external: openinbrowser picks between the two AppTools navigation calls. Both
                // receive the link, the rowType (always external here), and the business id and
                // label.
                if(b.actions.get(ActionIdx).openinbrowser) {
                    AppTools.navigateUrlExternalBrowser(getActivity(), b.actions.get(ActionIdx).link, b.actions.get(ActionIdx).rowType, b.getId(), b.getLabel());
                } else {
                    AppTools.navigateUrlBrowser(getActivity(), b.actions.get(ActionIdx).link, b.actions.get(ActionIdx).rowType, b.getId(), b.getLabel());
                }

                break;
            default:
        }
    }

    /**
     * Creates a RelativeLayout aligned to the top end of the first child of bizrow_details, with 8
     * dp top and end margins. It holds a centered vertical column: the distance label, then the
     * promotion badge for promoted rows. That first child must be a RelativeLayout or the cast
     * below throws ClassCastException.
     */
    private void setDistAndPromoLayout(View v, BizRow biz){
        // Both labels are created on every call, but the promotion label is added only for
        // promoted rows.
        TextView promoLabel=new TextView(getActivity().getApplicationContext());
        TextView distanceLabel=new TextView(getActivity().getApplicationContext());
        LinearLayout bizname_row_layout = (LinearLayout) v.findViewById(R.id.bizname_row_layout);
        // Reserves 45 dp on the end side of the name row, the side where the overlay is pinned.
        bizname_row_layout.setPaddingRelative(0,0,AppTools.DpToPix(getResources(),45),0);

        RelativeLayout distanceDetailsLayout=new RelativeLayout(getContext());
        RelativeLayout.LayoutParams distanceDetailsParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT);
        distanceDetailsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        distanceDetailsParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        distanceDetailsParams.setMargins(0,AppTools.DpToPix(getResources(),8),0,0);
        distanceDetailsParams.setMarginEnd(AppTools.DpToPix(getResources(),8));
        distanceDetailsLayout.setLayoutParams(distanceDetailsParams);

        LinearLayout distanceLayout=new LinearLayout(getContext());
        LinearLayout.LayoutParams linearLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        distanceLayout.setLayoutParams(linearLayoutParams);
        distanceLayout.setGravity(Gravity.CENTER);
        distanceLayout.setOrientation(LinearLayout.VERTICAL);

        // The distance is a single line of 13 sp grey text, cut with an ellipsis at the end when
        // too long, with 4 dp of padding below it.
        LinearLayout.LayoutParams wrapParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
        distanceLabel.setLayoutParams(wrapParams);
        distanceLabel.setText(biz.getDistance());
        distanceLabel.setTextSize(13);
        distanceLabel.setTextColor(ContextCompat.getColor(getActivity().getApplicationContext(),R.color.grey_text));
        distanceLabel.setPadding(0,0,0,AppTools.DpToPix(getResources(),4));
        distanceLabel.setGravity(Gravity.CENTER);
        distanceLabel.setEllipsize(TextUtils.TruncateAt.END);
        distanceLabel.setMaxLines(1);
        distanceLayout.addView(distanceLabel);

        if(biz.getIsPromoted()) {
            promoLabel.setText(getString(R.string.promotion));
            promoLabel.setTextSize(10);
            promoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            // The badge is 10 sp white text on the rounded ad background, with 3 dp of padding on
            // every side.
            promoLabel.setBackgroundResource(R.drawable.rounded_corners_bizlist_ad);
            promoLabel.setPadding(AppTools.DpToPix(getResources(),3),AppTools.DpToPix(getResources(),3),AppTools.DpToPix(getResources(),3),AppTools.DpToPix(getResources(),3));
            promoLabel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            distanceLayout.addView(promoLabel);
        }
        distanceDetailsLayout.addView(distanceLayout);
        LinearLayout bizrow_details=(LinearLayout)v.findViewById(R.id.bizrow_details);
        RelativeLayout item = (RelativeLayout) bizrow_details.getChildAt(0);
        item.addView(distanceDetailsLayout);
    }
}
