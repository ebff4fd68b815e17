/*
 * Builds a list dialog that shows the given categories plus one trailing general-search entry.
 * init turns the category labels into the dialog's items and installs the click handler. A click
 * first stores the passed location as the static location in EasyLocationManager. It then either
 * opens search through AppTools.goSearch or starts BizList_Activity with the chosen category's URL
 * in a "url" extra.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.ListIterator;

public class SearchAroundTheBizDialogBuilder extends AlertDialog.Builder {

    private static final String SEARCH = "חיפוש כללי";
    LinkedList<CatRow> catsList;
    Activity act;

    public SearchAroundTheBizDialogBuilder(Activity act, LinkedList<CatRow> catsList, String destCatName, EasyLocation loc){
        super(act);

        this.act = act;
        this.catsList = catsList;

        init(destCatName, loc);
    }

    private void init(String destCatName, final EasyLocation loc){
        setTitle(destCatName);

        // The array has one slot more than catsList for SEARCH at the end: with three categories,
        // indexes 0 to 2 hold their labels and index 3 holds SEARCH.
        CharSequence[] items = new CharSequence[catsList.size()+1];
        items[catsList.size()] = SEARCH;
        ListIterator iterator = catsList.listIterator();
        while(iterator.hasNext()){
            items[iterator.nextIndex()] = ((CatRow)iterator.next()).getLabel();
        }

        final CharSequence[] finalItems = items;

        setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // set the static location to the selected biz
                EasyLocationManager.getInstance().setStaticLocation(loc);

                if(finalItems[item].equals(SEARCH))
                    AppTools.goSearch(act);
                else {
                    // Indexes below catsList.size() match catsList positions, so the clicked item
                    // index picks the same category whose label was shown.
                    String url = catsList.get(item).getUrl();
                    goBizList(url);
                }
            }
        });

    }

    private void goBizList(String url){
        try {
            Bundle b = new Bundle();
            b.putString("url", url);

            Intent intent = new Intent(act, BizList_Activity.class);
            intent.putExtras(b);
            act.startActivity(intent);
        }catch (Exception e){}
    }
}
