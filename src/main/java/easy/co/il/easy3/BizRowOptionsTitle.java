/*
 * Header row for a business list that shows up to four popular category shortcuts, plus an options
 * label whose text depends on whether the shortcuts are visible. getView inflates a fresh view on
 * each call, fills text0 to text3 from popularCatRows, and applies the showPopularOptions flag.
 * hidePopularOptions and showPopularOptions only change the flag, so the change appears the next
 * time the list asks for this row's view. Tapping a shortcut opens its URL through AppTools and
 * logs an Analytics event.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;

public class BizRowOptionsTitle extends BizListRow{

    static String OPTIONS_TEXT_SHORT = "עוד";
    static String OPTIONS_TEXT_LONG = "עוד אפשרויות";

    View rowView;
    View popularOptionView;
    TextView optionsText;

    /**
     * Starts true, so shortcuts show by default whenever any popular rows exist.
     */
    boolean showPopularOptions = true;

    LinkedList<CatRow> popularCatRows;

    Root_FragmentActivity act;

    public BizRowOptionsTitle(String title, LinkedList<CatRow> popular, Root_FragmentActivity act) {

        super(title);
        this.popularCatRows = popular;
        this.act = act;
    }

    @Override
    View getView(LayoutInflater vi, ViewGroup parent, Activity activity, int position) {

        // A new view is inflated on every call, and the fields below are overwritten, so they
        // always refer to the most recently built view.
        rowView =  vi.inflate(R.layout.list_header_options, null, true);

        popularOptionView = rowView.findViewById(R.id.popular_options);
        optionsText = (TextView)rowView.findViewById(R.id.options_text);

        // The loop runs four times to match the four text views getTextView can return. Popular
        // rows beyond the fourth are not shown, and unused text views are hidden.
        for (int i = 0 ; i < 4; i++)
        {
            initView(i);
        }
        setUpVisibility();

        return rowView;
    }


    private void setUpVisibility()
    {
        boolean hasPopularOptions = (popularCatRows != null && popularCatRows.size() > 0);

        // Both conditions are needed. For example, if the flag is true but the list is empty, the
        // shortcut area is hidden and the long label is used.
        if (showPopularOptions && hasPopularOptions)
        {
            popularOptionView.setVisibility(View.VISIBLE);
            optionsText.setText(OPTIONS_TEXT_SHORT);
        }
        else
        {
            popularOptionView.setVisibility(View.GONE);
            optionsText.setText(OPTIONS_TEXT_LONG);
        }
    }

    private void initView(int i)
    {

        TextView textView = getTextView(i);

        // With two popular rows, for example, i=0 and i=1 get labels and click listeners, while
        // i=2 and i=3 are hidden.
        if (popularCatRows != null && i < popularCatRows.size()) {
            final String label = popularCatRows.get(i).getLabel();
            textView.setText(label);

            // label and url are final locals, so each listener keeps the values from the row it
            // was bound to.
            final String url = popularCatRows.get(i).getUrl();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppTools.openBizlist(act, url);
                    Analytics.getInstance(act).eventUx("list popular options", label);
                }
            });
        }
        else
        {
            textView.setVisibility(View.GONE);
        }

    }

    private TextView getTextView(int i)
    {
        if (i == 0)
            return (TextView)rowView.findViewById(R.id.text0);
        if (i == 1)
            return (TextView)rowView.findViewById(R.id.text1);
        if (i == 2)
            return (TextView)rowView.findViewById(R.id.text2);
        if (i == 3)
            return (TextView)rowView.findViewById(R.id.text3);

        // Not reached from getView, whose loop keeps i between 0 and 3.
        return null;
    }

    /**
     * Returns the previous flag, which is true only if this call actually switched the shortcuts
     * from shown to hidden.
     */
    public synchronized boolean hidePopularOptions()
    {
        boolean save = showPopularOptions;
        showPopularOptions = false;
        return save;
    }

    /**
     * Returns true only if the flag was false before, that is, if this call actually switched the
     * shortcuts back on.
     */
    public synchronized boolean showPopularOptions()
    {
        boolean save = !showPopularOptions;
        showPopularOptions = true;
        return save;
    }
}
