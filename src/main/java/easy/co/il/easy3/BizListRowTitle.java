/*
 * Shows a header row with a title whose text size shrinks as the title gets longer, plus an
 * optional subtitle. The size is computed once in the constructor, so a later change to
 * headerLabel keeps the old size. getView inflates a new view on each call.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BizListRowTitle extends BizListRow
{

    /**
     * A null label makes getView return the bare layout without setting any text.
     */
    public  String headerLabel = null;
    private String subtitle;
    float textSize;

    private static int TITLE_BASE_TEXT_SIZE_DP = 44;

    public BizListRowTitle(String rowType, String title, String subtitle, Resources resources)
    {
        super(rowType);
        this.headerLabel = title;
        this.subtitle = subtitle;

        textSize = getTextSize(resources);
    }

    /**
     * The thresholds are checked in rising order, so the last one passed wins. A title of up to 10
     * characters gets 44 dp; 16 characters gets 44 × 0.7 = 30.8 dp; 30 characters gets 22 dp.
     */
    private float getTextSize(Resources resources)
    {
        float textSize =  0;
        if ( headerLabel == null) return textSize;

        textSize = TITLE_BASE_TEXT_SIZE_DP;
        if ( headerLabel.length()>10)
        {
            textSize = TITLE_BASE_TEXT_SIZE_DP*0.8f;
        }
        if ( headerLabel.length()>14)
        {
            textSize = TITLE_BASE_TEXT_SIZE_DP*0.7f;
        }
        if ( headerLabel.length()>20)
        {
            textSize = TITLE_BASE_TEXT_SIZE_DP*0.6f;
        }
        if ( headerLabel.length()>28)
        {
            textSize = TITLE_BASE_TEXT_SIZE_DP*0.5f;
        }

        return textSize;
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent,  Activity act, int position)
    {
        View view = inflater.inflate(R.layout.cat_title2, null, true);
        if ( headerLabel == null) return view;

        TextView demoheader_title = (TextView)view.findViewById(R.id.demoheader_title);
        // The stored size is applied in dip units, matching the dp base used in getTextSize.
        demoheader_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);

        String title = headerLabel;
        // Titles longer than 40 characters are cut to their first 40 plus "...", so a 45-character
        // title shows 43 characters. Its size still comes from the full length, which gives 22 dp.
        if ( headerLabel.length()>40) title = headerLabel.substring(0,40)+"...";
        demoheader_title.setText(title);

        TextView subtitle_title = (TextView)view.findViewById(R.id.title_counter);
        if ( subtitle !=null )
        {
            // The subtitle is prefixed with the Unicode right-to-left mark, so its text direction
            // resolves as right-to-left.
            subtitle_title.setText("\u200f"+subtitle);
        }
        else
        {
            // Set to an empty string rather than leaving whatever text the layout defines.
            subtitle_title.setText("");
        }

        return view;
    }
}
