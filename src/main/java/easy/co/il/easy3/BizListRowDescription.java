/*
 * Shows a description row with optional site link text. The view is built in the constructor and
 * the same instance is returned by every getView call; getView builds it again only if rowView is
 * null.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BizListRowDescription extends BizListRow
{

    String text;
    String site;
    String link;

    View rowView;

    public BizListRowDescription(String text, String site, String link, LayoutInflater inflater )
    {
        super("");
        this.text = text;
        this.site = site;
        this.link = link;
        init( inflater );
    }


    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent,  Activity act, int position )
    {

        if (rowView == null )
        {
            init( inflater );
        }


        return rowView;
    }

    private void init( LayoutInflater inflater )
    {

        // With a null root the attach flag has no effect, so the inflated layout root itself is
        // returned and kept.
        rowView = inflater.inflate(R.layout.biz_row_description, null, true);

        TextView tvText = (TextView) rowView.findViewById(R.id.text);
        tvText.setText(text);

        // The link label is filled only for a non-null, non-empty site. It becomes an HTML anchor,
        // with link as the href and site as the visible text, and LinkMovementMethod makes it
        // respond to taps.
        if ( site!=null && !site.equalsIgnoreCase(""))
        {
            TextView tv = (TextView) rowView.findViewById(R.id.site_label);
            tv.setText(Html.fromHtml("<a href=\"" + link + "\">" + site + "</a>"));
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
