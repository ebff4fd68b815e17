/*
 * Drives a screen for a single business. onCreate reads the intent extras (the business url, a
 * promoted flag, an optional action, a search keyword and an original category id) and places the
 * main fragment in R.id.fragment_content. InitData and the initAsync, bizlinks and discounts
 * methods block on the network through bizParser and return a status string; the matching Layout
 * methods only update mainFrag. currentBiz, filled by InitData, is the shared state that nearly
 * every other method reads. Secondary screens are stacked on the same container through the back
 * stack, and each back stack change calls mainFrag.onFragmentResume. Photo uploads go through
 * camera or gallery intents, and onActivityResult sorts the results by request codes 1997, 1998
 * and 1999.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class BelroDorActivity extends Root_FragmentActivity  implements On_Fragment_Biz_Click {
	
	 private static final String LOG_TAG = BelroDorActivity.class.getSimpleName();

	 /**
	  * Stays null until InitData gets DownLoadComplete. Most methods below dereference it without
	  * a check, so they must run only after the business has loaded.
	  */
	 public Biz currentBiz;
	 
	 /**
	  * Holds only the last task started by showFragment_Discounts, showFragment_Bizlinks or
	  * showFragment_BizReviews. Tasks started elsewhere are not kept.
	  */
	 public LoadingData loadingData;
	 
	 /**
	  * The raw "url" extra. InitData and initAsyncExtraData both build their request URLs from it,
	  * and the second one appends the keyword phrase.
	  */
	 String url;
	 
	 /**
	  * Extras key read in onCreate. A missing key reads as false.
	  */
	 public static final String IS_PROMOTED_KEY = "IsPrommoted";
	 
	 public static final String MESSAGE_LOGIN = "צריך להתחבר תחילה";
	 public static final String MESSAGE_REPORT_REVIEW = "הדיווח נשלח לאיזי";
	 
	 boolean isPromoted = false;
	 
	 /**
	  * Set in onCreate when the "action" extra matches the given word, ignoring case. Because
	  * there is only one action string, at most one of these flags becomes true.
	  */
	 boolean uploadPicOnLoad = false;
	 boolean leaveReviewOnLoad = false;
	 
	 boolean updateReviewOnLoad = false;
	 
	 boolean showQuestionsOnLoad = false;
	 
	 boolean reportMistakeOnLoad = false;
	 
	 /**
	  * Set by showFragment_Questions. The automatic triggers (share, end of call, favorite,
	  * top-fav set, business-open confirmation) check it, so none of them shows questions again
	  * once any question fragment has opened in this activity instance.
	  */
	 boolean questionShown = false;
	 
	 /**
	  * When this is true and no questions have been shown yet, onResume opens the on-action
	  * questions.
	  */
	 boolean bizShared = false;
	 
	 boolean imageUploaded = false;
	 
	 /**
	  * Kept only when the keyword extra is non-empty. initAsyncExtraData then turns it into an
	  * auto-complete phrase appended to the async data URL.
	  */
	 String acKeyword = "";
	 
	 /**
	  * Started in onResume and stopped in onPause, so it listens only while the screen is in the
	  * foreground.
	  */
	 private BizList_CompassListener compassListener; 
	 
	 /**
	  * When this is true and the user is logged in at onResume, one top-fav "get" task runs and
	  * the flag is cleared, so the fetch happens once.
	  */
	 boolean topFavGetFromLogin = false;
	 
	 /**
	  * When non-empty, onClick appends it as "&catid=" to the parameter of "pros" links.
	  */
	 String originalCatID = "";
	 
	 /**
	  * Created in addMainFrag on first launch. After recreation it is looked up again by its
	  * class-name tag. Many methods return early when it is null.
	  */
	 BelroDor_Main_Fragment mainFrag;
	 private static final String MESSAGE_CHOOSE_ACTION = "הוסף תמונה";
	 private static final String MESSAGE_CANCEL = "בטל";
	 private static final String MESSAGE_CAMERA = "מצלמה";
	 private static final String MESSAGE_GALLERY = "גלריה";
	 
	 /**
	  * Created in InitData and reused by the async, photo, bizlinks and discounts requests.
	  * initLeaveReviewLayout reads its jsonBizAsync to prefill the user's own review.
	  */
	 Biz_Parser bizParser;

	 Reviews_Parser reviewsParser;
	 
	 /**
	  * Receives the gallery images returned for request code 1997 and redraws them through
	  * showPics.
	  */
	 Leave_Review_Fragment leaveReviewFragment;
	 Questions_Fragment questionsFragment;
	 
	 /**
	  * Hidden by reorderReviewsLayout once a non-peek tag reorder has finished.
	  */
	 ProgressBar progressBarTags;
	 
	 /**
	  * Replaced on every topFavAction call. Its jsonGet, jsonSet and jsonDelete therefore reflect
	  * only the latest request when the topFav UI methods read them.
	  */
	 TopFavParser topFavParser;
	 
	 final String IS_FULL_EDIT_KEY = "isfulledit";
	 
	 /**
	  * The file location the camera app writes into. It is saved in onSaveInstanceState and
	  * restored in onCreate, so the result for request code 1999 can still find the photo if the
	  * activity was recreated while the camera was open.
	  */
	 private Uri mImageUri;
		
		Reviews_List_Adapter reviewTagSAdapter;
		
		/**
		 * reorderReviews uses tagidSelectedPeek in peek mode and tagidSelected otherwise.
		 */
		String tagidSelected = "";
		String tagidSelectedPeek = "";
		
		boolean checkPlayServices = false;
		
		/**
		 * Dataname sent by showPopupReview when a review is reported. The like and unlike names
		 * are kept with it.
		 */
		public String DATANAME_REVIEW_LIKE = "review-like";
		public String DATANAME_REVIEW_UNLIKE = "review-unlike";
		public String DATANAME_REVIEW_REPORT = "review-report";
		
		/**
		 * checkCallStatus reads its callStart, tStart and phoneNumber fields to detect a call that
		 * has just ended.
		 */
		MyPhoneStateListener phoneStateListener = new MyPhoneStateListener();
		
	
     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

            // The camera uri is restored before anything else, so a pending camera result can
            // still be handled after recreation.
            if (savedInstanceState != null) {
            	mImageUri = savedInstanceState.getParcelable("mImageUri");
            }

            setContentView(R.layout.activity_main);
            
            // Every back stack change, such as a secondary fragment being popped, calls
            // mainFrag.onFragmentResume.
            getSupportFragmentManager().addOnBackStackChangedListener(getListener());
    
            phoneStateListener = new MyPhoneStateListener();
		    
		 	compassListener = new BizList_CompassListener(this);
		 	
			Bundle extras = getIntent().getExtras();

			url = extras.getString("url");
			isPromoted = extras.getBoolean(IS_PROMOTED_KEY);
			
			if (extras != null) {
				// Each comparison ignores case. For example, an action of "LeaveReview" sets
				// leaveReviewOnLoad.
				if (extras.getString("action") != null
						&& extras.getString("action")
								.equalsIgnoreCase("uploadpic")) {
					uploadPicOnLoad = true;
				}
				
				if (extras.getString("action") != null
						&& extras.getString("action").equalsIgnoreCase("leavereview")) {
					leaveReviewOnLoad = true;
				}
				if (extras.getString("action") != null
						&& extras.getString("action").equalsIgnoreCase("showquestions")) {
					showQuestionsOnLoad = true;
				}
				if (extras.getString("action") != null
						&& extras.getString("action").equalsIgnoreCase("updatereview")) {
					updateReviewOnLoad = true;
				}
				
				if (extras.getString("action") != null
						&& extras.getString("action").equalsIgnoreCase("reportmistake")) {
					reportMistakeOnLoad = true;
				}
				
				// An empty keyword is ignored, so acKeyword keeps its "" default and no phrase is
				// appended later.
				if (extras.getString(SearchActivity. KEYWORD) != null
						&& !extras.getString(SearchActivity. KEYWORD).equalsIgnoreCase("")) {
					acKeyword = extras.getString(SearchActivity. KEYWORD);
				}
				
				if (extras.getString("original-catid") != null
						&& !extras.getString("original-catid").equalsIgnoreCase("")) {
					originalCatID = extras.getString("original-catid");
				}
			}
		 	
			// On a fresh start the main fragment is added. After recreation the fragment manager
			// has already restored it, so it is found by the same simple-class-name tag that
			// addMainFrag uses.
			if(savedInstanceState == null){
				addMainFrag();
			}else{
				mainFrag = (BelroDor_Main_Fragment) getSupportFragmentManager().findFragmentByTag(BelroDor_Main_Fragment.class.getSimpleName());
			}
    }
     
     /**
      * Uses replace rather than add, so the container holds only the main fragment.
      * commitAllowingStateLoss lets the commit go through even after the state has been saved,
      * without throwing.
      */
     private void addMainFrag(){
    	
    	    	 mainFrag = new BelroDor_Main_Fragment();

                 FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();  
                 fragmentTransaction.replace(R.id.fragment_content,  mainFrag,  BelroDor_Main_Fragment.class.getSimpleName());  
                 fragmentTransaction.commitAllowingStateLoss();
     }
     
     /**
      * Builds the business URL from url and isPromoted and parses it synchronously, so it blocks
      * its caller. currentBiz is set only when the result equals DownLoadComplete; on any other
      * result it keeps its previous value. The history and profile reload flags are raised
      * whatever the outcome. The status string is returned to the caller.
      */
     public String InitData(){
    	 // initialize the biz parser and get biz
		 bizParser = new Biz_Parser(this);
		 
		 Trace.i(LOG_TAG, "url:" + url);
		 String mUrlB = AppTools.generateBizUrl(this,
						url, isPromoted);
		 Trace.i("belrodor.example ", "belrodor url is "+mUrlB);
		 String result = bizParser.parseJson(mUrlB);
		 
		 if(result.equalsIgnoreCase(AppTools.DownLoadComplete)){
			 currentBiz = bizParser.getCurrentbiz(); 
		 }
		 
		 //user should update the history list
		 AppTools.reload_history = true;
		 
		 //user should update his profile
		 AppTools.reload_profile_actions = true;
		 
		
		 return result;
     }
     
     /**
      * Requires currentBiz to be loaded, because mainFrag.initFrag builds the page from it. Two
      * LoadingData tasks are then started with codes 6 and 13, and the navigation drawer is set
      * up.
      */
     public void InitLayout(){
    	 mainFrag.initFrag(this);
    	 
    	 new LoadingData(this, 6).execute("");
		 
    	 new LoadingData(this, 13).execute("");
		 
        setUpNavDrawer();
     }
     
     
     
     /**
      * the async data request method for biz extra data
      * @return DownLoadComplete
      */
     public String initAsyncExtraData() {
    	 
    	// Stays empty when there is no keyword, so only the plain url is sent.
    	String ackeywordStr = "";
    	
    	if(!acKeyword.equalsIgnoreCase(""))
    		ackeywordStr = AppTools.getAutoCompleteURLPhrase(acKeyword);
    
 		// Passes the business's client id, page generation time and dynamic open hours along with
 		// the fixed value 3.
 		String fullUrl = AppTools.generateBizAsyncData(this, (url+ackeywordStr),currentBiz.bdclientid, currentBiz.pagegeneratetime, 3,currentBiz.dynamicopenhours);
 	 	Trace.i(LOG_TAG, fullUrl);
 	 	
 	 	//execute the request
 	 	String result = bizParser.parseBizAsyncData(fullUrl);
 	 	
 	 	// The parse result matters only for this case. An authentication error while logged in
 	 	// logs the user out and marks the home page for reload. The method still reports
 	 	// DownLoadComplete.
 	 	if(result.equalsIgnoreCase(AppTools.Error_Authentication) && EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())){
 	 	 AppTools.logoutAction(BelroDorActivity.this);
 	 	AppTools.reload_homepage = true;
 	 	}
     	
     	return AppTools.DownLoadComplete;
     }
     
     /**
      * the async data request method for biz photos
      * @return complete if succeeded
      */

 	 public String initAsyncExtraPhotos(){//check if we have at least one social
 										  //network id before parsing
 		 String result =  AppTools.DownLoadComplete;
 		 
 		 if(currentBiz != null && currentBiz.velroRel != null){
 			boolean sendRequest = false;
 			String fbId = "";
 			String instaId = "";
 			String googleMapsId = "";
 			if(currentBiz.velroRel.facebookID != null && !currentBiz.velroRel.facebookID.equalsIgnoreCase("")){
 				sendRequest = true;
 				fbId =  currentBiz.velroRel.facebookID;
 			}
 			
 			if(currentBiz.velroRel.instagramID != null && !currentBiz.velroRel.instagramID.equalsIgnoreCase("")){
 				sendRequest = true;
 				instaId =  currentBiz.velroRel.instagramID;
 			}
 			
 			if(currentBiz.velroRel.googlemapsID != null && !currentBiz.velroRel.googlemapsID.equalsIgnoreCase("")){
 				sendRequest = true;
 				googleMapsId =  currentBiz.velroRel.googlemapsID;
 			}
 			
 			if(sendRequest){
 				String fullUrl = AppTools.generateSocialPhotosUrl(fbId, instaId, googleMapsId);
 				Trace.i(LOG_TAG, fullUrl);
 				result = bizParser.parseBizAsyncPhotos(fullUrl);
 			}
 		 }
 		 
 		 return result;
 	 }
 	 
 	 /**
 	  * the async data request method for bizlinks
 	  * @return complete if succeeded
 	  */
 	 public String initBizlinksData(){
 		String fullUrl = AppTools.generateBizlinksUrl(getApplicationContext(), currentBiz.bizid);
 		return bizParser.parseBizlinks(fullUrl);
 	 }
 	 
	  /**
 	  * the async data request method for discounts
 	  * @return complete if succeeded
 	  */
 	 public String initDiscountsData(){
 		// Same pattern as initBizlinksData, but for the discounts endpoint.
 		String fullUrl = AppTools.generateDiscountsUrl(getApplicationContext(), currentBiz.bizid);
 		return bizParser.parseDiscounts(fullUrl);
 	 }
 	
 	 public void initAsyncExtraDataLayout(){
 		mainFrag.setAsyncExtraLayout();
 	 }
 	 
 	 /**
 	  * Fills the photo area of the main fragment and then lets it set its empty-gallery state.
 	  */
 	 public void initAsyncExtraPhotosLayout(){
 		mainFrag.setAsyncExtraPhotosLayout();
 		mainFrag.setEmptyGallery();
 	 }
     
     public void goSearchAroundBiz(View v){
    	 searchAroundTheBiz();
     }
     
     /**
      * Reads the rendered layout, so it returns false until the TextView has been laid out, when
      * getLayout is null. Only the last line is checked. For example, with 3 lines it asks
      * getEllipsisCount(2).
      */
     public boolean isElipsis(TextView text)
     {
         Layout layout = text.getLayout();
         if (layout != null)
         {
             int lines = layout.getLineCount();
             if (lines > 0)
                 if (layout.getEllipsisCount(lines - 1) > 0)
                     return true;
         }

         return false;
     }
	     
	 /**
	  * Shows the icon of the navigation app navigateExt would use. The preference default depends
	  * on whether the checked package is installed. Values other than "googlemaps" and "moovit"
	  * fall through to the default icon.
	  */
	 public void setLastNav(View v){
		 SharedPreferences sp =
				 this.getSharedPreferences("easy_prefs_file", MODE_PRIVATE);
		 
		 String lastNav = "";

		// check if user installed Waze app
		if (AppTools.appInstalledOrNot("com.waze", getApplicationContext())) {
			lastNav = sp.getString(
					"last_external_navigation_by",
					"waze");
		} else
			lastNav = sp.getString(
					"last_external_navigation_by",
					"googlemaps");
		 
		 ImageView selectedImg = (ImageView) v.findViewById(R.id.map_ext_nav_selected_img);
		 
		 switch(lastNav){
		 case "googlemaps":
			 selectedImg.setImageResource(R.drawable.googlemaps);
			 break;
			 
		 case "moovit":
			 selectedImg.setImageResource(R.drawable.moovit_app_icon);
			 break;
			 
		 default:
			 selectedImg.setImageResource(R.drawable.waze);
			 break;
		 
		 }
	 }
		
		
		
		 /**
		  * Without permission this only asks for it. The camera does not open from here in that
		  * case.
		  */
		 public void requestPermissionCameraAndUpload(){
	    	 
	    	 //check if context already has CAMERA permission
			if(PermissionsManager.hasCameraPermission(this)){
				uploadImageCamera();
			}else{
				PermissionsManager.requestCameraPermission(this);
			}
	     }
		
		/**
		 * Removes the upload chooser fragment, then starts the camera with an output uri. The
		 * photo is written to mImageUri and read back in onActivityResult under request code 1999.
		 */
		public void uploadImageCamera(){
    		 Trace.d(LOG_TAG, "uploadImageCamera");
    		 
    		 AppTools.popFragment(this, UploadImg_Fragment.class.getSimpleName());

    		 Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    		 File imageTempFile = null;
    		
    		 try {
    			 Trace.d(LOG_TAG, "uploadImageCameraA");
    			 imageTempFile = createTemporaryFile("picture", ".jpg");
    			 Trace.d(LOG_TAG, "uploadImageCameraA1");
    			 // The file is created only to reserve a unique name and is then deleted. The
    			 // camera app writes the new file at that path.
    			 imageTempFile.delete();
    			 Trace.d(LOG_TAG, "uploadImageCameraA2");
    		 } catch (Exception e) {
    			Trace.i(LOG_TAG, "Can't create file to take picture!");
    			// A duration of 1 equals Toast.LENGTH_LONG. Returning here means no camera intent
    			// is sent.
    			Toast.makeText(this, "Please check SD card! Image shot is impossible!", 1).show();
     		    return;
    		 }
    		 
    		 Trace.d(LOG_TAG, "uploadImageCameraB");
    		 // The authority must match the FileProvider declared for the app. The content uri is
    		 // what the camera app receives as EXTRA_OUTPUT.
    		 mImageUri = FileProvider.getUriForFile(getApplicationContext(),
                     "easy.co.il.easy3.fileprovider",
                    imageTempFile);
    		 
    		 if(mImageUri == null){
    			 Trace.d(LOG_TAG, "uploadImageCameraC");
    		 }
    		 
    		 Trace.i(LOG_TAG, "mImageUri:" + mImageUri);
    		 
    		 takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
    		 
    		 startActivityForResult(takePhotoIntent, 1999);
    	 }
		 
		 /**
		     * Creates a temporary file. 
		     * @return temporary file 
		     */
			private File createTemporaryFile(String part, String ext) throws Exception
			{
				Trace.d(LOG_TAG, "createTemporaryFileA");
			    File tempDir= Environment.getExternalStorageDirectory();
			    Trace.d(LOG_TAG, "createTemporaryFileB");
			    tempDir= new File(tempDir.getAbsolutePath()+"/.temp/");
			    Trace.d(LOG_TAG, "createTemporaryFileC");
			    if(!tempDir.exists())
			    {
			    	Trace.d(LOG_TAG, "createTemporaryFileD");
			        tempDir.mkdirs();
			    }
			    Trace.d(LOG_TAG, "createTemporaryFile part:" + part +", ext:" + ext + ",tempdir:" + tempDir);
			    return File.createTempFile(part, ext, tempDir);
			}
    	
    	 /**
    	  * Opens the image picker with multiple selection allowed. The code is passed through as
    	  * the request code: 1997 sends the images to the review being written, and any other code
    	  * uploads them directly.
    	  */
    	 public void uploadImageGallery(int code){
    		 
    		 if(code != 1997)//if it is not from leave review then we should pop UploadImage
    			 	AppTools.popFragment(this, UploadImg_Fragment.class.getSimpleName());
    		 
             Intent intentGal = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
             //multiple pictures choosing is allowed
             intentGal.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
             startActivityForResult(intentGal, code);
    	 }
	     
	
	 /**
	  * present the user option to take new photo
	  * or upload from his gallery
	  */
	 @Override
	 public void uploadImage(){
			// Item index 0 is the camera and index 1 the gallery, in the same order the click
			// handler below checks.
			CharSequence[] possibilities =  {MESSAGE_CAMERA, MESSAGE_GALLERY};
			
		 		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setTitle(MESSAGE_CHOOSE_ACTION);
				alertDialog.setCancelable(true);
				alertDialog.setNegativeButton(MESSAGE_CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    	dialog.cancel();
                    }
                });
				alertDialog.setItems(possibilities, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which == 0){
							requestPermissionCameraAndUpload();
							
						}else if(which == 1){
							uploadImageGallery(1998);
						}
					}
				});
				alertDialog.create().show();
			
		}
	 
	 /**
	  * Marks the upload as started and hides the map notification view. The camera or gallery
	  * choice then depends on that view's tag. An analytics event records the press.
	  */
	 public void uploadImageFromMap(View v){
		
		 imageUploaded = true;
		 v.setVisibility(View.GONE);
		 uploadImage(v);
		 
		 String[] labelesArr = { "notification-type", "action" };
			String[] valuesArr = { "photo-upload", "pressed"};
			Analytics.getInstance(BizExtraDetail.context).sendMixPanelArrays("map-notification",
					labelesArr, valuesArr);
	 }
	 
	 /**
	  * Any tag other than the camera string, including a gallery tag, opens the gallery with
	  * request code 1998. A view without a tag would throw on toString.
	  */
	 public void uploadImage(View v){
		 if(getString(R.string.camera).equals(v.getTag().toString())){
			 requestPermissionCameraAndUpload();
		 }else{
			 uploadImageGallery(1998);
		 }
	 }

		/**
		 * Decodes at half width and half height to save memory. For example, a 4000x3000 photo
		 * becomes 2000x1500, a quarter of the pixels. The 16 KB temp buffer is reused during
		 * decoding. Returns null when the stream can't be opened or decoded.
		 */
		public static Bitmap getBitmap(Uri selectedImage, Context context) {
			    Bitmap bitmap = null;
			    BitmapFactory.Options options = new BitmapFactory.Options();
			    options.inTempStorage = new byte[16 * 1024];

			    options.inSampleSize = 2;
	
			    ContentResolver c = context.getContentResolver();
			    InputStream is = null;
				try {
					
					is = c.openInputStream(selectedImage);
					bitmap = BitmapFactory.decodeStream(is, null, options);
					
					if (is !=null) try{is.close();}catch(IOException e){}
					
				} catch (IOException e) {
					e.printStackTrace();
				}

			    return bitmap;
			}
		
		/**
		 * Returns null when orientation is 0, so callers must only pass a non-zero angle, as
		 * onActivityResult does. A 90 degree turn of a 4000x3000 bitmap gives 3000x4000. The final
		 * true enables filtering, which smooths the result.
		 */
		public static Bitmap createRotatedBitmap(Bitmap bitmapOrg, float orientation) {
			Bitmap rotatedBitmap = null;
		    if (orientation != 0) {
		        // Getting width & height of the given image.
		        int w = bitmapOrg.getWidth();
		        int h = bitmapOrg.getHeight();
		        // Setting pre rotate
		        Matrix mtx = new Matrix();
		        mtx.preRotate(orientation);
		        // Rotating Bitmap
		        rotatedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, w, h, mtx, true);
		    }
		    return rotatedBitmap;
		}
		
		@Override
		@Deprecated
		public void shareBiz() {

			AppTools.launchSharePage(this);
			
		}
		
		@Override
		public void addToFav(String pos){
			// The id is sent in the same BIZ_ID_URL_PARAM form used to open this screen. pos
			// carries "add" or "delete" from setFav.
			AppTools.launchAddToFave_new(AppTools.BIZ_ID_URL_PARAM + currentBiz.bizid, pos, this);
		}
	
		/**
		 * Does nothing when the hours container has no rows. Otherwise it toggles the rows between
		 * visible and gone, turns the arrow to 0 or 180 degrees, and logs an analytics event.
		 */
		public void openHoursSetVisibilty(View v) {
			
			LinearLayout hoursDetails = (LinearLayout) findViewById(R.id.biz_openhours_details);
			ImageView arrow = (ImageView) findViewById(R.id.openhours_arrow);
			if (hoursDetails.getChildCount()==0){
				return;//if there are no hours 
			}
			AppTools.rotateImage(180f, arrow);
			
			if(hoursDetails.getVisibility()==View.VISIBLE){
				AppTools.rotateImage(0f, arrow);
				hoursDetails.setVisibility(View.GONE);
				
			}else{
				AppTools.rotateImage(180f, arrow);
				hoursDetails.setVisibility(View.VISIBLE);
				
			}
			
			String[] labelesArr = { "bizname", "bizid", "button-type" };
			String[] valuesArr = { currentBiz.bizname, currentBiz.bizid,
					"openhours" };
			Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays(
					"belrodor", labelesArr, valuesArr);

		}

		public void navigateGett(){
			// The destination is the business's coordinates as float values in the query string.
			// The same link is then logged as an exit link with its stripped form.
			String gettLink = "https://b.gett.com/Easy?&dropoff_latitude=" + currentBiz.getLatFloat() + "&dropoff_longitude=" + currentBiz.getLngFloat();
			Uri gettUri = Uri.parse(gettLink);
			Intent launchGett = new Intent(Intent.ACTION_VIEW, gettUri);
			launchGett.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivityForResult(launchGett, 0);
			AppTools.webExitLink(this, "navigate", "gett", AppTools.stripUrl(gettLink), currentBiz.bizid);
			
			String[] labelsArr = { "bizname", "bizid", "nav-type" };
			String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "gett" };
			Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("navigation",
					labelsArr, valuesArr);
		}
		
		/**
		 * Uses the same preference lookup and defaults as setLastNav, so the icon shown there
		 * matches the app opened here. Coordinates are passed as strings of the float values.
		 */
		public void navigateExt(View v) {
			SharedPreferences sp =
					 this.getSharedPreferences("easy_prefs_file", MODE_PRIVATE);
			String lastNav = "";
			//check if user installed Waze app
			if(AppTools.appInstalledOrNot("com.waze", getApplicationContext())){
				lastNav = sp.getString(
						"last_external_navigation_by",
						"waze");
			} else
				lastNav = sp.getString(
						"last_external_navigation_by",
						"googlemaps");
			 
			 switch(lastNav){
			 case "googlemaps":
				 DirectionsDialogBuilder.launchGoogMaps(this,
							Double.toString(currentBiz.getLatFloat()),
							Double.toString(currentBiz.getLngFloat()),currentBiz.bizid);
				 break;
				 
			 case "moovit":
				 DirectionsDialogBuilder.launchMoovit(this,
							Double.toString(currentBiz.getLatFloat()),
							Double.toString(currentBiz.getLngFloat()),currentBiz.bizid);
				 break;
				 
			 default:
				 DirectionsDialogBuilder.launchWaze(this,
							Double.toString(currentBiz.getLatFloat()),
							Double.toString(currentBiz.getLngFloat()),currentBiz.bizid);
				 
				 break;
			 
			 }
		 }
		 
		@Override
		public void setFav(){
			// Boolean.valueOf is true only for the text "true" in any case. Null or any other
			// value sends "delete". addRemoveFav calls this after toggling, so the new state is
			// what gets sent.
			if(Boolean.valueOf(currentBiz.isFavorite))
				addToFav("add");
			else
				addToFav("delete");
		}
		
	
		@Override
		public void launchDirectionNoneStatic(){
			// When the position is not precise, the title uses the address instead of the name,
			// and launchDirection then asks for confirmation first.
			String alertTitle = DirectionsDialogBuilder.DIALOG_TITLE+currentBiz.bizname;
			boolean isPositionNotPrecise = currentBiz.isPositionNotPrecise();
			if(isPositionNotPrecise)
				alertTitle = DirectionsDialogBuilder.DIALOG_TITLE + currentBiz.getAddressString();
			launchDirection(BelroDorActivity.this, currentBiz.positionlat, currentBiz.positionlng, alertTitle, currentBiz.bizid, isPositionNotPrecise); 
		}
		
		
		/**
		 * In the confirmation dialog the positive button only closes it, and the negative button
		 * goes on to the directions popup.
		 */
		public static void launchNavAreYouSure(final Activity activity,final String latitude,final String longitude,final String message_final, final String bizid) {
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			        	
			        	launchDirectionPopup(activity,latitude, longitude, message_final, bizid);
			        	
			            break;
			        }
			    }
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("שימו לב - הניווט הינו לכתובת חלקית: ניווט ל"+ message_final+ ".").setPositiveButton("ביטול", dialogClickListener)
				.setNegativeButton("הבנתי", dialogClickListener).show();
		}

		/**
		 * Chooses between the confirmation step and the directions popup; the arguments are passed
		 * on unchanged.
		 */
		public static void launchDirection(final Activity activity,final String latitude,final String longitude,final String message, final String bizid, boolean isPositionNotPrecise) {
			
			if(isPositionNotPrecise){
				launchNavAreYouSure(activity, latitude, longitude, message, bizid);
			}else{
				launchDirectionPopup(activity, latitude, longitude, message, bizid);
			}
			
		}
		
		public static void launchDirectionPopup(final Activity activity,final String latitude,final String longitude,final String message, final String bizid) {
			// Any exception while building or showing the dialog is printed and swallowed, so a
			// failure does not stop the activity.
			try{

				DirectionsDialogBuilder dialog = new DirectionsDialogBuilder(activity,latitude,longitude,message, bizid);
				AlertDialog alert = dialog.create();
			    alert.show();
			    
			  }catch (Exception e){
			    e.printStackTrace();  
			  }
		}
		
		@Override
		public void navigateUrlBrowser(String url ,String source) {
			// A null url is ignored. source must not be null. An empty source skips exit-link
			// logging, and the page opens in the web view with the external flag true.
			if(url== null)
				return;
			if(!source.equalsIgnoreCase("")){
				AppTools.webExitLink(this, source,AppTools.stripUrl(url),url,currentBiz.bizid);
			}
			AppTools.navigateUrlExternalWebview(this,url,currentBiz.bizname);
		
		}
		
		/**
		 * Opens the url in whatever app handles ACTION_VIEW, in a new task. Exit logging follows
		 * the same rule as navigateUrlBrowser.
		 */
		public void navigateUrlExternalBrowser(String url ,String source) {
			if(url== null)
				return;
			if(!source.equalsIgnoreCase("")){
				AppTools.webExitLink(this, source,AppTools.stripUrl(url),url,currentBiz.bizid);
			}
			Uri uri=Uri.parse(url);
		    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivityForResult(intent, 0);
		}
		
		public void navigateUrlBrowser(String url) {
			// Uses "external" as the source, so the exit link is always logged.
			navigateUrlBrowser(url,"external");
		}

		@Override
		public void navigateUrlInternal(String url ,String source) {
			AppTools.navigateUrlWebView(this, url, currentBiz.bizname,"",false);
		}
		
		public void navigateUrlExternalWebview(String url ,String source) {
			AppTools.navigateUrlWebView(this, url, currentBiz.bizname,"",true);
		}

		@Override
		public void openBizlinks() {
			Bundle bundle = new Bundle();
			bundle.putString("bizname", currentBiz.bizname);
			Intent intent = new Intent(this, BizLinks_Activity.class);
			intent.putExtras(bundle);
			startActivityForResultAnim(intent, 0, true);
			
		}
		
		@Override
		public void openStreetView() {
			Bundle bundle = new Bundle();
			bundle.putString("lat", currentBiz.positionlat);
			bundle.putString("lng", currentBiz.positionlng);
			bundle.putString("bizname", currentBiz.bizname);
			Intent intent = new Intent(this, StreetView_Activity.class);
			intent.putExtras(bundle);
			startActivityForResultAnim(intent, 0, true);
			AppTools.webExitLink(this, "streetview","","street view",currentBiz.bizid);
		}

		@Override
		public void GoBizList(String url) {
			// Opens the list screen for the given url. Any exception is swallowed, so a failed
			// launch leaves the user on this screen.
			try{
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			Intent intent = new Intent(this, BizList_Activity.class);
			intent.putExtras(bundle);
			startActivityForResultAnim(intent, 0, true);
			}catch (Exception e){
				
			}
			
		}

		@Override
		public void GoBelroDor(String bizid) {
			
			// Opens another instance of this activity for the given bizid, building the "url"
			// extra the same way addToFav builds its id.
			try{
			Bundle bundle = new Bundle();
			bundle.putString("url", AppTools.BIZ_ID_URL_PARAM+bizid);
			Intent intent = new Intent(this, BelroDorActivity.class);
			intent.putExtras(bundle);
			startActivityForResultAnim(intent, 0, true);
			
			}catch(Exception e){
				
			}
			
		}
		
		@Override
		public void sendEmail(String email) {
			
			// ACTION_SEND with an empty subject and body goes through a chooser. The address is
			// logged as an email exit link for this business.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
			intent.putExtra(Intent.EXTRA_SUBJECT, "");
			intent.putExtra(Intent.EXTRA_TEXT, "");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, "Send mail..."));
			
			AppTools.webExitLink(this, "email","",email,currentBiz.bizid);
			  
		}
		
		public void sendEmail(String email,String mailTo) {
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			
			intent.setData(Uri.parse("mailto:"+email+"?body="+mailTo));

			startActivity(Intent.createChooser(intent, "Send mail..."));
		}
		
		@Override
		public void onSaveInstanceState(Bundle outState){
			super.onSaveInstanceState(outState);
			// Keeps the pending camera output uri across recreation. onCreate reads it back under
			// the same key.
			outState.putParcelable("mImageUri", mImageUri);
		}
		
		@Override
		public void onDestroy(){
			super.onDestroy();

		}
		

		/**
		 * Undoes what onResume started. unregisterReceiver throws IllegalArgumentException when
		 * the receiver is not registered, so the two calls must stay paired.
		 */
		@Override
		protected void onPause() {
			Trace.i(LOG_TAG, "onPause");
			super.onPause();
			
			compassListener.stopListenning();
			unregisterReceiver(myReceiver);
		}

		/**
		 * The order is compass, then the call check, then the share-question check, then the
		 * receiver, drawer and top-fav refresh. Question checks come after returning from a call
		 * or a share.
		 */
		@Override
		protected void onResume() {
			Trace.i(LOG_TAG, "onResume");
			super.onResume();
			
			compassListener.startListenning();
			
			//check if user came from call
			checkCallStatus();
			
			bizSharedShowQuestion();
			
			registerReceiver(myReceiver, new IntentFilter("easy.geofenceaction"));

            setUpNavDrawer();
             
            if(EasyLoginManager.getInstance().isLoggedIn(this.getApplicationContext()) && topFavGetFromLogin){
   		     	topFavGetFromLogin = false;
   		     	// Needs currentBiz, because the "get" request uses its bizid.
   		     	new LoadingData(BelroDorActivity.this, 18).execute("get",currentBiz.bizid);
            }
			
		}
		
	  /**
	   * Reacts only to "easy.geofenceaction" broadcasts whose bizid matches this business and
	   * whose action is "uploadpic", and only while the map buttons are visible. It then fades in
	   * the upload-photo view and logs that it was shown. The bizid extra must be present, since
	   * it is compared directly.
	   */
	  private  BroadcastReceiver myReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				
					if(intent.getAction().equalsIgnoreCase("easy.geofenceaction")){
						
						if(currentBiz != null && currentBiz.bizid != null
								&& intent.getStringExtra("bizid").equalsIgnoreCase(currentBiz.bizid) && intent.getStringExtra("action") != null
								&& intent.getStringExtra("action").equalsIgnoreCase("uploadpic") && mainFrag.mapButtons.getVisibility() == View.VISIBLE){
							
							AppTools.fadeInView(mainFrag.mapUploadImgView, getApplicationContext());
							String[] labelesArr = { "notification-type", "action" };
							String[] valuesArr = { "photo-upload", "visible" };
							Analytics.getInstance(context).sendMixPanelArrays("map-notification",
									labelesArr, valuesArr);
						}
					}
				}
			};
			
			private void bizSharedShowQuestion(){
				if(!questionShown && bizShared){
					if(currentBiz != null && currentBiz.onActionQuestions != null
							&& currentBiz.onActionQuestions.size() > 0){
						showOnActionQuestions();
					}
				}
			}
			
			/**
			 * callStart is set by the phone listener. Once the phone is idle, the call length is
			 * the time since tStart. For example, a tStart 95000 ms ago gives 95 seconds. For 1 to
			 * 1800 seconds (up to 30 minutes) the end of the call is logged, the first "onphone"
			 * question whose trigger value equals the dialed number is shown, and the state is
			 * reset.
			 */
			private void checkCallStatus(){
				
				//check for call
				if(phoneStateListener.callStart){
					//get current phone state
			    	TelephonyManager tMgr =(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
			    	
				    if(tMgr.getCallState() == TelephonyManager.CALL_STATE_IDLE){

				    	// The cast applies to the millisecond difference, and integer division
				    	// then drops the remainder, so a call under one second gives 0. That
				    	// leaves the state untouched for the next resume.
				    	int secondsInCall = (int) (System.currentTimeMillis() - phoneStateListener.tStart) / 1000;
				    	
				    	if(secondsInCall > 0 && secondsInCall <= 1800){
			    			AppTools.webExitLink(BelroDorActivity.this, "call end",secondsInCall + " seconds",phoneStateListener.phoneNumber,currentBiz.bizid);
			    			int questionIdx = -1;
			    			if(!questionShown && currentBiz != null && currentBiz.onPhoneQuestions != null
			    					&& currentBiz.onPhoneQuestions.size() > 0){
			    				for(int i = 0; i < currentBiz.onPhoneQuestions.size(); i++){
			    					if(currentBiz.onPhoneQuestions.get(i).trigger.equalsIgnoreCase("onphone")
			    							&& currentBiz.onPhoneQuestions.get(i).triggervalue.equalsIgnoreCase(phoneStateListener.phoneNumber)){
			    						questionIdx = i;
			    						break;
			    					}
			    				}
			    			}
			    			
			    			if(questionIdx != -1){
			    				showSelectedPhoneQuestion(questionIdx);
			    			}
			    			
							phoneStateListener.callStart = false;
							phoneStateListener.phoneNumber = "";
			    		}
				    	
					    // Anything longer than 30 minutes is discarded without logging or
					    // questions.
					    if(secondsInCall > 1800){
							phoneStateListener.callStart = false;
							phoneStateListener.phoneNumber = "";
					    }
				    }
			    	
				    // If the phone is off-hook again when this runs, the pending call state is
				    // dropped.
				    if(tMgr.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK){
				    	 phoneStateListener.callStart = false;//reset
				    	 phoneStateListener.phoneNumber = "";
				    	 
				    }
				 }
				
			}
			
			@Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				
			 super.onActivityResult(requestCode, resultCode, data);

		     Trace.i("onActivityResult", "requestCode:"+requestCode+", resultCode:"+resultCode +" ,data:"+data);
		    
		     boolean upload = true;
		     ArrayList<UploadImage> uImages = null;
		     
		
		        // && binds tighter than ||, so this reads as (1998, OK, data) or (1997, OK, data).
		        // A canceled pick or missing data falls to the last branch.
		        if (requestCode == 1998
		                && resultCode == RESULT_OK && null != data || requestCode == 1997
		                && resultCode == RESULT_OK && null != data) {
		        	
		        	
		        	uImages = new ArrayList<UploadImage>();
		        	
	                // Multiple selections come back as ClipData, and a single pick as getData.
	                // Every image is decoded at half size through getBitmap.
	                ClipData clipData = data.getClipData();
	                if(clipData != null){
	                	for ( int i = 0; i < clipData.getItemCount(); i++ ) {
		                	ClipData.Item item = clipData.getItemAt( i );
		                	UploadImage uImg = new UploadImage(item.getUri());
		                	uImg.bitmap = getBitmap(item.getUri(),getApplicationContext());
		                	uImages.add(uImg);
		                }
	                }else{
		                	UploadImage uImg = new UploadImage(  data.getData());
		                	uImg.bitmap = getBitmap(data.getData(),getApplicationContext());
		                	uImages.add(uImg);
	                }
		        	String[] labelesArr = { "bizname", "bizid", "source" };
	    			String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "gallery" };
	    		    Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("photo-upload",labelesArr, valuesArr);
	    		    Trace.i("onActivityResult", "bbb");

		        }else if (requestCode == 1999
		        		&& resultCode == RESULT_OK){
		        	
		        	// The camera branch does not check data, because the photo is written to
		        	// mImageUri rather than returned in the intent.
		        	this.getContentResolver().notifyChange(mImageUri, null);
		        	ContentResolver cr = this.getContentResolver();
		        	Bitmap bitmap;
		        	 InputStream is = null;
					try {
						// The bitmap is loaded at full size, and the EXIF orientation comes from a
						// second stream on the same uri.
						bitmap = MediaStore.Images.Media.getBitmap(cr, mImageUri);
						is = cr.openInputStream(mImageUri);
						ExifInterface ei = new ExifInterface(is);
					    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
					    float rotate = 0;
					    // Only the three pure rotation tags are mapped. Mirrored or transposed
					    // orientations leave rotate at 0, so the bitmap is used as is.
					    switch (orientation) {
					        case ExifInterface.ORIENTATION_ROTATE_270:
					        	rotate = 270;
					            break;
					        case ExifInterface.ORIENTATION_ROTATE_180:
					        	rotate = 180;
					            break;
					        case ExifInterface.ORIENTATION_ROTATE_90:
					        	rotate = 90;
					            break;
					    }
					    Bitmap rotatedBitmap  = bitmap;
					    if(rotate != 0)
					    	rotatedBitmap = createRotatedBitmap(bitmap, rotate);
					    
					    UploadImage uImg = new UploadImage(rotatedBitmap);
				        uImages = new ArrayList<UploadImage>();
				        uImages.add(uImg);
					}
				 catch (Exception e) {
			            // A failure to read or rotate the photo cancels the upload, but the
			            // analytics event below is still sent.
			            Trace.i(LOG_TAG, "Failed to load, Error:" + e.getMessage());
			            upload = false;
			        } finally {
			            if (is != null) {
			                try {
			                    is.close();
			                } catch (IOException e) {
			                }
			            }
					}
					 
		        	String[] labelesArr = { "bizname", "bizid", "source" };
	    			String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "camera" };
		            Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("photo-upload",labelesArr, valuesArr);
		            Trace.i("onActivityResult", "ccc");
		        	
				 }else{
				     // Request code 5 with OK relaunches this activity with its own intent and
				     // finishes the current instance, so the page is rebuilt from scratch.
				     if(requestCode == 5 && resultCode == RESULT_OK) {
				    	  startActivityForResult(getIntent(), 0);
				    	  AppTools.StartAnim(BelroDorActivity.this);
				    	  finish();
				     }
				     upload = false;
				 }
		     
		     if (upload){
		    	 // Review images are added to the review being written rather than uploaded. Any
		    	 // other code uploads them directly, passing the request code along.
		    	 if (requestCode == 1997){
		    		 if(leaveReviewFragment.pics == null)
		    			 leaveReviewFragment.pics = new ArrayList<UploadImage>();

		    		 
		    		 leaveReviewFragment.pics.addAll(uImages);
		    		 leaveReviewFragment.showPics();
		    	 }else{
		        		
		        		AppTools.uploadImage(uImages,currentBiz.bizid,BelroDorActivity.this,requestCode);
		        		Trace.i("onActivityResult", "eee");
 
		    	 }
		     }
		}	
		
		/**
		 * Null or any value other than IsFavoriteTrue counts as not favorite and becomes
		 * IsFavoriteTrue. setFav then sends the new state, the main fragment redraws its button,
		 * and the favorites list is marked for reload. Only a switch to favorite can trigger the
		 * on-action questions.
		 */
		public void addRemoveFav() {
			

			if (currentBiz.isFavorite != null && currentBiz.isFavorite.equalsIgnoreCase(AppTools.IsFavoriteTrue)) {
				currentBiz.isFavorite = AppTools.IsFavoriteFalse;

			} else {
				currentBiz.isFavorite = AppTools.IsFavoriteTrue;
			}
			
			setFav();
			mainFrag.setFavView();
			AppTools.reload_favorites = true;
			
			if(Boolean.valueOf(currentBiz.isFavorite)){
				if(!questionShown && currentBiz != null && currentBiz.onActionQuestions != null
    					&& currentBiz.onActionQuestions.size() > 0){
					 showOnActionQuestions();
				}
			}
			
		}
		
	
		
			/**
			 * Unlike the other BizLinks screen, this one has no animation and starts no data load
			 * first.
			 */
			@Override
			public void showFragment_Sources() {
				BizLinks_Fragment biFragment = new BizLinks_Fragment();
				
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); 
				fragmentTransaction.add(R.id.fragment_content, biFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				
			}
			
			
			// reorder the reviews
			String reorderReviews(boolean bool){
				//the network connection
				reviewsParser = new Reviews_Parser(this);
				//build the url
				String tag = (bool==true) ? tagidSelectedPeek : tagidSelected;
				String url = AppTools.generateTagUrl(currentBiz.bizid, tag);
				String reviewTag ;
				
				//synchronous network call with the url
				reviewTag=reviewsParser.parseJson(url,bool); 
				return reviewTag;
			}
			
			
			/**
			 * A fresh parser each time means a later call replaces the results earlier calls left
			 * behind.
			 */
			String topFavAction(HashMap<String,String> param){
				this.topFavParser = new TopFavParser();
				String url = AppTools.generateTopFavUrl(getApplicationContext(),param);
				return this.topFavParser.parseJson(url,param);
			}

			
			//reorder the reviews
			
			void reorderReviewsLayout(boolean bool){
				Trace.d(LOG_TAG, "reorderReviewsLayout:" + currentBiz.reviews.allReviews.size());
				if(bool){//when is it Peek mode
					mainFrag.reviewsAdapter.notifyDataSetChanged();
			    	ProgressBar progress2 = (ProgressBar) mainFrag.mainView.findViewById(R.id.progress_peek);
				    progress2.setVisibility(View.GONE);
				}else{//when it not peek mode
					reviewTagSAdapter.notifyDataSetChanged();
					progressBarTags.setVisibility(View.GONE);
				}
			}
			
			/**
			 * Shows an error toast and stops when the last "get" response has no lists. Otherwise
			 * it opens the add-to-list fragment with those lists and the bizid.
			 */
			void topFavShowLists(){

					 	TopFavListAddFragment topFavListAdd = new TopFavListAddFragment();
						Bundle bundle = new Bundle();
						if(topFavParser == null || topFavParser.jsonGet == null || topFavParser.jsonGet.lists == null){
							//case err
							 Toast.makeText(getApplicationContext(), getString(R.string.action_error), Toast.LENGTH_SHORT).show();
							return;
						}
						bundle.putParcelableArrayList(TopFavListAddFragment.LIST_KEY, topFavParser.jsonGet.lists);
						bundle.putString("bizid", currentBiz.bizid);
						topFavListAdd.setArguments(bundle);
						
						FragmentTransaction fragTransTopFavAddList = getSupportFragmentManager().beginTransaction();
						fragTransTopFavAddList.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout,R.anim.fadein_delay, R.anim.fadeout);
						fragTransTopFavAddList.add(R.id.fragment_content,topFavListAdd);
						fragTransTopFavAddList.addToBackStack(null);
						fragTransTopFavAddList.commit();
					
			}
			
			/**
			 * The arguments are filled only when the last "set" response carried a list. The
			 * fragment is added either way.
			 */
			void topFavShowRemoveList(String listname,String catid){
				
				TopFavListRemoveFragment topFavListRemove = new TopFavListRemoveFragment();
				Bundle bundle = new Bundle();
				if(topFavParser.jsonSet.list != null){
					bundle.putParcelableArrayList(TopFavListRemoveFragment.LIST_KEY, topFavParser.jsonSet.list);
					bundle.putString(TopFavListRemoveFragment.LISTNAME_KEY, listname);
					bundle.putString(TopFavListRemoveFragment.CATID_KEY, catid);
					bundle.putString("bizid", currentBiz.bizid);
				}
				topFavListRemove.setArguments(bundle);
					
				FragmentTransaction fragTransTopFavRemoveList = getSupportFragmentManager().beginTransaction();
				fragTransTopFavRemoveList.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout,R.anim.fadein_delay, R.anim.fadeout);
				fragTransTopFavRemoveList.add(R.id.fragment_content,topFavListRemove);
				fragTransTopFavRemoveList.addToBackStack(null);
				fragTransTopFavRemoveList.commit();
				
			}
			
			
			/**
			 * After a successful delete it clears the selection and starts a "set" task with the
			 * list name, category and deleted category. Any other response hides the progress bar
			 * and shows the error toast. err stays true on success and false marks a failure.
			 */
			void topFavReplace(String listname,String catid,String deletecatid){
				boolean err = true;
				if(topFavParser.jsonDelete != null && topFavParser.jsonDelete.result.equalsIgnoreCase(AppTools.SUCCESS)){
					
					currentBiz.topFavSelected = false;
					
					 mainFrag.setUpTopFavButton();
					
					new LoadingData(BelroDorActivity.this, 19).execute("set",listname,catid,deletecatid);
				}else{
					  err = false;
				}
				
				if(!err){
					mainFrag.hideProgressBar();
					  Toast.makeText(getApplicationContext(), getString(R.string.action_error), Toast.LENGTH_SHORT).show();
				}		
				
			}
			
			/**
			 * For "set", SUCCESS selects the list, shows a toast and may trigger the on-action
			 * questions. A result equal to AppTools.FULL first marks a failure, then resets err
			 * and opens the remove-list fragment, so no error toast appears. A null response, a
			 * failed "delete" or an unknown action shows the error toast.
			 */
			void topFavShowResult(String listname,String action,String catid){
				Trace.d(LOG_TAG, "topFavShowResult: listname - " + listname + ", action - " + action + ", catid - " + catid);
				mainFrag.hideProgressBar();
				
				boolean err = true;
				
				switch(action){
				
				case "set":
					if(topFavParser.jsonSet != null && topFavParser.jsonSet.result != null){
						if(topFavParser.jsonSet.result.equalsIgnoreCase(AppTools.SUCCESS)){ 
							currentBiz.topFavSelected = true;
							
							 mainFrag.setUpTopFavButton();
							 mainFrag.showTopFavSuccessToast(listname,action);
							 
							// check for top fav questions on action list 
							if(!questionShown && currentBiz != null && currentBiz.onActionQuestions != null
			    					&& currentBiz.onActionQuestions.size() > 0){
								 showOnActionQuestions();
							}
							
				
						}else{
							err = false;
						}
						
						
						if(topFavParser.jsonSet.result.equalsIgnoreCase(AppTools.FULL)){
							err = true;
							topFavShowRemoveList(listname,catid);
						}
					}else{
						err = false;
					}
					break;
					
				case "delete":
					if(topFavParser.jsonDelete != null && topFavParser.jsonDelete.result.equalsIgnoreCase(AppTools.SUCCESS)){
						currentBiz.topFavSelected = false;
						mainFrag.setUpTopFavButton();
						mainFrag.showTopFavSuccessToast(listname,action);
						
					}else{
						err = false;
					}
					break;
					
				default:
					err = false;
					break;
					
				}
				
				if(!err){
					  Toast.makeText(getApplicationContext(), getString(R.string.action_error), Toast.LENGTH_SHORT).show();
				}
				
				
			}
			
		
			/**
			 * Marks questions as shown before building the fragment. A random tag is used so
			 * several question fragments can sit on the stack without tag clashes. The "biznanme"
			 * key is passed exactly as spelled.
			 */
			public void showFragment_Questions() {
				questionShown = true;
				
				Bundle accountBundle = new Bundle();

				accountBundle.putInt("num_of_questions", currentBiz.numOfQuestions);
				accountBundle.putString("bizid", currentBiz.bizid);
				accountBundle.putString("biznanme", currentBiz.bizname);
				accountBundle.putString("logo", currentBiz.logo);
				accountBundle.putString("address", currentBiz.address);
				String fragmentTag = AppTools.randomString();
				accountBundle.putString("fragment_tag",fragmentTag);
				accountBundle.putParcelableArrayList("questions", currentBiz.questionsToShow);
				questionsFragment = new Questions_Fragment();
				questionsFragment.setArguments(accountBundle);
				
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); 
				fragmentTransaction.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout, R.anim.fadein_delay, R.anim.fadeout);
				fragmentTransaction.add(R.id.fragment_content, questionsFragment,fragmentTag);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				
			}
			
			
			public void showFragment_GalleryInternal(int p,String reviewid){
				GalleryInternal_Fragment biFragment = new GalleryInternal_Fragment();
				
				Bundle bundle = new Bundle();
				bundle.putInt("ARG_IDX", p);
				bundle.putString("reviewid", reviewid);
				biFragment.setArguments(bundle);
				
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); 
				
				fragmentTransaction.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout, R.anim.fadein_delay, R.anim.fadeout);
				
				fragmentTransaction.add(R.id.fragment_content, biFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
			
			/**
			 * Scans the reviews in full, so with duplicate ids the last match wins. Returns null
			 * when no review matches.
			 */
			ArrayList<VelroRelItem> getReviewPics(String idx){
				
				BizReview review = null;
				
				for(int i = 0; i < currentBiz.reviews.easyReviews.size(); i++){
					if(currentBiz.reviews.easyReviews.get(i).reviewid.equalsIgnoreCase(idx))
						review = currentBiz.reviews.easyReviews.get(i);
				}
				
				if(review != null){
					return review.pics;
				}else{
					return null;
				}
				
			}
			
			/**
			 * Shares the on-action list through questionsToShow and sets the count from its size.
			 */
			public void showOnActionQuestions() {
				currentBiz.questionsToShow = currentBiz.onActionQuestions;
				currentBiz.numOfQuestions = currentBiz.questionsToShow.size();
				showFragment_Questions();
				
			}
			
			/**
			 * Shows a toast instead when the on-demand list is null or empty. This path does not
			 * check questionShown.
			 */
			public void showOnDemandQuestions() {
				if(currentBiz.onDemandQuestions != null 
						&& currentBiz.onDemandQuestions.size() > 0){
					currentBiz.questionsToShow = currentBiz.onDemandQuestions;
					currentBiz.numOfQuestions = currentBiz.questionsToShow.size();
					showFragment_Questions();
					
				}else{
					Toast.makeText(this, getString(R.string.no_questions), Toast.LENGTH_LONG).show();
				}	
			}
			
			/**
			 * Shows only the one matched phone question, so the count is fixed at 1.
			 */
			public void showSelectedPhoneQuestion(int questionIdx) {
				currentBiz.questionsToShow = new ArrayList<>();
				currentBiz.questionsToShow.add(currentBiz.onPhoneQuestions.get(questionIdx));
				currentBiz.numOfQuestions = 1;
				showFragment_Questions();
				
			}
			
			
			
			@Override
			public void showFragment_Discounts() {
				
				// The fragment itself is not added here; the task started with code 10 handles
				// what follows.
				loadingData = new LoadingData(this, 10);
				loadingData.execute("");
				
			}
			
			/**
			 * The class-name tag lets popFragment remove this fragment once the camera or gallery
			 * is chosen.
			 */
			public void showFragment_UploadImg() {
				
				UploadImg_Fragment uploadImgFragment = new UploadImg_Fragment();
				
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); 
				fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
				fragmentTransaction.add(R.id.fragment_content, uploadImgFragment,UploadImg_Fragment.class.getSimpleName());
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
			
			public void showFragment_MistakeReport(String type) {
				
				Bundle bundle = new Bundle();
				bundle.putString("reportType", type);
				MistakeReport_Fragment editOptions = new MistakeReport_Fragment();
				editOptions.setArguments(bundle);
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); 
				fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
				fragmentTransaction.add(R.id.fragment_content,editOptions);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				
				
			}
			
			/**
			 * Fires the request without waiting for a reply, pops the report fragment, and shows a
			 * toast only when the message is non-empty.
			 */
			public void sendBizReport(String url, String successMessage){
				
				AppTools.sendRequestAsync(url);
				
				getSupportFragmentManager().popBackStack();
				if(!successMessage.equalsIgnoreCase("")){
					Toast.makeText(this, successMessage, Toast.LENGTH_SHORT).show();
				}
				
			}
			
			public void showFragment_ReportOptions() {
				
				ReportOptions_Fragment editOptions = new ReportOptions_Fragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); 
				fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
				fragmentTransaction.add(R.id.fragment_content,editOptions);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				
				
			}
			
			public void showFragment_EditOptions() {
				
				BizEdit_Options editOptions = new BizEdit_Options();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); 
				fragmentTransaction.setCustomAnimations(R.anim.slidein_vertical, R.anim.slideout_vertical, R.anim.slidein_vertical, R.anim.slideout_vertical);
				fragmentTransaction.add(R.id.fragment_content,editOptions,BizEdit_Options.class.getSimpleName());
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				
				
			}
			
			public void showFragment_Bizlinks() {
				loadingData = new LoadingData(this, 8);
				loadingData.execute("");
				
			}
			
			public void showFragment_BizGallery() {
				Gallery_Fragment galleryFragment = new Gallery_Fragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction(); 
				fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
				fragmentTransaction.add(R.id.fragment_content,  galleryFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
			
			public void showFragment_BizReviews() {
				loadingData = new LoadingData(this, 7);
				loadingData.execute("");
		}
			
			/**
			 * Each panel action first clears the back stack so the edit panel closes, then opens
			 * its target and logs a "belrodor-edit-menu" event naming the button.
			 */
			public void uploadPicFromPanel(View v){
				clearBackStack();
				showFragment_UploadImg();
				
				String[] labelesArr = { "bizname", "bizid", "button-type" };
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "addphoto" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor-edit-menu",
						labelesArr, valuesArr);
			}
			
			public void ownBizFromPanel(View v){
				clearBackStack();
				goTakeOwnership();
				
				String[] labelesArr = { "bizname", "bizid", "button-type" };
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "bizowners" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor-edit-menu",
						labelesArr, valuesArr);
			}
			
			public void reportMistakeFromPanel(View v){
				clearBackStack();
				showFragment_ReportOptions();
				
				String[] labelesArr = { "bizname", "bizid", "button-type" };
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "report-mistake" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor-edit-menu",
						labelesArr, valuesArr);
			}
			
			/**
			 * Pops the report options fragment first. The tag "cats" opens the edit web view on
			 * tab 2, and any other tag becomes the report type.
			 */
			public void chooseReportType(View v){
				
				closeFrag(v);
				
				String type = v.getTag().toString();
				
				if(type.equalsIgnoreCase("cats")){//open web view at cats tab
					goEditBiz(2);
				}else{
					showFragment_MistakeReport(type);
				}
				
			}
			
			public void addReviewFromPanel(View v){
				clearBackStack();
				showFragment_BizReviews();
				
				String[] labelesArr = { "bizname", "bizid", "button-type" };
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "reviews" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor-edit-menu",
						labelesArr, valuesArr);
			}
			
			public void editBizFromPanel(View v){
				clearBackStack();
				goEditBiz();
				
				String[] labelesArr = { "bizname", "bizid", "button-type" };
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "update" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor-edit-menu",
						labelesArr, valuesArr);
			}
			
			
			public void answerQuestionsFromPanel(View v){
				clearBackStack();
				showOnDemandQuestions();
				
				String[] labelesArr = { "bizname", "bizid", "button-type" };
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "questions" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor-edit-menu",
						labelesArr, valuesArr);
			}
			
			public void closeBizFromPanel(View v){
				clearBackStack();
				openBizClosedPop();
				
				String[] labelesArr = { "bizname", "bizid", "button-type" };
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "close-biz" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor-edit-menu",
						labelesArr, valuesArr);
			}
			
			public void closeFrag(View v) {
				Trace.i(LOG_TAG, "closeFrag");
				getSupportFragmentManager().popBackStack();
		}

			/**
			 * Closes whatever fragment is on top of the back stack, the same as closeFrag.
			 */
			public void closePanel(View v) {
					Trace.i(LOG_TAG, "closeFrag");
					FragmentManager fragmentManager = getSupportFragmentManager();
					fragmentManager.findFragmentByTag(BizEdit_Options.class.getSimpleName());
	
					fragmentManager.popBackStack();
			}
			
			public void closeFrag() {
				getSupportFragmentManager().popBackStack();
		}
			
			/**
			 * Any item in the popup reports the review with id idx. A user who is not logged in is
			 * sent to login and gets a toast instead.
			 */
			public void showPopupReview(View v,final String idx) {
				PopupMenu popup = new PopupMenu(this, v);
				popup.getMenuInflater().inflate(R.menu.review_menu,            
			                popup.getMenu());
				 
				
				 popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					    @Override
					    public boolean onMenuItemClick(MenuItem item) {
					    	if (!EasyLoginManager.getInstance().isLoggedIn(getApplicationContext())) {
					    		sendToLogIn();
					    		Toast.makeText(getApplicationContext(), getString(R.string.message_login), Toast.LENGTH_LONG).show();
							} else {
					    		AppTools.sendRequestAsync(AppTools.generateEditBizURL(getApplicationContext(), currentBiz.bizid, DATANAME_REVIEW_REPORT, idx));
					    		Toast.makeText(getApplicationContext(), MESSAGE_REPORT_REVIEW, Toast.LENGTH_SHORT).show();
					    	}
					    	return true;
					    }
					});
				 popup.show();
			}
			
			public void goEditBiz() {
				goEditBiz(1);
			}
			
			/**
			 * Logged-in users get the edit web view on the given tab. Otherwise login starts with
			 * an "edit_biz" action bundle carrying the bizid, title and tab.
			 */
			public void goEditBiz(int tab){
				Boolean isLoggedIn = EasyLoginManager.getInstance().isLoggedIn(this.getApplicationContext());

				if (isLoggedIn != null && isLoggedIn.booleanValue() == true) {

					String ownUrl = AppTools.generateBizEditUrl(getApplicationContext(), currentBiz.bizid, tab);
					AppTools.navigateUrlWebView(this,ownUrl,currentBiz.bizname,"",false);
				} else {
					Bundle b = new Bundle();
					b.putString("action", "edit_biz");
					b.putString("bizid", currentBiz.bizid);
					b.putString("title", currentBiz.bizname);
					b.putInt("tab", tab);
					AppTools.launchLogin(this, b);

				}
			}
			
			/**
			 * The chat URL is built with the login state in both cases. A user who is not logged
			 * in is sent to login with the URL in a "chat" bundle.
			 */
			void goOpenChat(){
				boolean login = EasyLoginManager.getInstance().isLoggedIn(getApplicationContext());
				String chatUrl = AppTools.generateChatUrl(getApplicationContext(), currentBiz.bizid, login);
				if(login) {
					AppTools.launchChat(this, chatUrl);
				}else{
					Bundle b = new Bundle();
					b.putString("action", "chat");
					b.putString("url", chatUrl);
					AppTools.launchLogin(this, b);
				}
			}

			/**
			 * Same login branching as goEditBiz, using the take-ownership URL and the "take_biz"
			 * action.
			 */
			public void goTakeOwnership() {

				Boolean isLoggedIn = EasyLoginManager.getInstance().isLoggedIn(this.getApplicationContext());

				if (isLoggedIn != null && isLoggedIn.booleanValue() == true) {

					String ownUrl = AppTools.generateTakeOwnershipUrl(getApplicationContext(), currentBiz.bizid);
					AppTools.navigateUrlWebView(this,ownUrl,currentBiz.bizname,"",false);
				} else {
					Bundle b = new Bundle();
					b.putString("action", "take_biz");
					b.putString("bizid", currentBiz.bizid);
					b.putString("title", currentBiz.bizname);
					AppTools.launchLogin(this, b);

				}

			}
			
			/**
			 * Same login branching, using the business-owners URL with a bizid query and the
			 * "own_biz" action.
			 */
			public void goOwn() {

					
					Boolean isLoggedIn = EasyLoginManager.getInstance().isLoggedIn(this.getApplicationContext());

					if (isLoggedIn != null && isLoggedIn.booleanValue() == true) {
					
						String ownUrl = AppTools.generateBizOwnersUrl(this,(AppTools.BIZOWNERS_URL)+"?bizid="+currentBiz.bizid);
						Trace.i(LOG_TAG, "ownUrl:" + ownUrl);
						
						AppTools.navigateUrlWebView(this,ownUrl,currentBiz.bizname,"",false);
					}else{
						Bundle b = new Bundle();
						b.putString("action", "own_biz");
						b.putString("bizid", currentBiz.bizid);
						b.putString("title", currentBiz.bizname);
						AppTools.launchLogin(this, b);
	
					}
					
			}
			
			
	
			
			public void initReviewsLayout() {
				BizReviews_Fragment biFragment = new BizReviews_Fragment();
				
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
				fragmentTransaction.add(R.id.fragment_content, biFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				
			}
			
			/**
			 * The user's earlier review date and story are passed only when the async data
			 * included them. The fragment is tagged with its class name.
			 */
			public void initLeaveReviewLayout(final int faceToCheck){
				
				Leave_Review_Fragment leaveFragment = new Leave_Review_Fragment();
				
				Bundle bundle = new Bundle();
				bundle.putInt("face_key", faceToCheck);
				bundle.putString("bizid", currentBiz.bizid);
				bundle.putString("bizname", currentBiz.bizname);
				if(bizParser != null && bizParser.jsonBizAsync != null){
					if(bizParser.jsonBizAsync.belrodor != null && bizParser.jsonBizAsync.belrodor.myreview != null){
						bundle.putString("myreview_date", bizParser.jsonBizAsync.belrodor.myreview.date);
						bundle.putString("myreview_story", bizParser.jsonBizAsync.belrodor.myreview.story);
					}
				}
				
				final Leave_Review_Fragment finalFragment = leaveFragment;
				
				finalFragment.setArguments(bundle);
				
				//add the fragment on the next pass of the message loop
				Handler handler = new Handler(); 
		        handler.post(new Runnable() {
		                @Override
		                public void run() {
		                	
		                	FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		                	fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
		                	fragmentTransaction.add(R.id.fragment_content,finalFragment, Leave_Review_Fragment.class.getSimpleName());
		    				fragmentTransaction.addToBackStack(null);
		    				fragmentTransaction.commit();
		                }
		        });
				
				
			}
			
		    public void initBizlinksLayout() {
		    	BizLinks_Fragment biFragment = new BizLinks_Fragment();
		    	
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();  
				fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
				fragmentTransaction.add(R.id.fragment_content, biFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			        
			}
			
			public void initDiscountsLayout() {
				Discounts_Fragment discountsFragment = new Discounts_Fragment();
				
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();  
				fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
				fragmentTransaction.add(R.id.fragment_content, discountsFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				
			}

		    /**
		     * Does nothing before the main fragment exists.
		     */
		    public void showMap(View v) {
		    	
		    	if(mainFrag == null)
		    		return;
		    	
		    	mainFrag.showMap();

		    }

		    public void showList(View v) {
		    	
		    	if(mainFrag == null)
		    		return;
		    	
		    	mainFrag.showList();
		    }

		    @Override
		    public void showFragment_Reviews() {
		    	
		    	BizReviews_Fragment biFragment = new BizReviews_Fragment();
		    	
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();  
				fragmentTransaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.fadein, R.anim.fadeout);
				fragmentTransaction.add(R.id.fragment_content, biFragment);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
				
			}
			/**
			 * Opens the reviews screen only for a logged-in user. Otherwise it sends the user to
			 * login and shows a prompt.
			 */
			@Override
			public void showFragment_Add_Review() {
		    	if(Boolean.valueOf(EasyLoginManager.getInstance().isLoggedIn(this.getApplicationContext()))){    	   
		    		showFragment_BizReviews();
		    	}else{
		    		sendToLogIn();
		    		Toast.makeText(this.getApplicationContext(),"צריך להתחבר תחילה",Toast.LENGTH_LONG).show();
		    	}
		    	
			} 
		    

			@Override
			public void showFragment_Gallery() {
		    	
			} 
			
			
			public void createGeofenceGeneral(){
				GeofenceManager.getInstance().createGeofences(BelroDorActivity.this, "general");
			}

			/**
			 * Fixes the business's coordinates as a static location with 12 m accuracy and runs a
			 * search from it. A null or non-numeric coordinate throws in parseDouble, which is
			 * caught, so no search runs, but the analytics event is still sent.
			 */
			@Override
			public void searchAroundTheBiz() {
				
				try{
					EasyLocation biz = new EasyLocation(currentBiz.bizid, "STATIC");
					biz.name=currentBiz.getAddressString();
					Location bizLoc = new Location("STATIC");
					bizLoc.setAccuracy(12);
					bizLoc.setLatitude(Double.parseDouble(currentBiz.positionlat));
					bizLoc.setLongitude(Double.parseDouble(currentBiz.positionlng));
					biz.location = bizLoc;
					EasyLocationManager.getInstance().setStaticLocation(biz);
					//do a search
					goSearch(null);
				}catch(Exception e){
					e.printStackTrace();
				}
				
				
				String[] labelesArr = { "bizname", "bizid", "button-type" ,"button"};
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "around-biz", "around-search" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor",
						labelesArr, valuesArr);
				
			}
			
			/**
			 * Same static-location setup as searchAroundTheBiz, then opens a business list with
			 * the fixed category parameter shown.
			 */
			public void searchAtmAroundBiz(View v) {
				
				try{
					EasyLocation biz = new EasyLocation(currentBiz.bizid, "STATIC");
					biz.name=currentBiz.getAddressString();
					Location bizLoc = new Location("STATIC");
					bizLoc.setAccuracy(12);
					bizLoc.setLatitude(Double.parseDouble(currentBiz.positionlat));
					bizLoc.setLongitude(Double.parseDouble(currentBiz.positionlng));
					biz.location = bizLoc;
					EasyLocationManager.getInstance().setStaticLocation(biz);
					
					AppTools.openBizlist(this, "c=641");
				}catch(Exception e){
					e.printStackTrace();
				}
				
				
				String[] labelesArr = { "bizname", "bizid", "button-type" ,"button"};
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "around-biz", "around-atms" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor",
						labelesArr, valuesArr);
				
			}
			
			/**
			 * Same as searchAtmAroundBiz but with a different category parameter and analytics
			 * label.
			 */
			public void searchParkingAroundBiz(View v) {
				
				try{
					EasyLocation biz = new EasyLocation(currentBiz.bizid, "STATIC");
					biz.name=currentBiz.getAddressString();
					Location bizLoc = new Location("STATIC");
					bizLoc.setAccuracy(12);
					bizLoc.setLatitude(Double.parseDouble(currentBiz.positionlat));
					bizLoc.setLongitude(Double.parseDouble(currentBiz.positionlng));
					biz.location = bizLoc;
					EasyLocationManager.getInstance().setStaticLocation(biz);
					
					AppTools.openBizlist(this, "c=1023");
				}catch(Exception e){
					e.printStackTrace();
				}
				
				
				String[] labelesArr = { "bizname", "bizid", "button-type" ,"button"};
				String[] valuesArr = { currentBiz.bizname, currentBiz.bizid, "around-biz", "around-parking" };
				Analytics.getInstance(this.getApplicationContext()).sendMixPanelArrays("belrodor",
						labelesArr, valuesArr);
				
			}
			
			
			
				
			public void navigate(View v){
				
				 launchDirectionNoneStatic();
			}
			
			/**
			 * route_1 to route_4 map to indexes 0 to 3, and the tapped view is marked selected and
			 * fully opaque. Other ids leave the index unchanged. The directions are redrawn in
			 * every case with the current route mode.
			 */
			public void showRoute(View v){
				
					switch(v.getId()){
					case R.id.route_1:
						mainFrag.drateDor.currentRouteIdx = 0;
						v.setSelected(true);
						v.setAlpha(1f);
						break;
					case R.id.route_2:
						mainFrag.drateDor.currentRouteIdx = 1;
						v.setSelected(true);
						v.setAlpha(1f);
						break;
					case R.id.route_3:
						mainFrag.drateDor.currentRouteIdx = 2;
						v.setSelected(true);
						v.setAlpha(1f);
						break;
					case R.id.route_4:
						mainFrag.drateDor.currentRouteIdx = 3;
						v.setSelected(true);
						v.setAlpha(1f);
						break;
					}
					
					mainFrag.drateDor.showDirections(mainFrag.drateDor.currentRouteMode);
					
			}

			public void removeRow(BizListRow row){
				if(mainFrag != null){
					mainFrag.removeRow(row);
				}
			}
			
			
			/**
			 * Passes the change on only when both the main fragment and its directions helper
			 * exist.
			 */
			public void staticLocationChanged(){
				
				if(mainFrag == null)
		    		return;
		    	
				if(mainFrag.drateDor != null)
		    	mainFrag.drateDor.staticLocationChanged();
			}
			
			
			/**
			 * Dispatches a link by its type, ignoring case. A null type and unknown types do
			 * nothing. Several types (external, homepage, facebook, twitter, discounts) share the
			 * same web view handling. For "pros" with param "x=1" and originalCatID "55", the call
			 * gets "x=1&catid=55".
			 */
			@Override
			public void onClick(String linkType, String param, String yetzia) {
				
				if(linkType == null){
					return;
				}
				
				
				if(linkType.equalsIgnoreCase("external")){
					navigateUrlBrowser(param,yetzia);
				}else if(linkType.equalsIgnoreCase("externalbrowser")){
					navigateUrlExternalBrowser(param,yetzia);
				}else if(linkType.equalsIgnoreCase("bizlist")){
					GoBizList(param);
				}else if(linkType.equalsIgnoreCase("belrodor")){
					GoBelroDor(param);
				}else if(linkType.equalsIgnoreCase("homepage")){
					navigateUrlBrowser(param,yetzia);
				}else if(linkType.equalsIgnoreCase("facebook")){
					navigateUrlBrowser(param,yetzia);
				}else if(linkType.equalsIgnoreCase("twitter")){
					navigateUrlBrowser(param,yetzia);
				}else if(linkType.equalsIgnoreCase("reviews")){
					showFragment_Reviews();
				}else if(linkType.equalsIgnoreCase("discounts")){
					navigateUrlBrowser(param,yetzia);
				}else if(linkType.equalsIgnoreCase("externalsources")){
					showFragment_Sources();
				}else if(linkType.equalsIgnoreCase("imagegallery")){
					showFragment_BizGallery();
				}else if(linkType.equalsIgnoreCase("addreview")){
					showFragment_Reviews();
				}else if(linkType.equalsIgnoreCase("takephoto")){
					uploadImage();
				}else if(linkType.equalsIgnoreCase("lookaroundaddress")){
					searchAroundTheBiz();
				}else if(linkType.equalsIgnoreCase("bizowner")){
					goTakeOwnership();
				}else if(linkType.equalsIgnoreCase("bizclosed")){
					openBizClosedPop();
				}
				else if (linkType.equalsIgnoreCase("scrolltoedit")) {
					scrollToEdit();
				}
				else if (linkType.equalsIgnoreCase("share")) {
					AppTools.launchSharePage(this);
				}
				else if (linkType.equalsIgnoreCase("phone")) {
					launchCall(param);
				}
				else if (linkType.equalsIgnoreCase("streetview")){
					openStreetView();
				}
				else if (linkType.equalsIgnoreCase("email")){
					sendEmail(param);
				}
				else if (linkType.equalsIgnoreCase("extnav")){
					launchDirectionNoneStatic();
				}
				else if (linkType.equalsIgnoreCase("map")){
					showMap(null);
				}
				else if (linkType.equalsIgnoreCase("setfav")){
					addRemoveFav();
				}
				else if (linkType.equalsIgnoreCase("pros")){
					if(!originalCatID.equalsIgnoreCase(""))
						param = param + "&catid=" + originalCatID;
  				 	AppTools.quickService(this, currentBiz.bizid, param, yetzia ,false);
  				}
				
			}

			@Override
			public void launchCall(String phonenum) {
						
				// Passes the business id, name and its call-requires-login setting along with the
				// number.
				AppTools.launchCall(this, phonenum, currentBiz.bizid,currentBiz.bizname,currentBiz.callrequirelogin);
	
			}
	   
		    @Override
			public void scrollToEdit() {
		    	
		    	if(mainFrag == null){
		    		return;
		    	}
				mainFrag.scrollListViewToLastSection();
			}

			/**
			 * Each button gets its own listener. Only the positive button submits the report, and
			 * the negative one just closes.
			 */
			@Override
			public void openBizClosedPop() {
				
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
				    alert.setMessage("העסק נסגר לצמיתות או שאינו קיים");
				    alert.setPositiveButton("העסק סגור", new BizClosedListener());
				    alert.setNegativeButton("ביטול", new BizClosedListener());
				    alert.create().show();
				
			}
			
			public void openBizClosedTempPop() {
				
					AlertDialog.Builder alert = new AlertDialog.Builder(this);
				    alert.setMessage("העסק נסגר באופן זמני");
				    alert.setPositiveButton("העסק סגור זמנית", new BizClosedTempListener());
				    alert.setNegativeButton("ביטול", new BizClosedTempListener());
				    alert.create().show();
				
			}
			
			public void bizOpenPop(){
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
			    alert.setMessage("העסק קיים ופעיל");
			    alert.setPositiveButton("העסק קיים", new bizOpen());
			    alert.setNegativeButton("ביטול", new bizOpen());
			    alert.create().show();
			}
			
			private class BizClosedListener implements DialogInterface.OnClickListener {
				@Override
			    public void onClick(DialogInterface dialog, int which) {
			          switch (which) {
			             case DialogInterface.BUTTON_POSITIVE:
			            	  submitBizClosed();
			                break;
		
			             case DialogInterface.BUTTON_NEGATIVE:
			                
			                break;
			          }

			   }
			}
			
			private class BizClosedTempListener implements DialogInterface.OnClickListener {
				@Override
			    public void onClick(DialogInterface dialog, int which) {
			          switch (which) {
			             case DialogInterface.BUTTON_POSITIVE:
			            	  submitBizClosedTemp();
			                break;
		
			             case DialogInterface.BUTTON_NEGATIVE:
			                
			                break;
			          }

			   }
			}
			
			/**
			 * On confirmation it sends the report, switches the last-updated box to its reported
			 * state, and may show the on-action questions.
			 */
			private class bizOpen implements DialogInterface.OnClickListener {
				@Override
			    public void onClick(DialogInterface dialog, int which) {
			          switch (which) {
			             case DialogInterface.BUTTON_POSITIVE:
			            	 submitBizOpen();
			            	 resetLastUpdated();
			      			 //check for on action questions to fire
		      				 if(!questionShown && currentBiz != null && currentBiz.onActionQuestions != null
					    					&& currentBiz.onActionQuestions.size() > 0){
		      					 showOnActionQuestions();
		      				 }
			                break;
		
			             case DialogInterface.BUTTON_NEGATIVE:
			                
			                break;
			          }

			   }
			}
			
			/**
			 * Changes the last-updated box to say it was updated by the user today, hides the
			 * close option, and makes both the box and its button open the report options.
			 */
			public void resetLastUpdated(){
				 TextView last_updated = (TextView) mainFrag.mainView.findViewById(R.id.last_updated);
	            		 
	            		 last_updated.setText(getString(R.string.updated_by_you_today));
	            		 last_updated.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.belrodor_text_black));

	            	RelativeLayout layout = (RelativeLayout) mainFrag.mainView.findViewById(R.id.last_updated_layout);
	            	layout.setBackgroundResource(R.drawable.rounded_corners_last_updated);  
	            	TextView closeString = (TextView) layout.findViewById(R.id.close_biz);
	            	TextView updateString = (TextView) layout.findViewById(R.id.update_biz);
	            	closeString.setVisibility(View.GONE);
	            	updateString.setText(getString(R.string.user_reports));
	            	updateString.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
	            	updateString.setBackgroundResource(R.drawable.rounded_corners_belrodor_details_button);
	            	
	            	layout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							showFragment_ReportOptions();
						}
					});
	            	
	            	updateString.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							showFragment_ReportOptions();
						}
					});
			}

			
			/**
			 * Sends a fire-and-forget edit request with dataname "closethebiz" and value "true",
			 * then thanks the user. The two methods below differ only in dataname.
			 */
			public void submitBizClosed(){
				AppTools.sendRequestAsync(AppTools.generateEditBizURL(getApplicationContext(), currentBiz.bizid,"closethebiz","true"));
				Toast.makeText(getApplicationContext(),getString(R.string.message_biz_edit_thanks), Toast.LENGTH_SHORT).show();
			}
			
			public void submitBizClosedTemp(){
				AppTools.sendRequestAsync(AppTools.generateEditBizURL(getApplicationContext(), currentBiz.bizid,"tmpclose","true"));
				Toast.makeText(getApplicationContext(),getString(R.string.message_biz_edit_thanks), Toast.LENGTH_SHORT).show();
			}

			public void submitBizOpen(){
				AppTools.sendRequestAsync(AppTools.generateEditBizURL(getApplicationContext(), currentBiz.bizid,"bizopen","true"));
				Toast.makeText(getApplicationContext(),getString(R.string.message_biz_edit_thanks), Toast.LENGTH_SHORT).show();
			}
			
			public void switchSatMapDisplay(View v){
	        
				if(mainFrag == null)
		    		return;
					mainFrag.switchSatMapDisplay(v);
			}
			
			/**
			 * Hides the search bar and shows a white title formed as the business name, a space
			 * and the given title.
			 */
			void setUpHeaderSecondaryFragment(String title,View v){
			  v.findViewById(R.id.searchview_layout).setVisibility(View.GONE);
			  TextView titleTxt = (TextView)v.findViewById(R.id.title);
			  titleTxt.setText(currentBiz.bizname + " " +title);
			  titleTxt.setTextColor(Color.WHITE);
			  titleTxt.setVisibility(View.VISIBLE);
			}
			
			/**
			 * Fills the title and subtitle but keeps the text block invisible, so it still takes
			 * up space. The share and favorite buttons are made visible and wired with linkType
			 * values "share" and "setfav", which onClick handles.
			 */
			void setUpHeaderMainFragment(View v){
			   
			    v.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
				
				TextView title;
				TextView subTitle;
				title = (TextView) v.findViewById(R.id.title);
				subTitle = (TextView) v.findViewById(R.id.subtitle);
				
				title.setText(currentBiz.bizname);
				
				subTitle.setText(currentBiz.bestSubcat);
				
				LinearLayout headerTxtLayout = (LinearLayout) v.findViewById(R.id.header_text);
				headerTxtLayout.setVisibility(View.INVISIBLE);
				
				LinearLayout shareBtn = (LinearLayout) v.findViewById(R.id.share);
				LinearLayout setFav = (LinearLayout) v.findViewById(R.id.favorites);
				
				if(shareBtn.getVisibility() != View.VISIBLE)
					shareBtn.setVisibility(View.VISIBLE);
				
				if(setFav.getVisibility() != View.VISIBLE)
					setFav.setVisibility(View.VISIBLE);
				
				BizExtraDetail shareExtra = new BizExtraDetail();
		    	 shareExtra.linkType = "share";
		    	 shareExtra.yetzia = "share";
		    	 BizExtraDetail.setOnClick(this, shareBtn, shareExtra);
		    	 
		    	 BizExtraDetail saveExtra = new BizExtraDetail();
		    	 saveExtra.linkType = "setfav";
		    	 saveExtra.yetzia = "save";
		    	 BizExtraDetail.setOnClick(this, setFav, saveExtra);
		    	 
			}

			/**
			 * Four lines separated by CRLF: name, address, phone and share link. A null or empty
			 * phone leaves an empty line, for example "Cafe\r\nMain St\r\n\r\nlink".
			 */
			public String getShareText() 
			
			{
				String bizName = currentBiz.bizname;
				String address = currentBiz.address ;
				String bizMainPhone = currentBiz.mainphone == null || currentBiz.mainphone.length() == 0 ? "" : currentBiz.mainphone;
				String bizLink = currentBiz.shareLink;
				
				String shareBiz = bizName + "\r\n"
				
						+ address + "\r\n"
						
						+ bizMainPhone+ "\r\n"
						+ bizLink;
				
				return shareBiz;
				
			}
			
			public String getShareSubject(){
				String bizName = currentBiz.bizname;
				
				return bizName;
			}

			/**
			 * False when no business is loaded. Otherwise true only for the text "true" in any
			 * case.
			 */
			@Override
			public boolean isFav() {
				if(currentBiz == null)
					return false;
				
				return Boolean.valueOf(currentBiz.isFavorite);
			}

			/**
			 * Uses "---" when there is no business or it has no name.
			 */
			@Override
			public String getPageLoadedLabel() {
				String bizName = null;
				if(currentBiz != null)
				   bizName = currentBiz.bizname;
				
				if(bizName == null)
					bizName = "---";
				return bizName;
			}

			/**
			 * Both sizes are 0 until the container has been laid out.
			 */
			public int getViewHeight() {
				return findViewById(R.id.fragment_content).getHeight();
			}

			public int getViewWidth() {
				return findViewById(R.id.fragment_content).getWidth();
			}
		
			
			/**
			 * The listener calls mainFrag.onFragmentResume on every back stack change, pushes as
			 * well as pops, but only once the main fragment exists.
			 */
			private FragmentManager.OnBackStackChangedListener getListener() {
					    FragmentManager.OnBackStackChangedListener result = new FragmentManager.OnBackStackChangedListener() {
					        @Override
					        public void onBackStackChanged() {
					            FragmentManager manager = getSupportFragmentManager();
					 
					            if (manager != null && mainFrag != null) {	                
					            	mainFrag.onFragmentResume();
					            	
					            }
					        }
					    };
					 return result;
			}
			
}
