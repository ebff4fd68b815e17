/*
 * Feeds a list of BizAction entries to a list view. Each row is inflated from the dialog_item
 * layout, and getView fills in only the entry's text.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BizActionsAdapter extends ArrayAdapter<BizAction> {

    private Context mContext;
    private List<BizAction> actionsList = new ArrayList<BizAction>();

    public BizActionsAdapter(Context context,  ArrayList<BizAction> list) {
        super(context, 0 , list);
        mContext = context;
        actionsList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItem = convertView;
        // A recycled row is reused as is; only a fresh row is inflated, with attachToRoot false
        // because the list attaches it itself.
        if(listItem == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            listItem = mInflater.inflate(R.layout.dialog_item, parent, false);
        }

        TextView txtMessage = (TextView) listItem.findViewById(R.id.txt);
        // actionsList is the list handed to the superclass, so a position below getCount indexes
        // it directly.
        txtMessage.setText(actionsList.get(position).text);

        return listItem;
    }
}
