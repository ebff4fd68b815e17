/*
 * Builds and runs the app's side navigation drawer, whose entries depend on which kind of screen
 * hosts it. setUp must run first: it fills parallel label and icon lists and a badge map from the
 * host activity's type and parsed data, then gives them to MenuArrayAdapter. The adapter draws
 * each row from those lists. The first row becomes a user header with a login action, and the
 * business-owners entry becomes a centred button. onItemClick maps a clicked position back to its
 * label and picks an action by comparing that label with the resource strings. After every action
 * except the header, it closes the drawer and logs the label to analytics.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EasyDrawerLayout extends DrawerLayout implements AdapterView.OnItemClickListener {


    private final String LOG_TAG = EasyDrawerLayout.class.getSimpleName();

    final static int FAV_IDX = 4;
    /**
     * Label of the header row. onItemClick neither closes the drawer nor logs analytics for it,
     * and getView draws it as the user-details block instead of a text item.
     */
    static final String CLOSE = "";

    final static String HEBREW = "עברית";
    final static String ENGLISH = "English";

    /**
     * Kept in step by setUp: index i of menuLabelsList and menuIconsList describes the same row,
     * and the adapter's getView relies on that pairing when it sets icons by position.
     */
    List<String> menuLabelsList;
    List<Integer> menuIconsList;
    /**
     * Maps a menu label to a badge value: a positive count, or -1 for an alert with no count. Only
     * setUp fills it, so later counter changes show only after setUp runs again.
     */
    HashMap<String,Integer> badges;

    /**
     * Stays null until setUp succeeds. onItemClick, the open* helpers and getView all dereference
     * it without checking.
     */
    Root_FragmentActivity activity;


    MenuArrayAdapter adapter;

    public EasyDrawerLayout(Context context, AttributeSet attrs){
        super(context,attrs);
        menuLabelsList = new ArrayList<String>();
        menuIconsList = new ArrayList<Integer>();
        badges = new HashMap<String,Integer>();
    }


    /**
     * Rebuilds the menu from scratch for the given host. For example, a HomePage_Activity with
     * both message flags off and current language "iw" yields 8 rows: header, add business, clear
     * history, share app, settings, about, English, and business-owners entrance. A Pref_Activity
     * yields header, home page, clear history and share app. Null arguments leave the previous
     * menu untouched.
     */
    public void setUp(Root_FragmentActivity activity,final ListView lvDrawerMenu){
        if(activity==null || lvDrawerMenu == null)
            return;

        Trace.i(LOG_TAG,"setUp");
        this.activity = activity;
        menuLabelsList.clear();
        menuIconsList.clear();
        badges.clear();

        // The header row is always at index 0, so it always sits at position 0 in the adapter.
        menuLabelsList.add(CLOSE);
        menuIconsList.add(R.drawable.ic_close);

        if(!(this.activity instanceof HomePage_Activity)) {
            menuLabelsList.add(getResources().getString(R.string.homepage));
            menuIconsList.add(R.drawable.ic_home);
        }

            if((this.activity instanceof HomePage_Activity)){
                if((HomePage_Activity)this.activity!=null && ((HomePage_Activity)this.activity).homepageParser!=null
                        && ((HomePage_Activity)this.activity).homepageParser.jsonRootAsyncData !=null &&
                        ((HomePage_Activity)this.activity).homepageParser.jsonRootAsyncData.showownermessages){
                    menuLabelsList.add(getResources().getString(R.string.messages));
                    menuIconsList.add(R.drawable.i_nav_inbox);
                    // A positive counter wins over the alert flag. With 3 unread, the badge shows
                    // "3"; with 0 unread and the alert set, it stores -1, which getView renders as
                    // "!".
                    if(AppTools.ownermessagescounter>0)
                        badges.put(getResources().getString(R.string.messages),AppTools.ownermessagescounter);
                    else if(AppTools.ownermessagesalert)
                        badges.put(getResources().getString(R.string.messages),-1);
                }

            }

            if((this.activity instanceof HomePage_Activity)){
                if((HomePage_Activity)this.activity!=null && ((HomePage_Activity)this.activity).homepageParser!=null
                        && ((HomePage_Activity)this.activity).homepageParser.jsonRootAsyncData !=null &&
                        ((HomePage_Activity)this.activity).homepageParser.jsonRootAsyncData.showusermessages){
                    menuLabelsList.add(getResources().getString(R.string.biz_applications));
                    menuIconsList.add(R.drawable.i_nav_inbox);
                    if(AppTools.usermessagescounter>0)
                        badges.put(getResources().getString(R.string.biz_applications),AppTools.usermessagescounter);
                    else if(AppTools.usermessagesalert)
                        badges.put(getResources().getString(R.string.biz_applications),-1);
                }
            }


        if(this.activity instanceof BizList_Activity) {
            menuLabelsList.add(getResources().getString(R.string.refresh_results));
            menuIconsList.add(R.drawable.ic_refresh);
        }

        if(this.activity instanceof HomePage_Activity || this.activity instanceof BizList_Activity) {
            menuLabelsList.add(getResources().getString(R.string.add_new_biz));
            menuIconsList.add(R.drawable.ic_add_biz);
        }

        if(this.activity instanceof Pref_Activity || this.activity instanceof HomePage_Activity) {
            menuLabelsList.add(getResources().getString(R.string.clear_history));
            menuIconsList.add(R.drawable.ic_clear_history);
        }

        // The shortcut toggle appears only on a business list whose parsed data has both a
        // category id and a non-null fav flag. The flag chooses add or remove wording and icon.
        if(this.activity instanceof BizList_Activity &&((BizList_Activity)this.activity).bizListPars.jsonRoot != null&&
                ((BizList_Activity)this.activity).bizListPars.jsonRoot.bizlist!=null && ((BizList_Activity)this.activity).bizListPars.jsonRoot.bizlist.catid!=null &&
                        ((BizList_Activity)this.activity).bizListPars.jsonRootList != null&& ((BizList_Activity)this.activity).bizListPars.jsonRootList.bizlist!=null
                        && ((BizList_Activity)this.activity).bizListPars.jsonRootList.bizlist.fav !=null) {
            if(!((BizList_Activity)this.activity).bizListPars.jsonRootList.bizlist.fav) {
                menuLabelsList.add(getResources().getString(R.string.add_to_shortcuts));
                menuIconsList.add(R.drawable.ic_save);
            }
            else {
                menuLabelsList.add(getResources().getString(R.string.remove_from_shortcuts));
                menuIconsList.add(R.drawable.ic_list_saved);
            }
        }

        // Exactly one share entry is always added. Business lists and BelroDorActivity share the
        // current page; every other host shares the app.
        if(this.activity instanceof BizList_Activity || this.activity instanceof BelroDorActivity) {
            menuLabelsList.add(getResources().getString(R.string.share_page));
            menuIconsList.add(R.drawable.ic_share);
        }
        else {
            menuLabelsList.add(getResources().getString(R.string.share_easy));
            menuIconsList.add(R.drawable.ic_share);
        }


        if(this.activity instanceof HomePage_Activity) {
            menuLabelsList.add(getResources().getString(R.string.settings));
            menuIconsList.add(R.drawable.ic_settings);
        }

        if(this.activity instanceof HomePage_Activity) {
            menuLabelsList.add(getResources().getString(R.string.about));
            menuIconsList.add(R.drawable.ic_about);
        }

        // Offers the language that is not active. Under "iw" the row reads English; otherwise it
        // shows the Hebrew label. Either way it uses the same icon, so the two lists stay aligned.
        if(this.activity instanceof HomePage_Activity) {
            String curLang = App.localeManager.getLanguage();
            if(curLang.equalsIgnoreCase("iw")) {
                menuLabelsList.add(ENGLISH);
            }
            else {
                menuLabelsList.add(HEBREW);
            }
            menuIconsList.add(R.drawable.i_nav_lang);
        }


        if(this.activity instanceof HomePage_Activity || this.activity instanceof BizList_Activity) {
            menuLabelsList.add(getResources().getString(R.string.biz_owners_enterance));
            menuIconsList.add(R.drawable.ic_biz_owners);
        }

        // Snapshots the lists into arrays. The adapter built from them keeps its own lists, so
        // later changes to these fields do not reach it unless setUp runs again.
        String[] labelsArray = menuLabelsList.toArray(new String[menuLabelsList.size()]);
        Integer[] iconsArray = menuIconsList.toArray(new Integer[menuIconsList.size()]);

        adapter = new MenuArrayAdapter(activity, labelsArray,iconsArray);
        lvDrawerMenu.setAdapter(adapter);
        lvDrawerMenu.setOnItemClickListener(this);

    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is valid here because the adapter was built from these same labels in the
        // same order. Dispatch is by string equality, so two menu strings sharing a value would
        // route to the first matching branch.
        String label = menuLabelsList.get(position);
        if(label.equals(getResources().getString(R.string.homepage))) {
            AppTools.goHome(activity);
        }
        else if(label.equals(getResources().getString(R.string.connect)) || label.equals(getResources().getString(R.string.disconnect))) {
            AppTools.launchLogin(activity);
        }
        else if(label.equals(getResources().getString(R.string.refresh_results))) {
            AppTools.reloadActivity(activity);
        }
        else if(label.equals(getResources().getString(R.string.messages))) {
            openBizOwnersMessages();
        }
        else if(label.equals(getResources().getString(R.string.biz_applications))) {
            openClientMessages();
        }
        else if(label.equals(getResources().getString(R.string.settings))) {
            AppTools.goSettings(activity);
        }
        else if(label.equals(getResources().getString(R.string.clear_history))) {
            AppTools.DeleteHistory(activity);
        }
        else if(label.equals(getResources().getString(R.string.about))) {
            showAbout();
        }
        else if(label.equals(getResources().getString(R.string.add_new_biz))) {
            addBiz();
        }
        else if(label.equals(ENGLISH)) {
            setNewLocale("en", true);
        }
        else if(label.equals(HEBREW)) {
            setNewLocale("iw", true);
        }
        else if(label.equals(getResources().getString(R.string.biz_owners_enterance))) {
            openBizOwners();
        }
        else if(isFavLabel(label)) {
            AppTools.launchAddRemoveFav(activity);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        else if(isShareLabel(label)) {
            AppTools.launchSharePage(activity);
        }

        // Every row except the header closes the drawer, including rows that matched no branch
        // above.
        if(!isCloseLabel(label)) {
            closeDrawer(Gravity.LEFT);
        }

        if(!label.equals(CLOSE)) {
            Analytics.getInstance(activity.getApplicationContext()).sendMixPanelPair("menu","title",label);
        }
    }


    /**
     * When logged in, opens the add-business page in the in-app web view. Otherwise it starts
     * login with an "add_biz" action in the bundle, so the login screen receives the intended
     * destination.
     */
    public void addBiz() {
        if (Boolean.valueOf(EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext()))) {
            String uri = AppTools.generateAddBizUrl(activity);
            AppTools.navigateUrlWebView(activity,uri,"הוספת עסק","",false);
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putString("action", "add_biz");
            AppTools.launchLogin(activity,bundle);
        }
    }

    /**
     * Saves the new language, then starts the home page in a fresh task that clears the existing
     * one. The return value is always true.
     */
    private boolean setNewLocale(String language, boolean restartProcess) {
        App.localeManager.setNewLocale(this.activity.getApplicationContext(), language);
        Intent i = new Intent(this.activity, HomePage_Activity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivityForResult(i, 0);
        AppTools.StartAnim(activity);
        // On API 21 and above with restartProcess set, the process ends right after the start
        // request. Below that, only the cleared task replaces the old screens.
        if(restartProcess&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){ //Only Android 5.0+
        	System.exit(0);
        }
        return true;
    }

    private void openBizOwners() {
        if (Boolean.valueOf(EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext()))) {
            String uri = AppTools.generateBizOwnersUrl(activity);
            AppTools.navigateUrlWebView(activity,uri,"בעלי עסקים","",false);
        }
        else {
            Bundle bundle = new Bundle();
            bundle.putString("action", "redirect_owners");
            AppTools.launchLogin(activity,bundle);
        }
    }

    /**
     * Opens the owner message inbox only for a logged-in user. When logged out, the click just
     * closes the drawer. openClientMessages follows the same rule.
     */
    private void openBizOwnersMessages() {
        if (Boolean.valueOf(EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext()))) {
            String uri = AppTools.generateBizOwnersMessagesUrl(activity);
            AppTools.navigateUrlWebView(activity,uri,"","",false);
        }
    }

    private void openClientMessages() {
        if (Boolean.valueOf(EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext()))) {
            String uri = AppTools.generateClientsMessagesUrl(activity);
            AppTools.navigateUrlWebView(activity,uri,"","",false);
        }
    }


    private void showAbout() {
        if (activity != null && activity instanceof HomePage_Activity)
            ((HomePage_Activity)activity).aboutClick();
    }


    /**
     * Fills the header row from the login manager. With a picture URL it loads a rounded image,
     * using the corner radius from dimens, and removes padding. Without one it pads the
     * placeholder by 3dp on each side. A missing name shows the guest greeting.
     */
    private void showUserDetails(LinearLayout row) {
        ImageView user_pic = (ImageView)row.findViewById(R.id.user_pic);
        TextView user_name = (TextView)row.findViewById(R.id.user_name);
        TextView user_action = (TextView)row.findViewById(R.id.user_action);


        String u_pic = EasyLoginManager.getInstance().getUserPic(activity.getApplicationContext());
        if(u_pic!=null&&!u_pic.equalsIgnoreCase("")) {
            int mCornerRadius = (int)activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(u_pic, user_pic, mCornerRadius);
            user_pic.setPadding(0,0,0,0);
        }
        else {
            user_pic.setPadding(
                    AppTools.DpToPix(activity.getResources(), 3),
                    AppTools.DpToPix(activity.getResources(), 3),
                    AppTools.DpToPix(activity.getResources(), 3),
                    AppTools.DpToPix(activity.getResources(), 3));
        }

        String u_name = EasyLoginManager.getInstance().getUserDisplayName(activity.getApplicationContext());
        if(u_name!=null&&!u_name.equalsIgnoreCase("")) {
            user_name.setText(u_name);
        }
        else {
            user_name.setText(R.string.guest_greeting);
        }

        if(EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
            user_action.setText(getResources().getString(R.string.disconnect));
        }
        else {
            user_action.setText(getResources().getString(R.string.connect));
        }


        // The same login launch serves both the connect and disconnect captions. The drawer is
        // closed afterwards so the login screen is not left behind an open menu.
        user_action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppTools.launchLogin(activity);
                closeDrawer(Gravity.LEFT);
            }
        });

        row.setVisibility(View.VISIBLE);
    }

    private boolean isFavLabel(String label) {
        if(label!=null && (label.equals(getResources().getString(R.string.add_to_shortcuts)) || label.equals(getResources().getString(R.string.remove_from_shortcuts))))
            return true;
        return false;
    }

    private boolean isShareLabel(String label) {
        if(label!=null && (label.equals(getResources().getString(R.string.share_page)) || label.equals(getResources().getString(R.string.share_easy))))
            return true;
        return false;
    }

    /**
     * Redraws the existing rows only. Labels and badges are not recomputed here, so new counters
     * or host state need a setUp call.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isCloseLabel(String label) {
        if(label!=null && (label.equals(CLOSE)))
            return true;
        return false;
    }


    /**
     * Renders rows from its own label and image lists. It reads the drawer's badges, activity and
     * adapter fields directly.
     */
    class MenuArrayAdapter extends ArrayAdapter<String> {

        public ArrayList<Integer> images;
        public ArrayList<String> labels;

        public MenuArrayAdapter(Context context, ArrayList<String> labels, ArrayList<Integer> images) {
            super(context, android.R.layout.select_dialog_item, labels);
            this.images = images;
            this.labels = labels;
        }



        /**
         * Copies both arrays into new ArrayLists. images must be at least as long as labels,
         * because getView indexes it by the row position.
         */
        public MenuArrayAdapter(Context context,String[] labels, Integer[] images) {
            super(context, android.R.layout.select_dialog_item,labels);
            this.images = new ArrayList<Integer>(Arrays.asList(images));
            this.labels = new ArrayList<String>(Arrays.asList(labels));
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Trace.i(LOG_TAG,"getView: pos - "+position);

            // A new row is inflated on every call and convertView is not used. The layout changes
            // below therefore never carry over from another row.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout row = (LinearLayout)inflater.inflate(R.layout.menu_row, parent, false);
            TextView label = (TextView)row.findViewById(R.id.label);
            ImageView icon = (ImageView)row.findViewById(R.id.icon);

            String l = (String) this.labels.get(position);

            // When the screen is already a favourite, the toggle row gets a gold-tinted icon and
            // the remove wording, whatever label was stored when setUp ran.
            if(isFavLabel(l) && activity.isFav()) {
                icon.setColorFilter(Color.rgb(255,210,0));
                l = getResources().getString(R.string.remove_from_shortcuts);
            }
            // The header row is fixed at 145dp tall with 10dp top padding. Its first child, label
            // and icon are hidden, and the nested user_details block is filled in instead.
            if(isCloseLabel(l)) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        AppTools.DpToPix(activity.getResources(), 145));

                RelativeLayout layout = (RelativeLayout)row.findViewById(R.id.row_layout);
                layout.setPadding(0,
                        AppTools.DpToPix(activity.getResources(), 10),0,0);
                layout.setLayoutParams(layoutParams);
                row.getChildAt(0).setVisibility(View.GONE);
                label.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                row.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_drawer));

                icon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        closeDrawer(Gravity.LEFT);
                    }
                });

                LinearLayout user_details = (LinearLayout)layout.findViewById(R.id.user_details);
                showUserDetails(user_details);
            }

            // Adds a 2dp divider under the last row unless that row is the business-owners button.
            // That button is last for home and business-list hosts, so for example the divider
            // appears under the share row on Pref_Activity.
            if(adapter.getCount()-1 == position && !l.equalsIgnoreCase(getResources().getString(R.string.biz_owners_enterance))) {
                View view = new View(activity.getApplicationContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppTools.DpToPix(activity.getResources(), 2)));
                view.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimaryDarkTransparent10));
                row.addView(view);
            }


            label.setText(l);
            label.setTextSize(18);

            // The business-owners row drops its icon and becomes a centred white 14sp button, with
            // 24dp top margin and 16/8dp padding, instead of a normal item.
            if(l.equalsIgnoreCase(getResources().getString(R.string.biz_owners_enterance))) {
                icon.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp =  new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                lp.setMargins(0,AppTools.DpToPix(activity.getResources(), 24),0,0);
                label.setLayoutParams(lp);
                label.setTextSize(14);
                label.setTextColor(Color.WHITE);
                label.setBackgroundResource(R.drawable.belrodor_claim_ownership_selector);
                label.setPadding(AppTools.DpToPix(activity.getResources(), 16),
                        AppTools.DpToPix(activity.getResources(), 8),
                        AppTools.DpToPix(activity.getResources(), 16),
                        AppTools.DpToPix(activity.getResources(), 8));
            }
            else if(!isCloseLabel(l)) {
                // Any other non-header row takes its icon from the same position in images.
                icon.setImageResource(this.images.get(position));
                icon.setVisibility(View.VISIBLE);
            }

            // A missing badge entry counts as 0, which hides the view. Only values above 0 or
            // exactly -1 make a badge visible.
            int c = 0;
            if(badges.get(l)!=null) {
                c = badges.get(l);
            }
            TextView badge = (TextView)row.findViewById(R.id.badge_drawer);

            if(c>0) {
                badge.setText(String.valueOf(c));
                badge.setVisibility(View.VISIBLE);
            }
            else if(c==-1) {
                badge.setText("!");
                badge.setVisibility(View.VISIBLE);
            }
            else {
                badge.setVisibility(View.GONE);
            }


            return row;
        }
    }


}
