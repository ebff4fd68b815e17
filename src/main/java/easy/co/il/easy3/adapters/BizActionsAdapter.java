/*
 * Fills a list of business actions for a dialog. Each row inflates one dialog_item layout and
 * shows the action's text, reusing a recycled row view when the list offers one.
 */
package easy.co.il.easy3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import easy.co.il.easy3.R;
import easy.co.il.easy3.data.BizAction;

import java.util.ArrayList;
import java.util.List;

public class BizActionsAdapter extends ArrayAdapter<BizAction> {
    private Context mContext;
    private List<BizAction> actionsList;

    public BizActionsAdapter(Context context, ArrayList<BizAction> list) {
        // Passing 0 as the layout resource works because getView builds every row itself.
        super(context, 0, list);
        mContext = context;
        actionsList = list;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItem = convertView;
        // A recycled row keeps its inflated layout, so only its text needs resetting.
        if (listItem == null)
            listItem = LayoutInflater.from(mContext).inflate(R.layout.dialog_item, parent, false);

        TextView txtItem = listItem.findViewById(R.id.txt);
        txtItem.setText(actionsList.get(position).text);

        return listItem;
    }
}
