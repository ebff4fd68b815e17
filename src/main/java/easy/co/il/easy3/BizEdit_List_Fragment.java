/*
 * Builds and runs a list screen for editing the business record held in the host
 * BizEditFragmentActivity's bizEdit field. initfrag must run after the view exists. It fills
 * bizrows with rows in a fixed order: an optional "exists" checkbox row first, then one row per
 * edit item, then the category and image summary rows. It binds those rows to the ListView through
 * an adapter. Row taps go to the host through the callback cast in onAttach, and the header submit
 * button is enabled only while bizEdit holds a pending change.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.HashMap;
import java.util.LinkedList;

public class BizEdit_List_Fragment extends Fragment implements AdapterView.OnItemClickListener,  View.OnClickListener {
    private BizEditFragmentActivity activity;
    private LinkedList<BizListRow> bizrows;
    private int fragmentId;
    private ListView lv;
    private On_Fragment_BizEditList_Click mCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement On_Fragment_BizEditList_Click or attaching fails,
            // so mCallback is non-null for the rest of the fragment's life.
            mCallback = (On_Fragment_BizEditList_Click) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.biz_edit_fragment, container, false);
    }

    /**
     * Must be called after onCreateView, since getView() is null before then and findViewById
     * would throw. When bizEdit or its editItems is null, the list stays empty with no adapter or
     * click listener, but the screen view is still logged.
     */
    public void initfrag() {

        View view = getView();

        fragmentId = 7;

        activity = (BizEditFragmentActivity)getActivity();

        bizrows = new LinkedList<BizListRow>();

        lv = (ListView)view.findViewById(R.id.bizlist);

        BizEdit bizEdit = activity.bizEdit;
        if (bizEdit != null && bizEdit.editItems != null) {
            // lv was assigned just above, which matters because enableBtnSubmit finds the button
            // through lv's parent. Submit starts disabled here; refreshLayout and isNotExists
            // later recompute it from isSubmitEnable.
            enableBtnSubmit(false);
            createListProp();
            lv.setOnItemClickListener(this);


            // The adapter holds the same bizrows object, so later in-place edits to bizrows
            // followed by invalidateViews redraw the list without a new adapter.
            lv.setAdapter(new BizListBiz_Adapter(activity, bizrows));

        }
        Analytics.getInstance(activity).screenViewed("bizedit",activity.getPageLoadedLabel());
    }

    /**
     * Row order matters to isNotExists, which treats index 0 as the exists row. Assumes
     * activity.bizEdit is non-null.
     */
    private void createListProp() {

        BizEdit bizEdit = activity.bizEdit;

        createBizExistsView();

        if (bizEdit.editItems != null) {
            for (int i = 0; i < bizEdit.editItems.size();i++) {
                BizEditItem item = bizEdit.editItems.get(i);
                HashMap<String,String> propData = new HashMap<String,String>();
                propData.put("title", item.title);
                propData.put("name", item.name);
                // A pending newValue wins over the original value. For latlng with no new value
                // the subtitle is blank, but "value" still carries the original coordinates, which
                // onItemClick passes to the map.
                String value = item.newValue == null ? item.value : item.newValue;
                if (item.name.equalsIgnoreCase("latlng") && item.newValue==null) {
                    propData.put("subTitle", "");
                } else {
                    propData.put("subTitle", value);
                }

                propData.put("value", value);
                addRowView_Biz_Edit_Prop(propData);
            }
        }

        createCategoriesView();
        createImagesView();
    }

    private void createBizExistsView() {

        // The checkbox row, created unchecked, is added only when bizId is not "0"
        // (case-insensitive). With bizId "0", index 0 is the first edit item instead.
        if (!activity.bizEdit.bizId.equalsIgnoreCase("0")) {
            HashMap<String,String> propData = new HashMap<String,String>();
            propData.put("ischecked", "false");
            addRowView_Biz_Edit_Prop_IsExists(fragmentId,propData);
        }
    }

    private void createImagesView() {

        BizEdit bizEdit = activity.bizEdit;

        // Total is existing plus added minus deleted; for example 3 images, 2 new and 1 deleted
        // gives 4. Any non-zero total, even a negative one, is shown as the number plus a suffix,
        // and zero shows the fixed empty text.
        int imageSize = 0;
        if (bizEdit.images != null) {
            imageSize = bizEdit.images.size();
        }
        if (bizEdit.newImages != null) {
            imageSize = imageSize+bizEdit.newImages.size();
        }
        if (bizEdit.deleteImages != null) {
            imageSize = imageSize-bizEdit.deleteImages.size();
        }
        String imageSizeVal="( ריק )";
        if (imageSize!=0) {
            imageSizeVal=imageSize + " תמונות";
        }
        HashMap<String,String> propData = new HashMap<String,String>();
        propData.put("title", "תמונות");
        propData.put("name", "images");
        propData.put("value", imageSizeVal);
        propData.put("subTitle", imageSizeVal);
        addRowView_Biz_Edit_Prop(propData);
    }

    private void createCategoriesView() {

        BizEdit bizEdit = activity.bizEdit;

        // Same arithmetic as the image row. The name "cat" is what onItemClick later forwards to
        // showFragment.
        int catSize = 0;
        if (bizEdit.catNames != null) {
            catSize = bizEdit.catNames.size();
        }
        if (bizEdit.newCatNames != null) {
            catSize = catSize+bizEdit.newCatNames.size();
        }
        if (bizEdit.deleteCatNames != null) {
            catSize = catSize-bizEdit.deleteCatNames.size();
        }
        String catSizeVal="( ריק )";
        if (catSize!=0) {
            catSizeVal = catSize + " קטגוריות";
        }
        HashMap<String,String> propData = new HashMap<String,String>();
        propData.put("title", "קטגוריות");
        propData.put("name", "cat");
        propData.put("subTitle", catSizeVal);
        propData.put("value", catSizeVal);
        addRowView_Biz_Edit_Prop(propData);

    }



    private void addRowView_Biz_Edit_Prop(HashMap<String,String> propData) {
        ListView_Row_Biz_Edit_Prop listRow = new ListView_Row_Biz_Edit_Prop(propData);
        bizrows.add(listRow);
    }

    private void addRowView_Biz_Edit_Prop_IsExists(int fragmentId, HashMap<String,String> propData) {
        ListView_Row_Biz_Edit_Prop_IsExists listRow = new ListView_Row_Biz_Edit_Prop_IsExists(fragmentId, propData,this);
        bizrows.add(listRow);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // Only plain property rows react; taps on the exists row do nothing here. The "name" key
        // picks the action: "latlng" opens the map with the stored value, and any other name,
        // including "cat" and "images", goes to showFragment.
        if (bizrows.get(pos) instanceof ListView_Row_Biz_Edit_Prop) {
            ListView_Row_Biz_Edit_Prop listRow = (ListView_Row_Biz_Edit_Prop) bizrows.get(pos);
            String title = (String) listRow.getProp().get("name");
            String subTitle = (String) listRow.getProp().get("value");
            if (title.equalsIgnoreCase("latlng")) {
                mCallback.openChangeLocationOnMap(subTitle);
            } else {
                mCallback.showFragment(title);
            }
        }
    }

    /**
     * The flag is set before enableBtnSubmit so that isSubmitEnable sees it, which keeps submit
     * enabled whenever the box is checked. Checking keeps only row 0. Unchecking removes row 0 and
     * rebuilds the whole list, which recreates the exists row at the front. This expects the list
     * to hold only that one row, as a checked call leaves it.
     */
    public void isNotExists(boolean isChecked) {
        activity.bizEdit.isNotExists = isChecked;
        enableBtnSubmit(isSubmitEnable());
        if (isChecked) {
            while (bizrows.size() > 1) {
                bizrows.removeLast();
            }
            lv.invalidateViews();
        } else {
            bizrows.removeFirst();
            createListProp();
            lv.invalidateViews();
        }
    }

    @Override
    public void onClick(View v) {
        // Validation runs on every click. On failure a dialog with a fixed message appears, its
        // single button just dismisses it, and nothing is submitted.
        if (validSubmit()) {
            mCallback.submitBizEdit();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("חובה להכניס שם עסק, כתובת וקטגוריה אחת לפחות")
                    .setCancelable(true)
                    .setTitle("חסרים פרטים")
                    .setNegativeButton("אישור", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Invalid if the effective BizName or Address (newValue if set, else value) is an empty
     * string. Also invalid if existing minus deleted plus new categories is zero; for example 1
     * existing, 1 deleted and 0 new gives 0.
     */
    private boolean validSubmit() {
        boolean isValid = true;
        BizEdit bizEdit = activity.bizEdit;
        if (bizEdit.editItems != null) {
            for (int i = 0; i < bizEdit.editItems.size();i++) {
                BizEditItem item = bizEdit.editItems.get(i);
                if (item.name.equalsIgnoreCase("BizName") || item.name.equalsIgnoreCase("Address")) {
                    if (item.newValue != null ? item.newValue.equalsIgnoreCase(""):item.value.equalsIgnoreCase("")) {
                        isValid = false;
                    }
                }
            }
        }
        int catSize = 0;
        if (bizEdit.catNames != null) {
            catSize = bizEdit.catNames.size();
        }
        int catnewSize = 0;
        if (bizEdit.newCatNames != null) {
            catnewSize = bizEdit.newCatNames.size();
        }
        int catdelSize = 0;
        if (bizEdit.deleteCatNames != null) {
            catdelSize = bizEdit.deleteCatNames.size();
        }
        if (catSize-catdelSize+catnewSize == 0) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Clears and rebuilds every row in place and recomputes the submit state. lv must already be
     * set by initfrag.
     */
    public void refreshLayout() {
        if (bizrows!=null) {
            bizrows.clear();
        }
        enableBtnSubmit(isSubmitEnable());
        createListProp();
        lv.invalidateViews();
    }

    private void enableBtnSubmit(Boolean isEnable) {
        // The button is looked up in the ListView's parent view, so it must sit beside the list in
        // the inflated layout. The listener is re-attached on every call.
        Button submitBtn = (Button)((View)(lv.getParent())).findViewById(R.id.header_btn_biz_edit);
        if (isEnable) {
            submitBtn.setTextColor(getResources().getColor(R.color.easyblue));
        } else {
            submitBtn.setTextColor(getResources().getColor(R.color.grey));
        }
        submitBtn.setOnClickListener(this);
        submitBtn.setEnabled(isEnable);
    }

    /**
     * True if any pending change exists: an edit item with a non-null newValue, a non-empty list
     * of new or deleted images or categories, or the isNotExists flag. Only null-ness of newValue
     * is checked, so an edit equal to the original still counts.
     */
    private Boolean isSubmitEnable() {
        Boolean isEnable = false;
        BizEdit bizEdit = activity.bizEdit;
        if (bizEdit.editItems != null) {
            for (int i = 0; i < bizEdit.editItems.size(); i++) {
                BizEditItem item = bizEdit.editItems.get(i);
                if (item.newValue != null) {
                    isEnable = true;
                }
            }
        }
        if (bizEdit.newImages != null) {
            if (bizEdit.newImages.size()>0){
                isEnable = true;
            }
        }

        if (bizEdit.deleteImages != null) {
            if (bizEdit.deleteImages.size()>0){
                isEnable = true;
            }
        }

        if (bizEdit.deleteCatNames!=null) {
            if (bizEdit.deleteCatNames.size()>0){
                isEnable = true;
            }
        }
        if (bizEdit.newCatNames!=null) {
            if (bizEdit.newCatNames.size()>0){
                isEnable = true;
            }
        }

        if (bizEdit.isNotExists) {
            isEnable = true;
        }
        return isEnable;
    }
}
