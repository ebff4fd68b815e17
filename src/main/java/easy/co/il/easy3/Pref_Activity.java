/*
 * Builds and runs the settings screen: a single list of section-title rows and clickable
 * preference rows, held in bizrows and shown through BizListBiz_Adapter. onCreate fills bizrows in
 * a fixed order before the adapter is attached. onItemClick maps a tapped position back to its row
 * and dispatches on the row's click code to share, rating, web, history-deletion, about, contact
 * or login actions. The login row's text depends on EasyLoginManager state, and setLoginLogoutPref
 * rewrites it in place after a logout and on every resume.
 */
package easy.co.il.easy3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedList;

public class Pref_Activity extends Root_FragmentActivity implements
		AdapterView.OnItemClickListener
{
	private final String LOG_TAG = Pref_Activity.class.getSimpleName();
	public static final String CANCEL_TEXT = "בטל";
	private static final String DELETE_HISTORY = "נקה היסטוריה";
	private static final String DELETE_HISTORY_INFO = "כתובות אחרונות, חיפושים אחרונים...";
	private static final String CHANGE_LOCATION = "שינוי מיקום";
	private static final String CHANGE_LOCATION_INFO = "מיקום נוכחי או כתובת אחרת";
	private static final String SHARED_FRIENDS = "שילחו לחבר";
	private static final String SHARED_FRIENDS_EXAMPLES = "אימייל וכו";
	private static final String GOOGLE_RATING = "דרגו אותנו";
	private static final String FACEBOOK_RATING = "לייק";
	private static final String CONTACT_US = "צרו קשר";
	private static final String CONTACT_US_INFO = "עדכנו אותנו מה על ליבכם";
	private static final String MORE_ACTIONS = "עוד פעולות";
	private static final String EASY_INFO = "קצת עלינו";
	private static final String CONNECT_US_INTERNET = "אנחנו באינטרנט";
	private static final String GOOGLE_MARKET = "גוגל פליי";
	private static final String GOOGLE_PLUS_PLUS = "google +";
	private static final String ABOUT_US = "קצת עלינו";
	private static final String ABOUT_US_INFO = "directory.example";
	private static final String GOOGLE_PLUS = "פלוס 1";
	public static final String LOGOUT_ALERT_MESSAGE = "להתנתק מאיזי?";
	private static String CONNECTED = "מחובר ל - ";
	private static String NOT_CONNECTED = "לא מחובר";
	public static final String DO_LOGOUT_TEXT = "התנתק";

	private static final String EASY_FACEBOOK_URL = "http://www.facebook.com/directory.example";
	private static final String EASY_PLUS1_URL = "https://plus.google.com/000000000000000000000/posts";

	/**
	 * Click codes stored on each ListView_Row_Pref and switched on in onItemClick; the version row
	 * uses CLICK_EMPTY so tapping it does nothing.
	 */
	private final static int CLICK_EMPTY = -1;
	private final static int CLICK_SHARED = 2;
	private final static int CLICK_DELETE_HISTORY = 3;
	private final static int CLICK_ABOUT = 4;
	private final static int CLICK_CONTACT_US = 5;
	private final static int CLICK_CHANGE_LOCATION = 6;
	private final static int CLICK_MARKET = 7;
	private final static int CLICK_GOOGLE_PLUS = 8;
	private final static int CLICK_FACEBOOK = 9;
	private final static int CLICK_LOGIN = 1;

	/**
	 * Single backing list shared by the adapter and onItemClick, so list positions and indices
	 * here match one to one; setLoginLogoutPref also relies on a fixed index in it.
	 */
	private LinkedList<BizListRow> bizrows;
	private ListView lv;
	private static final String LOGIN_TEXT = "התחבר לאיזי";
	private static final String LOGOUT_TEXT = "התנתק מאיזי";
	private static final String CURRENT_VERSION = "גירסה נוכחית";
	private static final String FACEBOOK_MARKET = "facebook";
	private static final String CONNECT = "התחברות";

	@Override
	public void onCreate(Bundle onSavedInstanceState)
	{
		super.onCreate(onSavedInstanceState);
		setContentView(R.layout.prefs_activity);

		// The list must exist and be filled by setPrefsList before the adapter is created from it
		// below.
		bizrows = new LinkedList<BizListRow>();
		lv = (ListView) findViewById(R.id.list);

		setUpHeader();
		setPrefsList();
		setUpNavDrawer();

		lv.setOnItemClickListener(this);
		// The adapter wraps this same bizrows list, so later in-place edits to its rows show after
		// the views are redrawn.
		lv.setAdapter(new BizListBiz_Adapter(this, this.bizrows));

		Analytics.getInstance(this).screenViewed("settings",
				getPageLoadedLabel());
	}

	void setUpHeader()
	{

		View v = findViewById(R.id.app_header);

		LinearLayout search = (LinearLayout) v.findViewById(R.id.search_button);
		search.setVisibility(View.GONE);

		LinearLayout back = (LinearLayout) v.findViewById(R.id.back_button);
		ImageView backIcon = (ImageView) back.getChildAt(0);
		backIcon.setImageResource(R.drawable.ic_close);

		// Padding is 12dp on left, top and bottom and 0 on the right, converted to pixels with the
		// current resources.
		back.setPadding(AppTools.DpToPix(getResources(), 12), AppTools.DpToPix(getResources(), 12),
				AppTools.DpToPix(getResources(), 0), AppTools.DpToPix(getResources(), 12));

		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText("הגדרות");
		title.setTextColor(Color.WHITE);
		title.setVisibility(View.VISIBLE);

		TextView subtitle = (TextView) v.findViewById(R.id.subtitle);
		subtitle.setVisibility(View.GONE);
	}

	/**
	 * Appends rows in display order: title (index 0), login row (index 1), a four-row sharing and
	 * rating section, a two-row actions section, then a three-row info section, fourteen rows in
	 * all. Each preference row gets a fresh map with "title" and "subTitle" keys.
	 */
	private void setPrefsList()
	{

		addRowListTitle(CONNECT);
		HashMap<String, String> p = new HashMap<String, String>();

		// Login row text is chosen here once; setLoginLogoutPref repeats the same logic to refresh
		// it later.
		if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext()))
		{
			p.put("title", LOGOUT_TEXT);
		}
		else
			p.put("title", LOGIN_TEXT);
		String displayName = EasyLoginManager.getInstance().getUserDisplayName(
				getApplicationContext());

		// A null or empty display name counts as not connected.
		if (displayName != null && !displayName.equalsIgnoreCase(""))
		{
			p.put("subTitle", CONNECTED + displayName);
		}
		else
		{
			p.put("subTitle", NOT_CONNECTED);
		}
		addRowView_Biz_Edit_Prop(p, CLICK_LOGIN);

		addRowListTitle(CONNECT_US_INTERNET);

		p = new HashMap<String, String>();
		p.put("title", SHARED_FRIENDS);
		p.put("subTitle", SHARED_FRIENDS_EXAMPLES);
		addRowView_Biz_Edit_Prop(p, CLICK_SHARED);

		p = new HashMap<String, String>();
		p.put("title", GOOGLE_RATING);
		p.put("subTitle", GOOGLE_MARKET);
		addRowView_Biz_Edit_Prop(p, CLICK_MARKET);

		p = new HashMap<String, String>();
		p.put("title", FACEBOOK_RATING);
		p.put("subTitle", FACEBOOK_MARKET);
		addRowView_Biz_Edit_Prop(p, CLICK_FACEBOOK);

		p = new HashMap<String, String>();
		p.put("title", GOOGLE_PLUS);
		p.put("subTitle", GOOGLE_PLUS_PLUS);
		addRowView_Biz_Edit_Prop(p, CLICK_GOOGLE_PLUS);

		addRowListTitle(MORE_ACTIONS);
		p = new HashMap<String, String>();
		p.put("title", DELETE_HISTORY);
		p.put("subTitle", DELETE_HISTORY_INFO);
		addRowView_Biz_Edit_Prop(p, CLICK_DELETE_HISTORY);
		p = new HashMap<String, String>();
		p.put("title", CHANGE_LOCATION);
		p.put("subTitle", CHANGE_LOCATION_INFO);
		addRowView_Biz_Edit_Prop(p, CLICK_CHANGE_LOCATION);

		addRowListTitle(EASY_INFO);
		p = new HashMap<String, String>();
		p.put("title", CONTACT_US);
		p.put("subTitle", CONTACT_US_INFO);
		addRowView_Biz_Edit_Prop(p, CLICK_CONTACT_US);

		p = new HashMap<String, String>();
		p.put("title", ABOUT_US);
		p.put("subTitle", ABOUT_US_INFO);
		addRowView_Biz_Edit_Prop(p, CLICK_ABOUT);

		p = new HashMap<String, String>();
		p.put("title", CURRENT_VERSION);
		// If the package lookup throws NameNotFoundException the subtitle falls back to the bare
		// app label without a version.
		try
		{
			p.put("subTitle",
					"איזי - "
							+ getPackageManager().getPackageInfo(
									getPackageName(), 0).versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			p.put("subTitle", "איזי");
		}
		addRowView_Biz_Edit_Prop(p, CLICK_EMPTY);

	}

	private void addRowListTitle(String title)
	{
		ListView_Row_Title row;
		// Title rows are not ListView_Row_Pref, so onItemClick ignores taps on them.
		row = new ListView_Row_Title(title, getResources()
				.getColor(R.color.grey_light), null, null);
		bizrows.add(row);
	}

	private void addRowView_Biz_Edit_Prop(HashMap<String, String> prop,
			int clickAction)
	{
		ListView_Row_Pref row;
		row = new ListView_Row_Pref(prop, clickAction);
		bizrows.add(row);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Positions map straight to bizrows; the type check filters out section-title rows.
		if (bizrows.get(position) instanceof ListView_Row_Pref)
		{
			switch (((ListView_Row_Pref) bizrows.get(position)).clickAction)
			{
			case CLICK_SHARED:
				AppTools.launchShare(Pref_Activity.this);
				break;
			case CLICK_MARKET:
				AppTools.launchMarket(Pref_Activity.this);
				break;
			case CLICK_FACEBOOK:
				launchFacebooklike();
				break;
			case CLICK_GOOGLE_PLUS:
				launchGoogleplus();
				break;
			case CLICK_DELETE_HISTORY:
				DeleteHistory();
				break;
			case CLICK_ABOUT:
				launchAbout();
				break;
			case CLICK_CONTACT_US:
				launchContactus();
				break;
			case CLICK_LOGIN:
				launchLogin();
				break;
			case CLICK_EMPTY:
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows a three-choice dialog; the chosen entry's text, one of the AppTools delete constants,
	 * is passed to AppTools.DeleteHistoryAsync to pick what is removed.
	 */
	private void DeleteHistory()
	{

		final CharSequence[] items =
		{ AppTools.DELETE_HISTORY, AppTools.DELETE_ADDRES, AppTools.DELETE_SEARCH };

		AlertDialog.Builder builder = new AlertDialog.Builder(Pref_Activity.this);
		builder.setTitle(DELETE_HISTORY);
		builder.setItems(items, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int item)
			{

				// The confirmation toast is shown before the deletion call is made, not after it
				// finishes.
				Toast.makeText(getApplicationContext(), "נמחק",
						Toast.LENGTH_LONG).show();
				// items is final so the anonymous listener can index it with the tapped position.
				AppTools.DeleteHistoryAsync(Pref_Activity.this, items[item].toString(),
						false);

			}
		});
		builder.show();
	}

	private void launchContactus()
	{
		AppTools.navigateUrlWebView(this, AppTools.generateContactUsUrl(this),
				"צור קשר", "", false);

	}

	private void launchAbout()
	{
		AppTools.goInfo(this);

	}

	/**
	 * Opens a page through an ACTION_VIEW intent; any exception, such as no activity able to
	 * handle the URI, is caught and only printed, so the tap then does nothing visible.
	 */
	public void launchFacebooklike()
	{
		try
		{

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.facebook.com/directory.example"));
			// Request code 0 is used for every launch in this class and no result is read here.
			startActivityForResult(intent, 0);
			AppTools.StartAnim(Pref_Activity.this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as launchFacebooklike: view intent, transition animation, exceptions only
	 * printed.
	 */
	public void launchGoogleplus()
	{
		try
		{
			startActivityForResult(
					new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://plus.google.com/000000000000000000000/posts")),
					0);
			AppTools.StartAnim(Pref_Activity.this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * When logged in, a tap asks for logout confirmation instead of opening Login_Activity
	 * directly.
	 */
	public void launchLogin()
	{
		if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext()))
		{
			LogoutRequest();
		}
		else
		{
			startActivityForResult(new Intent(Pref_Activity.this,
					Login_Activity.class), 0);
			AppTools.StartAnim(Pref_Activity.this);
		}
	}

	/**
	 * View-argument overload only writes a log line and does not start login.
	 */
	public void launchLogin(View v)
	{
		Trace.i(LOG_TAG, "launchLogin");
	}

	private void LogoutRequest()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(
				Pref_Activity.this);
		builder.setMessage(LOGOUT_ALERT_MESSAGE);
		// The negative button carries the logout action and the positive button only dismisses the
		// dialog.
		builder.setNegativeButton(DO_LOGOUT_TEXT,
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{

						{
							Bundle bnd = new Bundle();
							// The "action" extra tells Login_Activity which provider to log out
							// of: "logout_face" when logged in that way, otherwise "logout_goog".
							if (EasyLoginManager.getInstance()
									.isLoggedInFacebook(getApplicationContext()))

							{
								bnd.putString("action", "logout_face");
							}
							else
							{
								bnd.putString("action", "logout_goog");
							}
							Intent intent = new Intent(Pref_Activity.this,
									Login_Activity.class);
							intent.putExtras(bnd);
							startActivityForResult(intent, 0);
							// Runs right after Login_Activity is started, so the row may still
							// show the old state; onResume refreshes it again on return.
							setLoginLogoutPref();
						}
					}
				});
		builder.setPositiveButton(CANCEL_TEXT,
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{

					}
				});
		builder.show();
	}

	/**
	 * Edits the login row's map in place rather than building a new row. The cast throws
	 * ClassCastException if setPrefsList stops putting the login row at index 1.
	 */
	private void setLoginLogoutPref()
	{
		// row 0 is the section title, row 1 is the login/logout row
		HashMap<String, String> p = ((ListView_Row_Pref) bizrows.get(1)).prop;
		if (EasyLoginManager.getInstance().isLoggedIn(getApplicationContext()))
		{
			p.put("title", LOGOUT_TEXT);
		}
		else
			p.put("title", LOGIN_TEXT);
		String displayName = EasyLoginManager.getInstance().getUserDisplayName(
				getApplicationContext());

		if (displayName != null && !displayName.equalsIgnoreCase(""))
		{
			p.put("subTitle", CONNECTED + displayName);
		}
		else
		{
			p.put("subTitle", NOT_CONNECTED);
		}
		// Redraws visible rows so the changed map values show; the row count is unchanged, so the
		// adapter is not notified.
		lv.invalidateViews();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Keeps the login row in step with any login or logout done in Login_Activity while this
		// screen was paused.
		setLoginLogoutPref();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

}
