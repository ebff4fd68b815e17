/*
 * Edits one part of the shared BizEdit held by the parent BizEditFragmentActivity, chosen by the
 * "VALUE" argument: "images", "cat", or the name of one of its editItems. onCreateView fills
 * bizrows with row objects and shows them through a BizListBiz_Adapter. Additions and long-click
 * removals update BizEdit's pending lists and then rebuild the adapter over the same bizrows.
 * Images come back through startActivityForResult and are located in the media store, then
 * decoded, scaled and rotated. Saving copies the text field into the matching item's newValue,
 * then either returns to the list through the callback or submits and finishes the activity.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedList;

public class BizEdit_Value_Fragment extends Fragment implements View.OnClickListener,AdapterView.OnItemLongClickListener{

	/**
	 * Log tag passed to Trace.
	 */
	private static final String tag = "easy.co.il.BizEdit_Value_Fragment";

	private static final String ADD_IMAGE_INFO = "הוספת תמונה מתוך";
	private static final String DELETE_CAT_INFO = "הסרת קטגוריה בלחיצה ארוכה";
	private static final String DELETE_IMAGE_INFO = "הסרת תמונה בלחיצה ארוכה";
	/**
	 * Toast texts shown by checkIfCatExists, one for an empty name and one for a duplicate name.
	 */
	public static final String TITLE_ֹCAT_EMPTY = "אי אפשר להוסיף קטגוריה ריקה";
	public static final String TITLE_ֹCAT_ֹEXISTS = "הקטגוריה כבר קיימת ברשימה";
	
	private ListView lv;
	/**
	 * Backs the adapter. Row order matters: image rows are inserted at index 3 and category rows
	 * at index 2, right after the fixed header rows, and long-click positions index this list
	 * directly.
	 */
	private LinkedList<BizListRow> bizrows;
	BizEdit bizEdit;
	/**
	 * Selects the mode, compared ignoring case with "images", "cat" and the editItem names.
	 */
	private String dataName;
	private BizEditFragmentActivity activity;
	/**
	 * The parent activity as listener; its refershListFragMent is called after a full-edit save.
	 */
	private On_Fragment_BizEditList_Click mCallback;
	
	/**
	 * Sets the parent activity as the callback
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must implement On_Fragment_BizEditList_Click; otherwise a ClassCastException
		// naming the activity is thrown during attach.
		try {
			mCallback =
					(On_Fragment_BizEditList_Click) activity; 
		} catch (ClassCastException e) {
			throw new ClassCastException( activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Bundle b = getArguments();
		final View view = inflater.inflate(R.layout.biz_edit_value_fragment, container, false);
		
		activity = (BizEditFragmentActivity)getActivity();
		bizrows = new LinkedList<BizListRow>();
		
		lv = (ListView)view.findViewById(R.id.bizlist);
		
		dataName = b.getString("VALUE"); 

		// The fragment works directly on the activity's BizEdit object, so each change made here
		// is seen by the other screens without copying back.
		bizEdit = activity.bizEdit;
		
		// With no BizEdit there is nothing to edit, so the fragment pops itself off the back stack
		// and returns the view without wiring the button or the adapter.
		if(bizEdit==null){
			//go back
			activity.getSupportFragmentManager().popBackStack();
			return view; 
		}	

		Button button = (Button)view.findViewById(R.id.header_btn_biz_edit);
		button.setOnClickListener(this);

		TextView txtTitle = (TextView)view.findViewById(R.id.header_txt_biz_edit);
		
		if(bizEdit!=null){
			if(dataName.equalsIgnoreCase("images")){

				txtTitle.setText("תמונות");

				// Images mode starts with a title row (0), the add row (1) and a title row (2).
				// Each image row is then inserted at index 3, so later images appear above earlier
				// ones and captured images end up above the server ones.
				addRowListTitle(ADD_IMAGE_INFO);
				addListView_Row_Biz_Edit_Prop_Value_Images_Add();

				addRowListTitle(DELETE_IMAGE_INFO);

				//set images from server
				if(bizEdit.images!=null){
					for (int i = 0; i < bizEdit.images.size(); i++) {

						HashMap<String,String> map = new HashMap<String,String>();
						map.put("imageurl", bizEdit.images.get(i));

						addListView_Row_Biz_Edit_Prop_Value_Images_Row(map,null);
					}
				}

				//set captures images
				if(bizEdit.newImages!=null){
					for (int i = 0; i < bizEdit.newImages.size(); i++) {

						addListView_Row_Biz_Edit_Prop_Value_Images_Row(null,bizEdit.newImages.get(i).thumbnail);
					}
				}

			}else if(dataName.equalsIgnoreCase("cat")){

				txtTitle.setText("קטגוריות");

				// Categories mode starts with the add row (0) and a title (1). Each category is
				// inserted at index 2, which reverses the order of the source lists.
				addListView_Row_Biz_Edit_Prop_Value_Cat_Add();
				addRowListTitle(DELETE_CAT_INFO);

				//set categories from server
				if(bizEdit.catNames!=null){
					for (int i = 0; i < bizEdit.catNames.size(); i++) {

						String catName = bizEdit.catNames.get(i);

						//show only categories that their name not match to list of cat to delete
						boolean isNeedToAdd = true;

						// Server categories already marked for deletion are hidden. User-added
						// categories are listed afterwards without this filter.
						if(bizEdit.deleteCatNames!=null && bizEdit.deleteCatNames.contains(catName)){
							isNeedToAdd = false;
						}

						if(isNeedToAdd){
							HashMap<String,String> map = new HashMap<String,String>();
							map.put("title", catName);
							addListView_Row_Biz_Edit_Prop_Value_Cat_Row(map);
						}
					}
				}

				//set categories created by user
				if(bizEdit.newCatNames!=null){
					for (int i = 0; i < bizEdit.newCatNames.size(); i++) {

						HashMap<String,String> map = new HashMap<String,String>();
						map.put("title", bizEdit.newCatNames.get(i));
						addListView_Row_Biz_Edit_Prop_Value_Cat_Row(map);
					}
				}

			}else{
				// Plain field mode takes the first editItem whose name matches dataName ignoring
				// case; if none matches, no row is added and the title is not set.
				BizEditItem currentEditItem = null;

				//get current edit item for this field
				if(bizEdit.editItems!=null){
					for (int i = 0; i < bizEdit.editItems.size(); i++) {
						if(bizEdit.editItems.get(i).name.equalsIgnoreCase(dataName)){
							currentEditItem = bizEdit.editItems.get(i);								
							break;
						}
					}
				}

				if(currentEditItem!=null){
					txtTitle.setText(currentEditItem.title);
					addListView_Row_Biz_Edit_Prop_Value(currentEditItem);
				}

				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Forces the soft keyboard open for the text row; onPause and the save and add
				// paths hide it again.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);				

			}
		}

		lv.setOnItemLongClickListener(this);
		
		// The adapter is built once here; later changes set a new adapter over the same list
		// instead of notifying this one.
		BizListBiz_Adapter adapter = new BizListBiz_Adapter(activity,bizrows);
		lv.setAdapter(adapter);


		return view;
	}
	

	private void addRowListTitle(String title){

		ListView_Row_Title lv_row = new ListView_Row_Title(title);
		bizrows.add(lv_row);
	}

	private void addListView_Row_Biz_Edit_Prop_Value_Images_Row(HashMap<String, String> prop,Bitmap bitmap){

		ListView_Row_Biz_Edit_Prop_Value_Images_Row lv_row = new ListView_Row_Biz_Edit_Prop_Value_Images_Row(prop,bitmap);
		// Index 3 needs the three header rows from images mode to exist already; with fewer rows
		// LinkedList.add throws IndexOutOfBoundsException.
		bizrows.add(3, lv_row);
	}

	private void addListView_Row_Biz_Edit_Prop_Value_Images_Add(){

		ListView_Row_Biz_Edit_Prop_Value_Images_Add lv_row = new ListView_Row_Biz_Edit_Prop_Value_Images_Add(this);
		bizrows.add(lv_row);
	}

	private void addListView_Row_Biz_Edit_Prop_Value(BizEditItem bizEditItem){

		ListView_Row_Biz_Edit_Prop_Value lv_row = new ListView_Row_Biz_Edit_Prop_Value(bizEditItem,this);
		bizrows.add(lv_row);
	}

	private void addListView_Row_Biz_Edit_Prop_Value_Cat_Add(){

		ListView_Row_Biz_Edit_Prop_Value_Cat_Add lv_row = new ListView_Row_Biz_Edit_Prop_Value_Cat_Add(this);
		bizrows.add(lv_row);
	}

	private void addListView_Row_Biz_Edit_Prop_Value_Cat_Row(HashMap<String, String> prop){

		ListView_Row_Biz_Edit_Prop_Value_Cat_Row lv_row = new ListView_Row_Biz_Edit_Prop_Value_Cat_Row(prop);
		// Index 2 needs the add row and title row from categories mode to exist already.
		bizrows.add(2, lv_row);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		InputMethodManager inputManager = (InputMethodManager)
				activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	
	/**
	 * Called from the header button. The text field exists only when a plain value row was
	 * created, so images and categories modes go straight to navigation.
	 */
	public void saveBizEditItem(){
		
		//save edit content
		EditText edit = (EditText) getView().findViewById(R.id.edit_biz_edit_value);

		//hide keyboard
		InputMethodManager inputManager = (InputMethodManager)
				activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

		if(edit!=null){
			BizEditItem tempCurrentEditItem = null;

			//get current edit item for this field
			for (int i = 0; i < bizEdit.editItems.size(); i++) {
				if(bizEdit.editItems.get(i).name.equalsIgnoreCase(dataName)){
					tempCurrentEditItem = bizEdit.editItems.get(i);								
					break;
				}
			}

			// Once newValue is set it is always overwritten. While it is unset, a full edit
			// records the text only if it differs from value, and a single-field edit always
			// records it. For example, value "abc" left unchanged in a full edit keeps newValue
			// null.
			if(tempCurrentEditItem.newValue!=null){
				tempCurrentEditItem.newValue = edit.getText().toString();
			}else{
				if(activity.isFullEdit && tempCurrentEditItem.value.equals(edit.getText().toString())){

				}else{
					tempCurrentEditItem.newValue = edit.getText().toString();
				}
			}
		}

		//go back
		if(activity.isFullEdit)
		{
			// A full edit returns to the list fragment and asks it to refresh. Otherwise this
			// field was the whole edit, so it is submitted and the activity closed.
			activity.getSupportFragmentManager().popBackStack();

			//refresh list interface
			mCallback.refershListFragMent();
		}
		else
		{
			//save current edit items
			activity.submitBizEdit();
			
			//close activity - don't need to back
			activity.finish();
		}
	}
	
	/**
	 * on save click
	 */
	@Override
	public void onClick(View v) {
		saveBizEditItem();	
	}

	/**
	 * Called by the category add row. checkIfCatExists shows its own toast when it rejects the
	 * name. On success the name joins the new list and leaves the delete list, so re-adding a
	 * removed server category cancels the removal. The keyboard is hidden in both cases.
	 */
	public void addCat(String catName){

		if(!checkIfCatExists(catName)){

			// add category to new list of cats
			bizEdit.addNewCatName(catName);

			//if now exists in old bizEdit.delete cat names,need to remove category from delete list
			bizEdit.deleteDeleteCatName(catName);

			HashMap<String, String> map = new HashMap<String,String>();
			map.put("title", catName);
			addListView_Row_Biz_Edit_Prop_Value_Cat_Row(map);

			BizListBiz_Adapter adapter = new BizListBiz_Adapter(activity,bizrows);
			lv.setAdapter(adapter);
		}

		//hide keyboard
		InputMethodManager inputManager = (InputMethodManager)
				activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
	}

	/**
	 * Source 3 opens the camera and source 4 the gallery, with the same number used as request
	 * code; any other value does nothing. The camera intent carries no output URI, so addNewImage
	 * looks for the photo in the media store.
	 */
	public void UploadImage(int source){

		//take picture
		if(source == 3){
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			startActivityForResult(intent, 3);

			//gallery
		}else if(source == 4){
			Intent i = new Intent( Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult( i, 4);
		}
	}
 
	/**
	 * Returns true, meaning reject, for a null or empty name as well as for a duplicate. A server
	 * category counts as existing only while it is not in deleteCatNames; names in newCatNames
	 * always count.
	 */
	private Boolean checkIfCatExists(String catName){

		if(catName==null || catName.equals(""))
		{
			Toast.makeText(activity, TITLE_ֹCAT_EMPTY, Toast.LENGTH_LONG).show();
			return true;
		}

		if(bizEdit.catNames!=null && bizEdit.catNames.contains(catName)
				&& (bizEdit.deleteCatNames==null || !bizEdit.deleteCatNames.contains(catName)))
		{
			Toast.makeText(activity, TITLE_ֹCAT_ֹEXISTS, Toast.LENGTH_LONG).show();
			return true;
		}

		if(bizEdit.newCatNames!=null && bizEdit.newCatNames.contains(catName))
		{
			Toast.makeText(activity, TITLE_ֹCAT_ֹEXISTS, Toast.LENGTH_LONG).show();
			return true;
		}

		return false;
	}

	/**
	 * Add the picked or captured image to listview
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(resultCode, resultCode, data);
	
		// Cancelled results and other request codes are ignored.
		if((requestCode ==3 || requestCode ==4) && resultCode == Activity.RESULT_OK)
		{
			addNewImage(requestCode,data,resultCode);
		}
	}
	
	protected void addNewImage(int requestCode, Intent data, int resultCode){
		
		Uri imageUri = null;

		//taking photo - use the latest image in the media store
		if(requestCode == 3)
		{
			// The newest image in external storage by DATE_TAKEN is taken as the captured photo.
			// If the query returns no rows, imageUri stays null and nothing is added.
			ContentResolver cr = activity.getContentResolver();
			String[] projection =
			{ MediaStore.Images.ImageColumns._ID,
					MediaStore.Images.ImageColumns.DATE_TAKEN	};

			Cursor imagecursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,projection, 
					null, null,
					projection[1] + " DESC");

			if( imagecursor.moveToFirst())
			{
				int imageidcol = imagecursor.getInt(0);
				// Builds the content URI from the row's _ID column.
				imageUri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" 
						+ imageidcol);
			}	
			imagecursor.close();
		}

		//choose from gallery
		if(requestCode == 4)
		{
			imageUri = data.getData();
			String imagePath = imageUri.toString();

			if(imagePath!=null)
			{
				try {
					// The parsed number is not used. A non-numeric last path segment is only
					// logged, and the URI is still used.
					Integer.parseInt(imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.length()));
				} catch (NumberFormatException e) {
					Trace.i(tag, "Image uri without numeric id: " + imagePath);
				}
			}	
		}

		if(imageUri!=null){

			//store current clicked image	
			String imageSrc = getPicturePath(imageUri);
			// Decoding works on the file path from the DATA column. The same bitmap is passed to
			// addNewImages twice, and a null bitmap adds nothing.
			Bitmap bitmap = decodeBitmap(imageSrc);

			if(bitmap!=null)
			{				
				bizEdit.addNewImages(bitmap,bitmap);

				addListView_Row_Biz_Edit_Prop_Value_Images_Row(null,bitmap);
				BizListBiz_Adapter adapter = new BizListBiz_Adapter(activity,bizrows);
				lv.setAdapter(adapter);
			}
		}
	}
	

	/**
	 * Read picture path from picture uri
	 */
	public String getPicturePath(Uri selectedImage) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		// Returns null when the query gives no row or no DATA column for this URI.
		Cursor cursor = activity.getContentResolver().query(selectedImage,filePathColumn, null, null, null);
		String picturePath = null;
		if(cursor != null){
			if(cursor.moveToFirst()){
				// The index is checked because getColumnIndex returns -1 when the provider does
				// not expose DATA.
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if(columnIndex >= 0){
					picturePath = cursor.getString(columnIndex);
				}
			}
			cursor.close();
		}
		return picturePath;
	}

	//decode image file scaled down towards 600x800 and rotated by its exif orientation
	private Bitmap decodeBitmap(String imageSrc){

		//read picture size from stream
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode reads only the dimensions into options and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageSrc, options);

		//Find the scale value
		int width_tmp = options.outWidth;
		int height_tmp = options.outHeight;

		// Integer division picks the smaller of the width/600 and height/800 ratios. 2400x3200
		// gives min(4,4)=4, and 1300x1000 gives min(2,1)=1. An image under 600 wide or 800 high
		// gives 0, which BitmapFactory treats as 1, so there is no scaling.
		int scale = Math.min(width_tmp / 600, height_tmp / 800);

		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		options.inPurgeable = true;

		//decode bitmap with scale
		Bitmap sourceBitmap = BitmapFactory.decodeFile(imageSrc, options);
		// A file that cannot be decoded yields null, which addNewImage treats as nothing to add.
		if(sourceBitmap == null){
			return null;
		}

		//rotate the bitmap
		Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap , 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), getOrientationMatrix(imageSrc), true);

		// The orientation matrix is applied with filtering, so the stored bitmap is upright
		// whatever the EXIF tag recorded.
		return rotatedBitmap;
	}

	/**
	 * Maps the EXIF orientation tag to a clockwise rotation: 6 to 90, 3 to 180 and 8 to 270
	 * degrees. Any other value, or a failure reading the tag, leaves the identity matrix.
	 */
	private Matrix getOrientationMatrix(String imageSrc){
		Matrix matrix = new Matrix();

		try
		{
			ExifInterface exif = new ExifInterface(imageSrc);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			Trace.i(tag, "Exif: " + orientation);

			if (orientation == 6) {
				matrix.postRotate(90);
			}

			else if (orientation == 3) {
				matrix.postRotate(180);
			}

			else if (orientation == 8) {
				matrix.postRotate(270);
			}
		}
		catch(Exception ex){
			Trace.e(tag, ex.getMessage());
		}

		return matrix;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,final int position, long id) {
		// position indexes bizrows directly, so adapter rows must match this list one to one. Only
		// category and image rows offer deletion, and false is returned, so the long click is not
		// consumed.
		final BizListRow editRow = bizrows.get(position);
		
		if(editRow instanceof ListView_Row_Biz_Edit_Prop_Value_Cat_Row ||
				editRow instanceof ListView_Row_Biz_Edit_Prop_Value_Images_Row){
		
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("האם אתה בטוח שאתה מעוניין למחוק ?")
			.setCancelable(false)
			 .setPositiveButton("כן", new DialogInterface.OnClickListener()
	            {
					@Override
					public void onClick(DialogInterface dialog, int which) {	
						
						//remove cat
						if(bizrows.get(position) instanceof ListView_Row_Biz_Edit_Prop_Value_Cat_Row){
							
							ListView_Row_Biz_Edit_Prop_Value_Cat_Row catRow = (ListView_Row_Biz_Edit_Prop_Value_Cat_Row)bizrows.get(position);
							
							//mark cat name to delete
							String catName = (String) catRow.getProp().get("title");

							//add cat to delete
							bizEdit.addDeleteCatName(catName);
							
							//if now exists in news cats to add,need to remove category from new list
							bizEdit.deleteNewCatName(catName);
						}
						
						//remove image
						if(bizrows.get(position) instanceof ListView_Row_Biz_Edit_Prop_Value_Images_Row){
							
							ListView_Row_Biz_Edit_Prop_Value_Images_Row imagesRow = (ListView_Row_Biz_Edit_Prop_Value_Images_Row)bizrows.get(position);
							
							HashMap<String, String> prop = imagesRow.prop;
							
							// Server images carry a prop map with "imageurl" and are queued for
							// deletion. Captured images have no prop and are removed from the
							// new-images list by their bitmap.
							if(prop!=null){
								String imageUrl = prop.get("imageurl");
								
								//image from server - add to delete list
								bizEdit.addDeleteImages(imageUrl);
								
							}else{
								Bitmap bitmap = imagesRow.photo;							
								
								if(bitmap!=null){
									//new image - remove from new images to add list
									bizEdit.deleteNewImages(bitmap);
								}
							}
						}
						
						//update ui
						if((bizrows.get(position) instanceof ListView_Row_Biz_Edit_Prop_Value_Images_Row ||
								bizrows.get(position) instanceof ListView_Row_Biz_Edit_Prop_Value_Cat_Row )){
							// The row leaves bizrows and a fresh adapter is set so the list
							// redraws without it.
							bizrows.remove(position);	
							lv.setAdapter(new BizListBiz_Adapter(activity,bizrows));
							lv.invalidateViews();	
						}
							
					}
	            })
	        .setNegativeButton("לא", new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int id) {
	        		// Closes the dialog without changing anything.
	        		dialog.cancel();
	        	}
	        });
			
			AlertDialog alert = builder.create();
			alert.show();
		}
		
		return false;
	}	
}
