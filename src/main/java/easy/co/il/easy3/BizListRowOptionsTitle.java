/*
 * Builds a list header row that shows the given label with a fixed suffix. Its helpers read the
 * favorite flag of the hosting BizList_Activity's BizList, show or flip it on an icon, and pass
 * the category URL with the flag to AppTools.launchAddToFave. That call is made only when a
 * current category URL exists.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

@Deprecated
public class BizListRowOptionsTitle extends BizListRow {

    public String headerLabel = null;
    public BizListRowOptionsTitle(String s) {
        // The base row gets an empty string, and the label is kept in headerLabel instead.
        super("");
        headerLabel = s;
    }

    @Override
    public synchronized View getView(LayoutInflater inflater,
                              ViewGroup parent, Activity act, final int myPos) {
        View rowView = inflater.inflate(R.layout.bizlist_options_title,
                parent, false);
        final String txt = headerLabel;
        final TextView headLabelTv = (TextView) rowView.findViewById(R.id.title);
        headLabelTv.setText(headerLabel + " - אפשרויות");

        View v = (View) rowView.findViewById(R.id.icon_ll);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (act instanceof BizList_Activity) {
                }
            }
        });


        return rowView;
    }

    @Deprecated
    private void setFavImage(ImageView iv, Activity act) {
        if (act instanceof BizList_Activity) {
            BizList_Activity blAct = (BizList_Activity)act;
            // The flag is compared case-insensitively with AppTools.IsFavoriteTrue, and any other
            // value shows the plain favorites icon.
            if (blAct.getBizList().getIsFavorite().equalsIgnoreCase(AppTools.IsFavoriteTrue)) {
                iv.setImageResource(R.drawable.bizpagefavyellow80);
            }
            else {
                iv.setImageResource(R.drawable.favorites80);
            }

        }
    }

    @Deprecated
    public void addCatToFav(BizList_Activity act)
    {
        // All params will be entered according to the current state in bizList
        BizList bl = act.getBizList();

        // The flag is passed as it is now, with no toggle first.
        String isFavCurrent = bl.getIsFavorite();
        String currCatUrt = bl.getCurrentCatUrl();
        if (currCatUrt!=null)
            AppTools.launchAddToFave(currCatUrt,isFavCurrent,act);
    }

    @Deprecated
    private void swapFavStatus(BizList_Activity act, ImageView iv) {
        BizList bl = act.getBizList();
        // isFavCurrent is read before the toggle below, so launchAddToFave gets the old flag while
        // the BizList and icon show the new one. For example, a true flag becomes false here, but
        // the call still receives true.
        String isFavCurrent = bl.getIsFavorite();
        String currCatUrl = bl.getCurrentCatUrl();

        if (bl.getIsFavorite().equalsIgnoreCase(AppTools.IsFavoriteTrue)) {
            bl.setIsFavorite(AppTools.IsFavoriteFalse);
            iv.setImageResource(R.drawable.favorites80);
        }
        else {
            bl.setIsFavorite(AppTools.IsFavoriteTrue);
            iv.setImageResource(R.drawable.bizpagefavyellow80);
        }
        // With no current category URL, the flag and icon still flip but nothing is launched.
        if (currCatUrl!=null)
            AppTools.launchAddToFave(currCatUrl,isFavCurrent,act);

    }

}
