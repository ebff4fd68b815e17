/*
 * Shows each BizAction as a list row by inflating biz_action_item and putting the item's text into
 * its row_view. The adapter keeps its own reference to the list passed to the constructor, and
 * getView reads items from that reference by position.
 */
package app.belrodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.belrodor.model.BizAction;

import java.util.ArrayList;
import java.util.List;

public class BizActionAdapter extends ArrayAdapter {
    private List actions;
    private Context context;

    public BizActionAdapter(Context context, ArrayList bizActions) {
        super(context, 0, bizActions);
        this.context = context;
        this.actions = bizActions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is; a new one is inflated only when none is offered, without
        // attaching it, since the list view adds it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_action_item, parent, false);
        }

        TextView text = (TextView) convertView.findViewById(R.id.row_view);
        BizAction item = (BizAction) actions.get(position);

        text.setText(item.getText());

        return convertView;
    }
}
