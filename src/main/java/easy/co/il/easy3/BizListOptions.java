/*
 * Builds the options panel of a business list. It flattens the parsed subcategory sections into
 * header and option rows, regroups them into one container row per header, and binds those rows to
 * a ListView with this object as the click listener. It also refills a strip of removable
 * chosen-filter buttons from the parsed filters. initOptions must run first, because it sets the
 * activity and list view that the other methods read, and it clears and rebuilds listRows on each
 * call.
 */
package easy.co.il.easy3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class BizListOptions implements AdapterView.OnItemClickListener {

    /**
     * Rebuilt on each initOptions call: cleared, then one container per section header, then a
     * bottom spacer row.
     */
    private LinkedList<BizListRow> listRows = new LinkedList<BizListRow>();
    private BizListBiz_Adapter listAdapter;
    private ListView listView;
    private BizList_Activity blActivity;

    private static final String LOG_TAG = BizListOptions.class.getSimpleName();
    /**
     * Number of section headers seen in the last initOptions run.
     */
    private int optionsCounter = 0;
    LinearLayout chosenFilters;
    /**
     * Filter types that get no chosen-filter button in initChosenFilters.
     */
    private List<String> types = Arrays.asList("open", "radius", "order");
    final private static String tag = "easy.co.il.BizListOptions";

    void initOptions(BizList_Activity _blActivity, ListView _listView) {
        Trace.d(tag, "Init()");
        blActivity = _blActivity;
        listView = _listView;
        // With no parsed list there is nothing to show, so the screen is popped off the back stack
        // before any row is built.
        if (blActivity.getBizList() == null) {
            blActivity.getSupportFragmentManager().popBackStack();
            return;
        }
        clearData();

        optionsCounter = 0;
        boolean opened = true;

        LinkedList<CatRow> catRows = createCatRows();
        initChosenFilters();

        BizListRowCatsContainer bizListRowCatsContainer = null;
        if (catRows != null && catRows.size() > 0) {
            ListIterator<CatRow> itr = catRows.listIterator();
            while (itr.hasNext()) {
                CatRow row = itr.next();
                // Title rows open a new container and cat rows go into the latest one, so the rows
                // T1, c1, c2, T2, c3 give two containers, the first holding c1 and c2 and the
                // second holding c3.
                if (row.getType().equalsIgnoreCase(CatRow.ROW_TYPE_CAT))
                    bizListRowCatsContainer.listCats.addLast(new BizListRowCat(BizListRow.ROW_TYPE_CAT, row));
                else if (row.getType().equalsIgnoreCase(CatRow.ROW_TYPE_TITLE)) {
                    optionsCounter++;
                    bizListRowCatsContainer = new BizListRowCatsContainer(row.getLabel(), true, R.drawable.easy_button_selector, R.color.white);
                    listRows.addLast(bizListRowCatsContainer);
                    if (opened)
                        opened = false;

                }
            }
        }

        // Appended after the containers, so the spacer is the last row.
        setOptionsBottomMargin();
        listAdapter = new BizListBiz_Adapter(blActivity, listRows);
        listView.setAdapter(listAdapter);

        // Item clicks come back through onItemClick, which indexes listRows by position.
        listView.setOnItemClickListener(this);

        OptionsAdapter optionsAdapter = new OptionsAdapter(blActivity.getSupportFragmentManager());
        optionsAdapter.setOptionsCounter(optionsCounter);

    }

    /**
     * Keeps the container's first child and removes every later one, so calling this again does
     * not stack duplicate buttons. It then adds one button per filter whose type is set and not in
     * types; a filter of type "radius" or with a null type gets no button.
     */
    private void initChosenFilters() {
        chosenFilters = (LinearLayout) (blActivity.mainFrag.mainView.findViewById(R.id.chosen_filters_container));
        while (chosenFilters.getChildCount() > 1) {
            chosenFilters.removeViewAt(chosenFilters.getChildCount() - 1);
        }
        ArrayList<BizList_Parser.FilterItem> filters = blActivity.bizListPars.jsonRoot.bizlist.filters;
        LayoutInflater inflater = LayoutInflater.from(blActivity.getApplicationContext());
        for (int i = 0; filters != null && i < filters.size(); i++) {
            Trace.i(LOG_TAG, "contains:" + types.contains(filters.get(i).type));

            if (filters.get(i).type != null && !types.contains(filters.get(i).type)) {
                LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.bizlist_chosen_filter, chosenFilters, false);
                final TextView txt = (TextView) (linearLayout.findViewById(R.id.txt));

                txt.setText(filters.get(i).title);

                final String url = filters.get(i).link;
                chosenFilters.addView(linearLayout);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A click reloads the list with the filter's link and reports the button
                        // text and the list title under the "cancel-filter" name.
                        blActivity.reload(url);
                        String[] names = new String[]{"cancel-filter", "title"};
                        String[] labels = new String[]{txt.getText().toString(), blActivity.bizListPars.jsonRoot.bizlist.title};
                        Analytics.getInstance(blActivity.getApplicationContext()).sendMixPanelArrays("bizlist", names, labels);
                    }
                });
            }
        }
    }

    public LinkedList<BizListRow> getListRows() {
        return listRows;
    }

    /**
     * Position indexes listRows directly, so the adapter must show rows in list order; the spacer
     * and any row that is not a BizListRowCat ignore clicks.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
        BizListRow rowObj = listRows.get(position);
        if (!(rowObj instanceof BizListRowCat))
            return;
        BizListRowCat catRowObj = (BizListRowCat) rowObj;
        catRowObj.onClick(blActivity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onListItemClick(listView, view, position, id);
    }

    public void clearData() {
        if (listRows != null)
            listRows.clear();
    }

    public LinkedList<CatRow> createCatRows() {
        // create option row list:
        LinkedList<CatRow> catRows = new LinkedList<>();
        // Subcategories come from jsonRoot when it has them, and otherwise from jsonRootList.
        ArrayList<Cat> mCatSel = (blActivity.bizListPars.jsonRoot.bizlist.subcats != null) ? blActivity.bizListPars.jsonRoot.bizlist.subcats
                : blActivity.bizListPars.jsonRootList.bizlist.subcats;
        addOptionSections(catRows, mCatSel);
        return catRows;
    }


    /**
     * For each displayed section whose kind is null or one of the five known kinds, appends a
     * title row and then its option rows. Nested sections recurse and are appended to the end,
     * while leaf options are inserted at a moving index under the header. Example: header H with
     * items A, sub-section S (holding S1) and B gives H, A, B, S's title, S1.
     */
    private void addOptionSections(LinkedList<CatRow> catRows, ArrayList<Cat> mCatSel) {
        for (int i = 0; mCatSel != null && i < mCatSel.size(); i++) {
            Cat curOptionSection = mCatSel.get(i);
            if (!curOptionSection.display)
                continue;

            // skip sections of an unknown kind
            if (curOptionSection.kind != null && !curOptionSection.kind.equalsIgnoreCase("cats") && !curOptionSection.kind.equalsIgnoreCase("filters") && !curOptionSection.kind.equalsIgnoreCase("more")
                    && !curOptionSection.kind.equalsIgnoreCase("open") && !curOptionSection.kind.equalsIgnoreCase("radius"))
                continue;

            // add option header :
            CatRow optionHeaderRow = new CatRow(curOptionSection.title);
            // A non-empty expanded title replaces the header label.
            if (curOptionSection.expandedtitle != null && !curOptionSection.expandedtitle.equalsIgnoreCase(""))
                optionHeaderRow.setLabel(curOptionSection.expandedtitle);

            optionHeaderRow.setType(CatRow.ROW_TYPE_TITLE);
            catRows.addLast(optionHeaderRow);

            // Leaf options are inserted here and the index is advanced each time, keeping them in
            // source order directly under their header.
            int startOptionItemsIndex = catRows.size();
            ArrayList<Cat> catItems = curOptionSection.cats;
            // run over options of section:
            for (int j = 0; j < catItems.size(); j++) {
                if (!catItems.get(j).display)
                    continue;
                if (catItems.get(j).cats != null && catItems.get(j).cats.size() > 0) {
                    // sub section
                    ArrayList<Cat> subList = new ArrayList<>();
                    subList.add(catItems.get(j));
                    addOptionSections(catRows, subList);
                } else { // option item:
                    CatRow optionItemRow = new CatRow(catItems.get(j).text);
                    // An option is marked green only when it is selected and its section has
                    // greenlighton set.
                    if (catItems.get(j).selected && curOptionSection.greenlighton)
                        optionItemRow.setGreenlighton(true);

                    // set row params:
                    optionItemRow.setType(CatRow.ROW_TYPE_CAT);
                    try {
                        // For search links the text after "q=" is URL-encoded as UTF-8, so
                        // "q=pizza bar" becomes "q=pizza+bar". Other links are stored unchanged,
                        // and so is a search link whose encoding fails.
                        if (catItems.get(j).link.startsWith("q=")) {
                            optionItemRow.setUrl("q=" + URLEncoder.encode(catItems.get(j).link.substring(2), "utf-8"));

                        } else {
                            optionItemRow.setUrl(catItems.get(j).link);
                        }
                    } catch (UnsupportedEncodingException e) {
                        optionItemRow.setUrl(catItems.get(j).link);
                    }

                    optionItemRow.setLinkType(catItems.get(j).linktype);
                    catRows.add(startOptionItemsIndex, optionItemRow);
                    startOptionItemsIndex++;
                }
            }
        }
    }

    /**
     * Appends an empty row 75dp tall, converted to pixels, after the options. Does nothing when
     * the activity, its main fragment or that fragment's view is missing.
     */
    public void setOptionsBottomMargin() {
        if (blActivity == null || blActivity.mainFrag == null || blActivity.mainFrag.getView() == null)
            return;
        int minHeight = 75;
        int h = AppTools.DpToPix(blActivity.getResources(), minHeight);
        getListRows().addLast(new BizRow_Empty(h));
    }


}
