/*
 * Turns a view and its layout id into the binding object for that layout. The static table
 * layoutIds maps R.layout values to internal ids 1 to 192. getDataBinder looks the id up, requires
 * a non-null view tag, and hands off by (id - 1) / 50 to one of four factory methods. That
 * method's switch compares the tag text before building a binding, and throws
 * IllegalArgumentException when the tag does not match. Where several R.layout values share one
 * internal id, the tag decides which class is built. getLayoutId and convertBrIdToString do
 * reverse lookups by reflection, and collectDependencies adds one mapper from the androidx base
 * adapters library.
 */
package easy.co.il.easy3;

import app.ui.binding.ToggleBarBindingImpl;
import easy.co.il.easy3.databinding.BizpgaeOnlineBtnBinding;
import easy.co.il.easy3.databinding.DiscountChooserItemBinding;
import easy.co.il.easy3.databinding.DiscoutBizVoucherSectionBinding;
import easy.co.il.easy3.databinding.LeaveReviewLoginDialogBBinding;
import easy.co.il.easy3.databinding.UploadReviewImagesBindingImpl;
import app.ui.binding.FabContainerBinding;
import app.ui.binding.ImageTextItemBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.TwoTextItemBinding;
import app.ui.binding.SingleTextItemBinding;
import app.ui.binding.FormBinding;
import easy.co.il.easy3.databinding.ProfileFragmentMainBindingImpl;
import easy.co.il.easy3.databinding.UploadedImageDataBindingImpl;
import app.ui.binding.CardRowItemBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.BizCardImageBinding;
import app.ui.binding.IconRowBinding;
import app.ui.binding.WebPageBinding;
import app.ui.binding.BubbleRowBinding;
import app.ui.binding.TopListsBinding;
import app.ui.binding.WebPageWithProgressBinding;
import app.ui.binding.BizRowBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.BizCardBinding;
import app.ui.binding.IconRowWithTopBarBinding;
import app.ui.binding.ChipFilterBindingImpl;
import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.BubbleListBindingImpl;
import app.ui.binding.CoordinatorToolbarBindingImpl;
import app.ui.binding.ItemDetailBindingImpl;
import app.ui.binding.CardSummaryBindingImpl;
import app.ui.binding.TitledItemBindingImpl;
import app.ui.binding.TabsPagerBindingImpl;
import app.ui.binding.CardRowBindingImpl;
import app.ui.binding.BizItemBindingImpl;
import app.ui.binding.BizElementItemBinding;
import app.ui.binding.BizItemBindingBaseImpl;
import easy.co.il.easy3.databinding.SingleTimeViewBindingImpl;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.ImageButtonBinding;
import app.ui.binding.CardImageBinding2;
import app.ui.binding.ViewPagerBinding;
import app.ui.binding.ButtonsRowBinding;
import app.ui.binding.SimpleRowBinding;
import app.ui.binding.BizListItemBinding2;
import app.ui.binding.CardImageBinding3;
import app.ui.binding.TabsBinding2;
import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.DetailsPanelBinding;
import app.ui.binding.ConstraintTextBinding;
import app.ui.binding.DiscountFormBinding;
import easy.co.il.easy3.databinding.BizRowEventBindingImpl;
import app.ui.binding.ItemCheckBoxBinding;
import app.ui.binding.ItemFrameBinding;
import app.ui.binding.ScrollContentBinding;
import app.ui.binding.DetailContentBinding;
import app.ui.binding.ItemFooterBindingImpl;
import app.ui.binding.ItemSmallBindingImpl;
import app.ui.binding.ItemCardBindingImpl;
import app.ui.binding.FrameRootBinding;
import app.ui.binding.DialogFooterBinding;
import app.ui.binding.LoadingOverlayBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.PriceRowBinding;
import app.ui.binding.OrderTableBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.GalleryBinding;
import app.ui.binding.ItemSummaryBinding;
import app.ui.binding.CompleteOrderTableBindingImpl;
import app.ui.binding.DiscountSuggestionBindingImpl;
import app.ui.binding.FrameContainerBindingImpl;
import app.ui.binding.OrderSummaryBindingImpl;
import app.ui.binding.ChipsPagerBindingImpl;
import app.ui.binding.ScrollRelativeBindingImpl;
import app.ui.binding.ItemFrameBinding2;
import app.ui.binding.FormBindingImpl;
import app.ui.binding.SearchBarBinding3;
import app.ui.binding.BelroDorBinding;
import app.ui.binding.BizFormBinding;
import app.ui.binding.BizListBinding;
import app.ui.binding.BizListBinding2;
import app.ui.binding.BizDetailsBinding;
import app.ui.binding.BizNoteBinding;
import app.ui.binding.BizBannerBinding;
import app.ui.binding.SingleTextBindingImpl;
import app.ui.binding.ThumbnailRowBindingImpl;
import app.ui.binding.OrderDetailsBindingImpl;
import app.ui.binding.RecyclerRowBindingImpl;
import app.ui.binding.MapPanelBindingImpl;
import app.ui.binding.TitleListItemBindingImpl;
import app.ui.binding.ChipBindingImpl;
import app.ui.binding.DualRecyclerBindingImpl;
import app.ui.binding.FlowLayoutBindingImpl;
import app.ui.binding.LinearRowBindingImpl;
import app.ui.binding.ListItemBindingImpl;
import app.ui.binding.BubbleMessageBindingImpl;
import app.ui.binding.RecyclerListBindingImpl;
import app.ui.binding.WebContentBinding;
import app.ui.binding.HeaderItemBinding;
import app.ui.binding.SearchListBindingImpl;
import app.ui.binding.MainContentBindingImpl;
import app.ui.binding.DualItemBindingImpl;
import app.ui.binding.MapScreenBindingImpl;
import app.ui.binding.SingleTextBindingImpl2;
import app.ui.binding.TitleItemBindingImpl;
import app.ui.binding.CardItemBindingImpl2;
import app.ui.binding.FilterBarBinding;
import app.ui.binding.SearchListBinding2;
import app.ui.binding.RecyclerFrameBinding;
import app.ui.binding.ChipContainerBinding;
import app.ui.binding.CalendarScreenBinding;
import app.ui.binding.IconRowBinding2;
import app.ui.binding.MainDrawerContentBinding;
import app.ui.binding.IconLabelContentBinding;
import app.ui.binding.ActionItemBinding;
import app.ui.binding.PagerContentBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.DetailPanelBinding;
import app.ui.binding.SummaryRowBinding;
import app.ui.binding.ImageListBinding;
import app.ui.binding.CompactCardBinding;
import app.ui.binding.TextRowBinding;
import app.ui.binding.SearchListBinding3;
import app.ui.binding.SplitContainerBinding;
import app.ui.binding.MapListBinding;
import app.ui.binding.FrameImageTextBinding;
import app.ui.binding.ConstraintImageBinding;
import app.ui.binding.FrameConstraintTextsBinding;
import app.ui.binding.CardImageBinding4;
import app.ui.binding.ScrollConstraintBinding;
import app.ui.binding.ConstraintMapBinding;
import app.ui.binding.ConstraintFrameBinding;
import app.ui.binding.CardRecyclerBinding;
import app.ui.binding.ConstraintImageTextBinding;
import app.ui.binding.ConstraintLinearTextsBinding;
import app.ui.binding.ConstraintScrollTextBinding;
import app.ui.binding.ScrollRecyclerBinding;
import app.ui.binding.LoginScreenBinding;
import app.ui.binding.SearchTabsBinding;
import app.ui.binding.SimpleCardBinding;
import app.ui.binding.CardRowBinding3;
import app.ui.binding.MaterialRowBinding;
import app.ui.binding.SingleContainerBinding;
import app.ui.binding.MainScreenBindingImpl;
import app.ui.binding.DetailScrollBindingImpl;
import app.ui.binding.CardTextBindingImpl;
import app.ui.binding.ChipItemBindingImpl;
import app.ui.binding.CardBindingImpl;
import app.ui.binding.CardItemBindingImpl3;
import app.ui.binding.DetailScreenBindingImpl;
import app.ui.binding.ImageItemBindingImpl;
import app.ui.binding.ProgressCardBindingImpl;
import app.ui.binding.FrameInfoBinding;
import app.ui.binding.SeekBarRowBinding;
import app.ui.binding.BizListItemBindingImpl;
import app.ui.binding.TopBarTabsBindingImpl;
import app.ui.binding.TwoPanelBindingImpl;
import app.ui.binding.IconFrameBindingImpl;
import app.ui.binding.PlaceCardBindingImpl;
import app.ui.binding.ProgressItemBindingImpl;
import app.ui.binding.OrderTableRowBinding;
import app.ui.binding.SimpleContentBinding;
import app.ui.binding.SingleTextBinding3;
import app.ui.binding.BelroDorBinding3;
import app.ui.binding.CardItemBinding7;
import app.ui.binding.DiscountSectionBinding;
import app.ui.binding.WebContentBinding2;
import app.ui.binding.BizListItemBinding4;
import app.ui.binding.SummaryPanelBinding;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.ImageRowBinding2;
import app.ui.binding.FormBinding2Impl;
import app.ui.binding.CardItemBinding8;
import app.ui.binding.SingleLabelBinding;
import app.ui.binding.BubbleDetailBinding;
import app.ui.binding.OrderTableBinding2;
import app.ui.binding.SingleRowBinding;
import app.ui.binding.SplitLabelBinding;
import app.ui.binding.TitleDividerBindingImpl;
import easy.co.il.easy3.databinding.DiscountChooserFragmentBinding;
import easy.co.il.easy3.databinding.DiscoutBizTitleSectionBinding;
import easy.co.il.easy3.databinding.LeaveReviewBinding;
import easy.co.il.easy3.databinding.BizGalleryWithoutPicsBindingImpl;
import easy.co.il.easy3.databinding.OrderTableOpenHourBindingImpl;
import easy.co.il.easy3.databinding.UploadImageOverlayFragmentBindingImpl;
import app.ui.binding.DidYouMeanBindingImpl;
import app.ui.binding.IncludedBarBindingImpl;
import easy.co.il.easy3.databinding.DiscountChooserHeaderBinding;
import easy.co.il.easy3.databinding.DiscoutBizVoucherBinding;
import app.ui.binding.LeaveReviewFragmentBinding;
import app.ui.binding.CompactItemBinding;
import app.ui.binding.RelativeListBinding;
import app.ui.binding.FormLayoutBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to the binding class built for each layout. Every layout gets a dense
 * internal id from 1 to 192, and a binding is only created when the view's tag names the same
 * layout. The binding class names often differ from the layout names, so only the case bodies show
 * which class a layout gets.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids begin at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats any value that is not above 0 as an unknown layout. A constant of 0 would
   * make every layout put under it unreachable, since the lookup result could not be told apart
   * from a miss.
   */
  private static final int LAYOUT_ACTIONSCARD = 1;
  private static final int LAYOUT_ACTIVITYBIZLIST = 2;
  private static final int LAYOUT_ACTIVITYBIZPAGE = 3;
  private static final int LAYOUT_ACTIVITYMAIN = 4;
  private static final int LAYOUT_ACTIVITYSEARCH = 5;
  private static final int LAYOUT_ADDBIZ = 6;
  private static final int LAYOUT_AVAILABLEPARKING = 7;
  private static final int LAYOUT_BADGE = 8;
  private static final int LAYOUT_BIZADACTIONS = 9;
  private static final int LAYOUT_BIZADLAYOUT = 10;
  private static final int LAYOUT_BIZGALLERYWITHOUTPICS = 11;
  private static final int LAYOUT_BIZLISTACTIONBTN = 12;
  private static final int LAYOUT_BIZLISTBOTTOMLAYOUT = 13;
  private static final int LAYOUT_BIZLISTCHANGEDIRECTIONBANER = 14;
  private static final int LAYOUT_BIZLISTROW = 15;
  private static final int LAYOUT_BIZREVIEWS = 16;
  private static final int LAYOUT_BIZROW = 17;
  private static final int LAYOUT_BIZROWACTIONS = 18;
  private static final int LAYOUT_BIZROWEVENT = 19;
  private static final int LAYOUT_BIZROWTOPFAV = 20;
  private static final int LAYOUT_BIZUPDATECHOOSER = 21;
  private static final int LAYOUT_BIZLINKS = 22;
  private static final int LAYOUT_BIZLISTDISCOUNTSNIPPET = 23;
  private static final int LAYOUT_BIZLISTEXTRACATROW = 24;
  private static final int LAYOUT_BIZLISTEXTRACATSECTIONROW = 25;
  private static final int LAYOUT_BIZLISTEXTRACATEGORIESBUTTON = 26;
  private static final int LAYOUT_BIZLISTEXTRACATEGORIESDIALOG = 27;
  private static final int LAYOUT_BIZLISTLAYOUT = 28;
  private static final int LAYOUT_BIZLISTMAPLAYOUT = 29;
  private static final int LAYOUT_BIZLISTMULTISUGGESTIONROW = 30;
  private static final int LAYOUT_BIZLISTNOLOCATION = 31;
  private static final int LAYOUT_BIZLISTNORESULTSREGIONSWAPROW = 32;
  private static final int LAYOUT_BIZLISTORDERTABLEACTION = 33;
  private static final int LAYOUT_BIZLISTORDERTABLESINGLEACTION = 34;
  private static final int LAYOUT_BIZLISTPROSTEAMHEADER = 35;
  private static final int LAYOUT_BIZLISTREGIONSWAPTITLEROW = 36;
  private static final int LAYOUT_BIZLISTSUGGESTIONROW = 37;
  private static final int LAYOUT_BIZLISTTOPLAYOUT = 38;
  private static final int LAYOUT_BIZPAGEACTIONBTN = 39;
  private static final int LAYOUT_BIZPAGEBADGE = 40;
  private static final int LAYOUT_BIZPAGEBADGEBUTTON = 41;
  private static final int LAYOUT_BIZPAGEBIZCARD = 42;
  private static final int LAYOUT_BIZPAGEBOTTOMLAYOUT = 43;
  private static final int LAYOUT_BIZPAGECARDACTIONBTN = 44;
  private static final int LAYOUT_BIZPAGECARDIMAGE = 45;
  private static final int LAYOUT_BIZPAGEDISCOUNTROW = 46;
  private static final int LAYOUT_BIZPAGEEXTRADETAILS = 47;
  private static final int LAYOUT_BIZPAGEFRAGMENT = 48;
  private static final int LAYOUT_BIZPAGEHAVIBTN = 49;
  /**
   * Id 50 closes the first batch, since (50 - 1) / 50 = 0, so its case has to stay in
   * createFirstBatchBinding.
   */
  private static final int LAYOUT_BIZPAGEMANAGECHAIN = 50;
  /**
   * Id 51 opens the second batch: (51 - 1) / 50 = 1, so its case lives in
   * createSecondBatchBinding. Renumbering a constant across a multiple of 50 also means moving its
   * case into the factory method for the new batch. Otherwise the method now picked has no case
   * for it, and getDataBinder returns null for that layout.
   */
  private static final int LAYOUT_BIZPAGEMAP = 51;
  private static final int LAYOUT_BIZPAGEREVIEWCHIP = 52;
  private static final int LAYOUT_BIZPAGEREVIEWSITEROW = 53;
  private static final int LAYOUT_BIZPAGEREVIEWTAG = 54;
  private static final int LAYOUT_BIZPAGESCOREBADGE = 55;
  private static final int LAYOUT_BIZPAGESIMILARBIZIM = 56;
  private static final int LAYOUT_BIZPAGETABS = 57;
  private static final int LAYOUT_BIZPAGETOPBAR = 58;
  private static final int LAYOUT_BIZPAGETOPBARBTN = 59;
  private static final int LAYOUT_BIZPAGETOPBARTAB = 60;
  private static final int LAYOUT_BIZPAGETOPBUTTONSSCROLLED = 61;
  private static final int LAYOUT_BIZPGAEONLINEBTN = 62;
  private static final int LAYOUT_CAROUSELBIZIMITEM = 63;
  private static final int LAYOUT_CAROUSELEVENTITEM = 64;
  private static final int LAYOUT_CAROUSELEXPERTSITEM = 65;
  private static final int LAYOUT_CAROUSELLATESTREVIEWSITEM = 66;
  private static final int LAYOUT_CAROUSELLISTSITEM = 67;
  private static final int LAYOUT_CAROUSELLISTSSMALLITEM = 68;
  private static final int LAYOUT_CHECKBOXITEM = 69;
  private static final int LAYOUT_COMPLETEORDERTABLELEGEND = 70;
  private static final int LAYOUT_COMPLETEORDERTABLESEATS = 71;
  private static final int LAYOUT_COMPLETEORDERTABLEUSERINFO = 72;
  private static final int LAYOUT_COMPLETETABLEORDERDIALOG = 73;
  private static final int LAYOUT_COMPLETETABLEORDERSUCCESS = 74;
  private static final int LAYOUT_DATESWITCHERTEXTVIEW = 75;
  private static final int LAYOUT_DATETIMEPICKER = 76;
  private static final int LAYOUT_DELETEUSERDIALOG = 77;
  private static final int LAYOUT_DISCOUNTACTIONITEM = 78;
  private static final int LAYOUT_DISCOUNTBIZDISCOUNT = 79;
  private static final int LAYOUT_DISCOUNTBIZEDIT = 80;
  private static final int LAYOUT_DISCOUNTBIZEDITNORESULTS = 81;
  private static final int LAYOUT_DISCOUNTBIZEXPAND = 82;
  private static final int LAYOUT_DISCOUNTBIZONBOARDING = 83;
  private static final int LAYOUT_DISCOUNTBIZOWNEREDIT = 84;
  private static final int LAYOUT_DISCOUNTCHOOSERFRAGMENT = 85;
  private static final int LAYOUT_DISCOUNTCHOOSERHEADER = 86;
  private static final int LAYOUT_DISCOUNTCHOOSERITEM = 87;
  private static final int LAYOUT_DISCOUNTCHOOSERTAB = 88;
  private static final int LAYOUT_DISCOUNTCHOOSERTOPBAR = 89;
  private static final int LAYOUT_DISCOUNTCHOOSINGACTIVITY = 90;
  private static final int LAYOUT_DISCOUNTEDITADDCARD = 91;
  private static final int LAYOUT_DISCOUNTONBOARDINGEXPLANATION = 92;
  private static final int LAYOUT_DISCOUNTONBOARDINGSUGGESTIONDIALOG = 93;
  private static final int LAYOUT_DISCOUNTONBOARDINGSUGGESTIONFRAGMENT = 94;
  private static final int LAYOUT_DISCOUNTSUGGESTIONEDITTEXT = 95;
  private static final int LAYOUT_DISCOUNTSUGGESTIONFRAGMENT = 96;
  private static final int LAYOUT_DISCOUNTSBIZBS = 97;
  private static final int LAYOUT_DISCOUNTSBIZTAB = 98;
  private static final int LAYOUT_DISCOUNTSCHOOSERBOTTOMBAR = 99;
  /**
   * Id 100 still belongs to the second batch: (100 - 1) / 50 = 1. The minus one is what keeps each
   * multiple of 50 at the end of its batch instead of at the start of the next.
   */
  private static final int LAYOUT_DISCOUNTSCHOOSERBUTTON = 100;
  /**
   * Id 101 opens the third batch: (101 - 1) / 50 = 2, which getDataBinder routes to
   * createThirdBatchBinding.
   */
  private static final int LAYOUT_DISCOUNTSCHOOSERCHIP = 101;
  private static final int LAYOUT_DISCOUNTSCHOOSERDIALOG = 102;
  private static final int LAYOUT_DISCOUNTSCHOOSEREXITPOPUP = 103;
  private static final int LAYOUT_DISCOUNTSCHOOSERROW = 104;
  private static final int LAYOUT_DISCOUNTSCHOOSERTITLE = 105;
  private static final int LAYOUT_DISCOUNTSSEARCHBANNER = 106;
  private static final int LAYOUT_DISCOUNTSSUGGESTIONBS = 107;
  private static final int LAYOUT_DISCOUTBIZDISCOUNTSECTION = 108;
  private static final int LAYOUT_DISCOUTBIZTERMSSECTION = 109;
  private static final int LAYOUT_DISCOUTBIZTITLESECTION = 110;
  private static final int LAYOUT_DISCOUTBIZVOUCHER = 111;
  private static final int LAYOUT_DISCOUTBIZVOUCHERSECTION = 112;
  private static final int LAYOUT_EASYBUTTON = 113;
  private static final int LAYOUT_EASYWEBVIEW = 114;
  private static final int LAYOUT_EVENTSLAYOUT = 115;
  private static final int LAYOUT_EXPLORE = 116;
  private static final int LAYOUT_EXTRADETAILSGRIDITEM = 117;
  private static final int LAYOUT_FAVHOME = 118;
  private static final int LAYOUT_FOLLOWUPPROS = 119;
  private static final int LAYOUT_FOLLOWUPREVIEW = 120;
  private static final int LAYOUT_FOLLOWUPVIEW = 121;
  private static final int LAYOUT_FRAGMENTGALLERYPAGER = 122;
  private static final int LAYOUT_FRAGMENTPIC = 123;
  private static final int LAYOUT_FRAGMENTPREFS = 124;
  private static final int LAYOUT_FRAGMENTWEBVIEW = 125;
  private static final int LAYOUT_HOMEGRIDITEM = 126;
  private static final int LAYOUT_HOMEPAGEFRAGMENT = 127;
  private static final int LAYOUT_HOMESEARCH = 128;
  private static final int LAYOUT_HOMESEGMENTITEM = 129;
  private static final int LAYOUT_HOMESEGMENTVIEW = 130;
  private static final int LAYOUT_HOMEPAGE = 131;
  private static final int LAYOUT_IMAGEITEM = 132;
  private static final int LAYOUT_INAPPUPDATEFLEX = 133;
  private static final int LAYOUT_INFOPAGELAYOUT = 134;
  private static final int LAYOUT_LEAVENEGATIVEREVIEWWARNNING = 135;
  private static final int LAYOUT_LEAVEREVIEW = 136;
  private static final int LAYOUT_LEAVEREVIEWDIALOG = 137;
  private static final int LAYOUT_LEAVEREVIEWLOGINDIALOGB = 138;
  private static final int LAYOUT_LEAVEREVIEWREMOVEREASONS = 139;
  private static final int LAYOUT_LEAVEREVIEWSUCCESSDIALOG = 140;
  private static final int LAYOUT_LISTBANNERV1 = 141;
  private static final int LAYOUT_LISTBANNERV2 = 142;
  private static final int LAYOUT_LISTBANNERV4 = 143;
  private static final int LAYOUT_LISTHEADER = 144;
  private static final int LAYOUT_LOGINDIALOG = 145;
  private static final int LAYOUT_LOGINLAYOUT = 146;
  private static final int LAYOUT_MAGAZINE = 147;
  private static final int LAYOUT_MAINCATS = 148;
  private static final int LAYOUT_MENUUSERDETAILSROW = 149;
  /**
   * Id 150 closes the third batch, since (150 - 1) / 50 = 2. The next id, 151, is the first one
   * handled by createFourthBatchBinding.
   */
  private static final int LAYOUT_MISHTALEMHOMEBANNER = 150;
  /**
   * Id 151 starts the fourth batch: (151 - 1) / 50 = 3. Ids 151 to 192 all give index 3.
   */
  private static final int LAYOUT_MISHTALEMHOMEBANNERONBOARDING = 151;
  private static final int LAYOUT_MISHTALEMHOMEBANNERSECTION = 152;
  private static final int LAYOUT_MISHTALEMHOMEITEM = 153;
  private static final int LAYOUT_NAVWARNBOTTOMSHEET = 154;
  private static final int LAYOUT_ONBOARDINGLOCATIONLAYOUT = 155;
  private static final int LAYOUT_ONBOARDINGLOGINLAYOUT = 156;
  private static final int LAYOUT_ONBOARDINGPUSHLAYOUT = 157;
  private static final int LAYOUT_ORDERTABLEBIZPAGEBANNER = 158;
  private static final int LAYOUT_ORDERTABLEDETAILSBANNER = 159;
  private static final int LAYOUT_ORDERTABLEDIALOG = 160;
  private static final int LAYOUT_ORDERTABLENORESULTS = 161;
  private static final int LAYOUT_ORDERTABLEOPENHOUR = 162;
  private static final int LAYOUT_PERSONALHOME = 163;
  private static final int LAYOUT_PROFILEFRAGMENTMAIN = 164;
  private static final int LAYOUT_PROFILELISTSITEM = 165;
  private static final int LAYOUT_PROFILESECTION = 166;
  private static final int LAYOUT_PROSTEAMDIALOG = 167;
  private static final int LAYOUT_QUESTIONS = 168;
  private static final int LAYOUT_REPORTOPTIONS = 169;
  private static final int LAYOUT_REVIEWROW = 170;
  private static final int LAYOUT_REVIEWSLISTVIEW = 171;
  private static final int LAYOUT_REVIEWSSECTION = 172;
  private static final int LAYOUT_SEARCHEDITBAR = 173;
  private static final int LAYOUT_SEARCHLIST = 174;
  private static final int LAYOUT_SEARCHLISTACTIONBTN = 175;
  private static final int LAYOUT_SEARCHLISTITEMBIZ = 176;
  private static final int LAYOUT_SEARCHLISTITEMCAT = 177;
  private static final int LAYOUT_SEARCHLISTITEMFREETEXT = 178;
  private static final int LAYOUT_SEARCHLISTITEMGROUP = 179;
  private static final int LAYOUT_SEARCHROUTEMAP = 180;
  private static final int LAYOUT_SEARCHTOPBAR = 181;
  private static final int LAYOUT_SINGLETIMEVIEW = 182;
  private static final int LAYOUT_SLIDER = 183;
  private static final int LAYOUT_TABLETIMEVIEW = 184;
  private static final int LAYOUT_TOPFAVREMOVEFRAGMENT = 185;
  private static final int LAYOUT_TOPLISTSBIZROW = 186;
  private static final int LAYOUT_UPLOADIMAGEOVERLAYFRAGMENT = 187;
  private static final int LAYOUT_UPLOADMULTIIMAGES = 188;
  private static final int LAYOUT_UPLOADREVIEWIMAGES = 189;
  private static final int LAYOUT_UPLOADEDIMAGEDATA = 190;
  /**
   * Id 191 is reached from two keys, webview_dialog and view_webview_dialog. Both tags are
   * accepted by one case and build the same class.
   */
  private static final int LAYOUT_WEBVIEWDIALOG = 191;
  /**
   * This is the highest id in use, 192, and it lands in the fourth batch: (192 - 1) / 50 = 3. A
   * new layout added after this needs the next free id. It also needs a case in the method for its
   * batch, or getDataBinder returns null for it. Once ids reach 201 a fifth batch index appears,
   * and getDataBinder has no case for it.
   */
  private static final int LAYOUT_CHIPFILTER = 192;

  /**
   * Lookup from R.layout value to internal id, filled once in the static initializer and only read
   * after that, by both getDataBinder methods. It holds 248 keys but only 192 distinct values,
   * because some layouts share an internal id and are then told apart by their tag.
   */
  private static final SparseIntArray layoutIds;

  static {
    // The initial capacity of 248 equals the number of put calls, so the array is not grown while
    // it is filled.
    layoutIds = new SparseIntArray(248);
    // Each put pairs one R.layout value with one internal id. Here actions_card and
    // fragment_content both get 1, so one case in createFirstBatchBinding serves both and accepts
    // either tag. SparseIntArray.put with a key already present replaces the earlier value, so a
    // repeated key would leave only the last put in force.
    layoutIds.put(R.layout.actions_card, LAYOUT_ACTIONSCARD);
    layoutIds.put(R.layout.fragment_content, LAYOUT_ACTIONSCARD);
    layoutIds.put(R.layout.activity_bizlist, LAYOUT_ACTIVITYBIZLIST);
    layoutIds.put(R.layout.biz_list_base, LAYOUT_ACTIVITYBIZLIST);
    layoutIds.put(R.layout.activity_belrodor, LAYOUT_ACTIVITYBIZPAGE);
    layoutIds.put(R.layout.viewpager_belrodor_base, LAYOUT_ACTIVITYBIZPAGE);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.frame_container, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(R.layout.frame_image_base_layout, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(R.layout.add_biz, LAYOUT_ADDBIZ);
    layoutIds.put(R.layout.available_parking, LAYOUT_AVAILABLEPARKING);
    layoutIds.put(R.layout.badge, LAYOUT_BADGE);
    layoutIds.put(R.layout.progress_item, LAYOUT_BADGE);
    layoutIds.put(R.layout.biz_ad_actions, LAYOUT_BIZADACTIONS);
    layoutIds.put(R.layout.biz_ad_layout, LAYOUT_BIZADLAYOUT);
    layoutIds.put(R.layout.item_frame, LAYOUT_BIZADLAYOUT);
    layoutIds.put(R.layout.biz_gallery_without_pics, LAYOUT_BIZGALLERYWITHOUTPICS);
    layoutIds.put(R.layout.biz_list_action_btn, LAYOUT_BIZLISTACTIONBTN);
    layoutIds.put(R.layout.biz_list_bottom_layout, LAYOUT_BIZLISTBOTTOMLAYOUT);
    layoutIds.put(R.layout.biz_list_change_direction_baner, LAYOUT_BIZLISTCHANGEDIRECTIONBANER);
    layoutIds.put(R.layout.biz_list_row, LAYOUT_BIZLISTROW);
    layoutIds.put(R.layout.biz_reviews, LAYOUT_BIZREVIEWS);
    layoutIds.put(R.layout.biz_row, LAYOUT_BIZROW);
    layoutIds.put(R.layout.biz_row_actions, LAYOUT_BIZROWACTIONS);
    // biz_row_gallery shares id 18 with biz_row_actions, yet it gets a different class. The case
    // for 18 tests the two tags separately and builds BizElementItemBinding for one and
    // BizItemBindingBaseImpl for the other.
    layoutIds.put(R.layout.biz_row_gallery, LAYOUT_BIZROWACTIONS);
    layoutIds.put(R.layout.biz_row_event, LAYOUT_BIZROWEVENT);
    layoutIds.put(R.layout.biz_row_topfav, LAYOUT_BIZROWTOPFAV);
    layoutIds.put(R.layout.biz_update_chooser, LAYOUT_BIZUPDATECHOOSER);
    layoutIds.put(R.layout.summary_card, LAYOUT_BIZUPDATECHOOSER);
    layoutIds.put(R.layout.bizlinks, LAYOUT_BIZLINKS);
    layoutIds.put(R.layout.dialog_bizlinks_list, LAYOUT_BIZLINKS);
    layoutIds.put(R.layout.bizlist_discount_snippet, LAYOUT_BIZLISTDISCOUNTSNIPPET);
    layoutIds.put(R.layout.bizlist_extra_cat_row, LAYOUT_BIZLISTEXTRACATROW);
    layoutIds.put(R.layout.bizlist_extra_cat_section_row, LAYOUT_BIZLISTEXTRACATSECTIONROW);
    layoutIds.put(R.layout.bizlist_extra_categories_button, LAYOUT_BIZLISTEXTRACATEGORIESBUTTON);
    layoutIds.put(R.layout.bizlist_extra_categories_dialog, LAYOUT_BIZLISTEXTRACATEGORIESDIALOG);
    layoutIds.put(R.layout.bizlist_layout, LAYOUT_BIZLISTLAYOUT);
    layoutIds.put(R.layout.bizlist_map_layout, LAYOUT_BIZLISTMAPLAYOUT);
    layoutIds.put(R.layout.bizlist_multi_suggestion_row, LAYOUT_BIZLISTMULTISUGGESTIONROW);
    layoutIds.put(R.layout.bizlist_no_location, LAYOUT_BIZLISTNOLOCATION);
    layoutIds.put(R.layout.bizlist_no_results_region_swap_row, LAYOUT_BIZLISTNORESULTSREGIONSWAPROW);
    layoutIds.put(R.layout.bizlist_order_table_action, LAYOUT_BIZLISTORDERTABLEACTION);
    layoutIds.put(R.layout.bizlist_order_table_single_action, LAYOUT_BIZLISTORDERTABLESINGLEACTION);
    layoutIds.put(R.layout.bizlist_pros_team_header, LAYOUT_BIZLISTPROSTEAMHEADER);
    layoutIds.put(R.layout.bizlist_region_swap_title_row, LAYOUT_BIZLISTREGIONSWAPTITLEROW);
    layoutIds.put(R.layout.bizlist_suggestion_row, LAYOUT_BIZLISTSUGGESTIONROW);
    layoutIds.put(R.layout.bizlist_top_layout, LAYOUT_BIZLISTTOPLAYOUT);
    layoutIds.put(R.layout.belrodor_action_btn, LAYOUT_BIZPAGEACTIONBTN);
    layoutIds.put(R.layout.belrodor_badge, LAYOUT_BIZPAGEBADGE);
    layoutIds.put(R.layout.top_bar_button, LAYOUT_BIZPAGEBADGE);
    layoutIds.put(R.layout.belrodor_badge_button, LAYOUT_BIZPAGEBADGEBUTTON);
    layoutIds.put(R.layout.belrodor_biz_card, LAYOUT_BIZPAGEBIZCARD);
    layoutIds.put(R.layout.belrodor_bottom_layout, LAYOUT_BIZPAGEBOTTOMLAYOUT);
    layoutIds.put(R.layout.belrodor_card_action_btn, LAYOUT_BIZPAGECARDACTIONBTN);
    layoutIds.put(R.layout.belrodor_card_image, LAYOUT_BIZPAGECARDIMAGE);
    layoutIds.put(R.layout.belrodor_discount_row, LAYOUT_BIZPAGEDISCOUNTROW);
    layoutIds.put(R.layout.belrodor_extra_details, LAYOUT_BIZPAGEEXTRADETAILS);
    layoutIds.put(R.layout.belrodor_fragment, LAYOUT_BIZPAGEFRAGMENT);
    layoutIds.put(R.layout.fragment_order_detail, LAYOUT_BIZPAGEFRAGMENT);
    layoutIds.put(R.layout.belrodor_havi_btn, LAYOUT_BIZPAGEHAVIBTN);
    layoutIds.put(R.layout.belrodor_manage_chain, LAYOUT_BIZPAGEMANAGECHAIN);
    layoutIds.put(R.layout.belrodor_map, LAYOUT_BIZPAGEMAP);
    layoutIds.put(R.layout.belrodor_review_chip, LAYOUT_BIZPAGEREVIEWCHIP);
    layoutIds.put(R.layout.belrodor_review_site_row, LAYOUT_BIZPAGEREVIEWSITEROW);
    layoutIds.put(R.layout.belrodor_review_tag, LAYOUT_BIZPAGEREVIEWTAG);
    layoutIds.put(R.layout.button_icon, LAYOUT_BIZPAGEREVIEWTAG);
    layoutIds.put(R.layout.belrodor_score_badge, LAYOUT_BIZPAGESCOREBADGE);
    layoutIds.put(R.layout.image_text_base2, LAYOUT_BIZPAGESCOREBADGE);
    layoutIds.put(R.layout.belrodor_similar_bizim, LAYOUT_BIZPAGESIMILARBIZIM);
    layoutIds.put(R.layout.belrodor_tabs, LAYOUT_BIZPAGETABS);
    layoutIds.put(R.layout.belrodor_top_bar, LAYOUT_BIZPAGETOPBAR);
    layoutIds.put(R.layout.belrodor_top_bar_btn, LAYOUT_BIZPAGETOPBARBTN);
    layoutIds.put(R.layout.belrodor_top_bar_tab, LAYOUT_BIZPAGETOPBARTAB);
    layoutIds.put(R.layout.belrodor_top_buttons_scrolled, LAYOUT_BIZPAGETOPBUTTONSSCROLLED);
    layoutIds.put(R.layout.bizpgae_online_btn, LAYOUT_BIZPGAEONLINEBTN);
    layoutIds.put(R.layout.carousel_bizim_item, LAYOUT_CAROUSELBIZIMITEM);
    layoutIds.put(R.layout.item_biz_list, LAYOUT_CAROUSELBIZIMITEM);
    layoutIds.put(R.layout.carousel_event_item, LAYOUT_CAROUSELEVENTITEM);
    layoutIds.put(R.layout.item_event, LAYOUT_CAROUSELEVENTITEM);
    layoutIds.put(R.layout.carousel_experts_item, LAYOUT_CAROUSELEXPERTSITEM);
    layoutIds.put(R.layout.item_expert_list, LAYOUT_CAROUSELEXPERTSITEM);
    layoutIds.put(R.layout.carousel_latest_reviews_item, LAYOUT_CAROUSELLATESTREVIEWSITEM);
    layoutIds.put(R.layout.item_latest_reviews, LAYOUT_CAROUSELLATESTREVIEWSITEM);
    layoutIds.put(R.layout.carousel_lists_item, LAYOUT_CAROUSELLISTSITEM);
    layoutIds.put(R.layout.item_big_list, LAYOUT_CAROUSELLISTSITEM);
    layoutIds.put(R.layout.carousel_lists_small_item, LAYOUT_CAROUSELLISTSSMALLITEM);
    layoutIds.put(R.layout.item_small_list, LAYOUT_CAROUSELLISTSSMALLITEM);
    layoutIds.put(R.layout.checkbox_item, LAYOUT_CHECKBOXITEM);
    layoutIds.put(R.layout.complete_order_table_legend, LAYOUT_COMPLETEORDERTABLELEGEND);
    // One key is enough for complete_order_table_seats although its case accepts two tags,
    // "layout/..." and "layout-h600dp/...". Alternative files of one layout in qualified folders
    // share a single R.layout value, and only the tag records which folder's file was inflated.
    layoutIds.put(R.layout.complete_order_table_seats, LAYOUT_COMPLETEORDERTABLESEATS);
    // As with the seats layout, this single key covers both the default file and the h600dp file.
    // In the case for id 72, the folder prefix in the tag picks BizFormBinding or FormBindingImpl.
    layoutIds.put(R.layout.complete_order_table_user_info, LAYOUT_COMPLETEORDERTABLEUSERINFO);
    layoutIds.put(R.layout.complete_table_order_dialog, LAYOUT_COMPLETETABLEORDERDIALOG);
    layoutIds.put(R.layout.complete_table_order_success, LAYOUT_COMPLETETABLEORDERSUCCESS);
    layoutIds.put(R.layout.date_switcher_textview, LAYOUT_DATESWITCHERTEXTVIEW);
    layoutIds.put(R.layout.date_time_picker, LAYOUT_DATETIMEPICKER);
    // calendar_panel_base joins date_time_picker under id 76. The case for 76 tests the two tags
    // one after the other instead of joining them with ||.
    layoutIds.put(R.layout.calendar_panel_base, LAYOUT_DATETIMEPICKER);
    layoutIds.put(R.layout.delete_user_dialog, LAYOUT_DELETEUSERDIALOG);
    layoutIds.put(R.layout.merchant_active_fulfillment_dialog, LAYOUT_DELETEUSERDIALOG);
    layoutIds.put(R.layout.discount_action_item, LAYOUT_DISCOUNTACTIONITEM);
    layoutIds.put(R.layout.discount_biz_discount, LAYOUT_DISCOUNTBIZDISCOUNT);
    layoutIds.put(R.layout.discount_biz_edit, LAYOUT_DISCOUNTBIZEDIT);
    layoutIds.put(R.layout.discount_biz_edit_no_results, LAYOUT_DISCOUNTBIZEDITNORESULTS);
    layoutIds.put(R.layout.discount_biz_expand, LAYOUT_DISCOUNTBIZEXPAND);
    layoutIds.put(R.layout.discount_biz_onboarding, LAYOUT_DISCOUNTBIZONBOARDING);
    layoutIds.put(R.layout.discount_biz_owner_edit, LAYOUT_DISCOUNTBIZOWNEREDIT);
    layoutIds.put(R.layout.discount_chooser_fragment, LAYOUT_DISCOUNTCHOOSERFRAGMENT);
    layoutIds.put(R.layout.discount_chooser_header, LAYOUT_DISCOUNTCHOOSERHEADER);
    layoutIds.put(R.layout.discount_chooser_item, LAYOUT_DISCOUNTCHOOSERITEM);
    layoutIds.put(R.layout.discount_chooser_tab, LAYOUT_DISCOUNTCHOOSERTAB);
    layoutIds.put(R.layout.discount_chooser_top_bar, LAYOUT_DISCOUNTCHOOSERTOPBAR);
    layoutIds.put(R.layout.discount_choosing_activity, LAYOUT_DISCOUNTCHOOSINGACTIVITY);
    // abstract_icon_row is put under id 90 next to discount_choosing_activity, so the case for 90
    // accepts both tags.
    layoutIds.put(R.layout.abstract_icon_row, LAYOUT_DISCOUNTCHOOSINGACTIVITY);
    layoutIds.put(R.layout.discount_edit_add_card, LAYOUT_DISCOUNTEDITADDCARD);
    layoutIds.put(R.layout.discount_onboarding_explanation, LAYOUT_DISCOUNTONBOARDINGEXPLANATION);
    layoutIds.put(R.layout.discount_onboarding_suggestion_dialog, LAYOUT_DISCOUNTONBOARDINGSUGGESTIONDIALOG);
    layoutIds.put(R.layout.discount_onboarding_suggestion_fragment, LAYOUT_DISCOUNTONBOARDINGSUGGESTIONFRAGMENT);
    layoutIds.put(R.layout.discount_suggestion_edittext, LAYOUT_DISCOUNTSUGGESTIONEDITTEXT);
    layoutIds.put(R.layout.discount_suggestion_fragment, LAYOUT_DISCOUNTSUGGESTIONFRAGMENT);
    layoutIds.put(R.layout.discounts_biz_bs, LAYOUT_DISCOUNTSBIZBS);
    layoutIds.put(R.layout.discounts_biz_tab, LAYOUT_DISCOUNTSBIZTAB);
    layoutIds.put(R.layout.discounts_chooser_bottom_bar, LAYOUT_DISCOUNTSCHOOSERBOTTOMBAR);
    layoutIds.put(R.layout.discounts_chooser_button, LAYOUT_DISCOUNTSCHOOSERBUTTON);
    layoutIds.put(R.layout.discounts_chooser_chip, LAYOUT_DISCOUNTSCHOOSERCHIP);
    layoutIds.put(R.layout.discounts_chooser_dialog, LAYOUT_DISCOUNTSCHOOSERDIALOG);
    layoutIds.put(R.layout.discounts_chooser_exit_popup, LAYOUT_DISCOUNTSCHOOSEREXITPOPUP);
    // info_card shares id 103 with discounts_chooser_exit_popup, so a view inflated from info_card
    // is handled in createThirdBatchBinding.
    layoutIds.put(R.layout.info_card, LAYOUT_DISCOUNTSCHOOSEREXITPOPUP);
    layoutIds.put(R.layout.discounts_chooser_row, LAYOUT_DISCOUNTSCHOOSERROW);
    layoutIds.put(R.layout.discounts_chooser_title, LAYOUT_DISCOUNTSCHOOSERTITLE);
    layoutIds.put(R.layout.discounts_search_banner, LAYOUT_DISCOUNTSSEARCHBANNER);
    layoutIds.put(R.layout.discounts_suggestion_bs, LAYOUT_DISCOUNTSSUGGESTIONBS);
    layoutIds.put(R.layout.discout_biz_discount_section, LAYOUT_DISCOUTBIZDISCOUNTSECTION);
    layoutIds.put(R.layout.discout_biz_terms_section, LAYOUT_DISCOUTBIZTERMSSECTION);
    layoutIds.put(R.layout.discout_biz_title_section, LAYOUT_DISCOUTBIZTITLESECTION);
    layoutIds.put(R.layout.discout_biz_voucher, LAYOUT_DISCOUTBIZVOUCHER);
    layoutIds.put(R.layout.discout_biz_voucher_section, LAYOUT_DISCOUTBIZVOUCHERSECTION);
    layoutIds.put(R.layout.easy_button, LAYOUT_EASYBUTTON);
    layoutIds.put(R.layout.easywebview, LAYOUT_EASYWEBVIEW);
    layoutIds.put(R.layout.web_progress, LAYOUT_EASYWEBVIEW);
    layoutIds.put(R.layout.events_layout, LAYOUT_EVENTSLAYOUT);
    layoutIds.put(R.layout.explore, LAYOUT_EXPLORE);
    layoutIds.put(R.layout.fragment_home, LAYOUT_EXPLORE);
    layoutIds.put(R.layout.extra_details_grid_item, LAYOUT_EXTRADETAILSGRIDITEM);
    layoutIds.put(R.layout.icon_text, LAYOUT_EXTRADETAILSGRIDITEM);
    layoutIds.put(R.layout.fav_home, LAYOUT_FAVHOME);
    layoutIds.put(R.layout.fragment_tabs, LAYOUT_FAVHOME);
    layoutIds.put(R.layout.follow_up_pros, LAYOUT_FOLLOWUPPROS);
    layoutIds.put(R.layout.follow_up_review, LAYOUT_FOLLOWUPREVIEW);
    layoutIds.put(R.layout.base_frame_text, LAYOUT_FOLLOWUPREVIEW);
    layoutIds.put(R.layout.follow_up_view, LAYOUT_FOLLOWUPVIEW);
    layoutIds.put(R.layout.pager_base, LAYOUT_FOLLOWUPVIEW);
    layoutIds.put(R.layout.fragment_gallery_pager, LAYOUT_FRAGMENTGALLERYPAGER);
    layoutIds.put(R.layout.chips_pager, LAYOUT_FRAGMENTGALLERYPAGER);
    layoutIds.put(R.layout.fragment_pic, LAYOUT_FRAGMENTPIC);
    layoutIds.put(R.layout.biz_summary, LAYOUT_FRAGMENTPIC);
    layoutIds.put(R.layout.fragment_prefs, LAYOUT_FRAGMENTPREFS);
    layoutIds.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    layoutIds.put(R.layout.home_grid_item, LAYOUT_HOMEGRIDITEM);
    layoutIds.put(R.layout.home_page_fragment, LAYOUT_HOMEPAGEFRAGMENT);
    layoutIds.put(R.layout.main_drawer_base, LAYOUT_HOMEPAGEFRAGMENT);
    layoutIds.put(R.layout.home_search, LAYOUT_HOMESEARCH);
    layoutIds.put(R.layout.home_segment_item, LAYOUT_HOMESEGMENTITEM);
    layoutIds.put(R.layout.list_item_segment_photo, LAYOUT_HOMESEGMENTITEM);
    layoutIds.put(R.layout.home_segment_view, LAYOUT_HOMESEGMENTVIEW);
    layoutIds.put(R.layout.scroll_recycler_base, LAYOUT_HOMESEGMENTVIEW);
    layoutIds.put(R.layout.homepage, LAYOUT_HOMEPAGE);
    layoutIds.put(R.layout.fragment_home_page, LAYOUT_HOMEPAGE);
    layoutIds.put(R.layout.image_item, LAYOUT_IMAGEITEM);
    layoutIds.put(R.layout.inapp_update_flex, LAYOUT_INAPPUPDATEFLEX);
    layoutIds.put(R.layout.place_card, LAYOUT_INAPPUPDATEFLEX);
    layoutIds.put(R.layout.infopage_layout, LAYOUT_INFOPAGELAYOUT);
    layoutIds.put(R.layout.leave_negative_review_warnning, LAYOUT_LEAVENEGATIVEREVIEWWARNNING);
    layoutIds.put(R.layout.leave_review, LAYOUT_LEAVEREVIEW);
    layoutIds.put(R.layout.leave_review_dialog, LAYOUT_LEAVEREVIEWDIALOG);
    layoutIds.put(R.layout.leave_review_fragment, LAYOUT_LEAVEREVIEWDIALOG);
    layoutIds.put(R.layout.leave_review_login_dialog_b, LAYOUT_LEAVEREVIEWLOGINDIALOGB);
    layoutIds.put(R.layout.leave_review_remove_reasons, LAYOUT_LEAVEREVIEWREMOVEREASONS);
    layoutIds.put(R.layout.leave_review_success_dialog, LAYOUT_LEAVEREVIEWSUCCESSDIALOG);
    layoutIds.put(R.layout.list_banner_v1, LAYOUT_LISTBANNERV1);
    layoutIds.put(R.layout.list_banner_v2, LAYOUT_LISTBANNERV2);
    layoutIds.put(R.layout.list_banner_v4, LAYOUT_LISTBANNERV4);
    layoutIds.put(R.layout.list_header, LAYOUT_LISTHEADER);
    layoutIds.put(R.layout.login_dialog, LAYOUT_LOGINDIALOG);
    layoutIds.put(R.layout.login_layout, LAYOUT_LOGINLAYOUT);
    layoutIds.put(R.layout.login_full, LAYOUT_LOGINLAYOUT);
    layoutIds.put(R.layout.magazine, LAYOUT_MAGAZINE);
    layoutIds.put(R.layout.fragment_home2, LAYOUT_MAGAZINE);
    layoutIds.put(R.layout.main_cats, LAYOUT_MAINCATS);
    layoutIds.put(R.layout.menu_user_details_row, LAYOUT_MENUUSERDETAILSROW);
    layoutIds.put(R.layout.mishtalem_home_banner, LAYOUT_MISHTALEMHOMEBANNER);
    layoutIds.put(R.layout.mishtalem_home_banner_onboarding, LAYOUT_MISHTALEMHOMEBANNERONBOARDING);
    layoutIds.put(R.layout.mishtalem_home_banner_section, LAYOUT_MISHTALEMHOMEBANNERSECTION);
    layoutIds.put(R.layout.mishtalem_home_item, LAYOUT_MISHTALEMHOMEITEM);
    layoutIds.put(R.layout.nav_warn_bottom_sheet, LAYOUT_NAVWARNBOTTOMSHEET);
    layoutIds.put(R.layout.stats_item, LAYOUT_NAVWARNBOTTOMSHEET);
    layoutIds.put(R.layout.onboarding_location_layout, LAYOUT_ONBOARDINGLOCATIONLAYOUT);
    layoutIds.put(R.layout.onboarding_login_layout, LAYOUT_ONBOARDINGLOGINLAYOUT);
    layoutIds.put(R.layout.onboarding_push_layout, LAYOUT_ONBOARDINGPUSHLAYOUT);
    layoutIds.put(R.layout.order_table_belrodor_banner, LAYOUT_ORDERTABLEBIZPAGEBANNER);
    layoutIds.put(R.layout.order_table_details_banner, LAYOUT_ORDERTABLEDETAILSBANNER);
    layoutIds.put(R.layout.order_table_dialog, LAYOUT_ORDERTABLEDIALOG);
    layoutIds.put(R.layout.order_table_no_results, LAYOUT_ORDERTABLENORESULTS);
    layoutIds.put(R.layout.order_table_open_hour, LAYOUT_ORDERTABLEOPENHOUR);
    layoutIds.put(R.layout.personal_home, LAYOUT_PERSONALHOME);
    layoutIds.put(R.layout.review_list, LAYOUT_PERSONALHOME);
    layoutIds.put(R.layout.profile_fragment_main, LAYOUT_PROFILEFRAGMENTMAIN);
    layoutIds.put(R.layout.profile_lists_item, LAYOUT_PROFILELISTSITEM);
    layoutIds.put(R.layout.item_grid, LAYOUT_PROFILELISTSITEM);
    layoutIds.put(R.layout.profile_section, LAYOUT_PROFILESECTION);
    layoutIds.put(R.layout.fragment_rows_bubble, LAYOUT_PROFILESECTION);
    layoutIds.put(R.layout.pros_team_dialog, LAYOUT_PROSTEAMDIALOG);
    layoutIds.put(R.layout.banner, LAYOUT_PROSTEAMDIALOG);
    layoutIds.put(R.layout.questions, LAYOUT_QUESTIONS);
    layoutIds.put(R.layout.gallery_pager, LAYOUT_QUESTIONS);
    layoutIds.put(R.layout.report_options, LAYOUT_REPORTOPTIONS);
    layoutIds.put(R.layout.settings_row, LAYOUT_REPORTOPTIONS);
    layoutIds.put(R.layout.review_row, LAYOUT_REVIEWROW);
    layoutIds.put(R.layout.base_detail, LAYOUT_REVIEWROW);
    layoutIds.put(R.layout.reviews_list_view, LAYOUT_REVIEWSLISTVIEW);
    layoutIds.put(R.layout.review_section, LAYOUT_REVIEWSLISTVIEW);
    layoutIds.put(R.layout.reviews_section, LAYOUT_REVIEWSSECTION);
    layoutIds.put(R.layout.search_edit_bar, LAYOUT_SEARCHEDITBAR);
    layoutIds.put(R.layout.search_list, LAYOUT_SEARCHLIST);
    layoutIds.put(R.layout.fragment_search_list, LAYOUT_SEARCHLIST);
    layoutIds.put(R.layout.search_list_action_btn, LAYOUT_SEARCHLISTACTIONBTN);
    layoutIds.put(R.layout.search_list_item_biz, LAYOUT_SEARCHLISTITEMBIZ);
    layoutIds.put(R.layout.search_list_item_cat, LAYOUT_SEARCHLISTITEMCAT);
    layoutIds.put(R.layout.search_list_item_free_text, LAYOUT_SEARCHLISTITEMFREETEXT);
    layoutIds.put(R.layout.search_list_item_group, LAYOUT_SEARCHLISTITEMGROUP);
    layoutIds.put(R.layout.search_route_map, LAYOUT_SEARCHROUTEMAP);
    layoutIds.put(R.layout.map_fab_base, LAYOUT_SEARCHROUTEMAP);
    layoutIds.put(R.layout.search_top_bar, LAYOUT_SEARCHTOPBAR);
    layoutIds.put(R.layout.fragment_top_search, LAYOUT_SEARCHTOPBAR);
    layoutIds.put(R.layout.single_time_view, LAYOUT_SINGLETIMEVIEW);
    layoutIds.put(R.layout.slider, LAYOUT_SLIDER);
    layoutIds.put(R.layout.table_time_view, LAYOUT_TABLETIMEVIEW);
    layoutIds.put(R.layout.top_fav_remove_fragment, LAYOUT_TOPFAVREMOVEFRAGMENT);
    layoutIds.put(R.layout.bubble_list, LAYOUT_TOPFAVREMOVEFRAGMENT);
    layoutIds.put(R.layout.top_lists_biz_row, LAYOUT_TOPLISTSBIZROW);
    layoutIds.put(R.layout.upload_image_overlay_fragment, LAYOUT_UPLOADIMAGEOVERLAYFRAGMENT);
    layoutIds.put(R.layout.upload_multi_images, LAYOUT_UPLOADMULTIIMAGES);
    // search_form is put under id 188 with upload_multi_images, so both tags reach the same case
    // in the fourth batch.
    layoutIds.put(R.layout.search_form, LAYOUT_UPLOADMULTIIMAGES);
    layoutIds.put(R.layout.upload_review_images, LAYOUT_UPLOADREVIEWIMAGES);
    layoutIds.put(R.layout.uploaded_image_data, LAYOUT_UPLOADEDIMAGEDATA);
    // card_base shares id 190 with uploaded_image_data, and the case for 190 builds a different
    // class for each of the two tags.
    layoutIds.put(R.layout.card_base, LAYOUT_UPLOADEDIMAGEDATA);
    layoutIds.put(R.layout.webview_dialog, LAYOUT_WEBVIEWDIALOG);
    // chip_filter is the only key with id 192, so its case accepts nothing but the chip_filter
    // tag.
    layoutIds.put(R.layout.chip_filter, LAYOUT_CHIPFILTER);
    // This put comes after chip_filter, away from webview_dialog. Because the keys are distinct,
    // the position of the put changes nothing; it only adds a second route into id 191.
    layoutIds.put(R.layout.view_webview_dialog, LAYOUT_WEBVIEWDIALOG);
  }

  /**
   * Builds bindings for internal ids 1 to 50, from actions_card to belrodor_manage_chain. It is
   * called only when the batch index is 0.
   */
  private final ViewDataBinding createFirstBatchBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch covers ids 1 to 50, one case per id. Every case body ends in a return or a throw,
    // so control never falls from one case into the next. Only an id without a case drops out to
    // the return null after the switch.
    switch(internalId) {
      case  LAYOUT_ACTIONSCARD: {
        // Both keys put under id 1, actions_card and fragment_content, are accepted and build the
        // same class. The literal sits on the left of equals, so a tag that is not a String is
        // simply unequal and reaches the throw below. It does not cause an exception in the
        // comparison itself.
        if ("layout/actions_card_0".equals(tag) || "layout/fragment_content_0".equals(tag)) {
          // MainContentBindingImpl is also among the imports, and the fully qualified name here
          // names that same class, so the constructor called is the one the import refers to.
          return new app.ui.binding.MainContentBindingImpl(component, view);
        }
        // Any other tag ends here, including one that names a layout of another id. Concatenation
        // uses the tag's toString, so a tag "layout/badge_0" gives a message ending in "Received:
        // layout/badge_0". The message names actions_card even when the lookup came from
        // fragment_content.
        throw new IllegalArgumentException("The tag for actions_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBIZLIST: {
        // activity_bizlist and biz_list_base both map to id 2, so either tag builds
        // BizListBinding2. The message below names only activity_bizlist.
        if ("layout/activity_bizlist_0".equals(tag) || "layout/biz_list_base_0".equals(tag)) {
          return new BizListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bizlist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBIZPAGE: {
        // activity_belrodor and viewpager_belrodor_base share id 3 and one class,
        // PagerContentBinding.
        if ("layout/activity_belrodor_0".equals(tag) || "layout/viewpager_belrodor_base_0".equals(tag)) {
          return new PagerContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_belrodor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        // activity_main and frame_container share id 4. Either tag builds SplitContainerBinding.
        if ("layout/activity_main_0".equals(tag) || "layout/frame_container_0".equals(tag)) {
          return new SplitContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        // activity_search and frame_image_base_layout share id 5. Either tag builds
        // ConstraintFrameBinding.
        if ("layout/activity_search_0".equals(tag) || "layout/frame_image_base_layout_0".equals(tag)) {
          return new ConstraintFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDBIZ: {
        // add_biz is the only key with id 6, so only its own tag passes. For example, a view
        // tagged "layout/actions_card_0" but looked up with add_biz's layout id gets 6 from
        // layoutIds and throws below. The tag is compared with the layout the id came from, not
        // with whatever layout the view actually holds.
        if ("layout/add_biz_0".equals(tag)) {
          return new SimpleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_biz is invalid. Received: " + tag);
      }
      case  LAYOUT_AVAILABLEPARKING: {
        if ("layout/available_parking_0".equals(tag)) {
          return new ProgressCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for available_parking is invalid. Received: " + tag);
      }
      case  LAYOUT_BADGE: {
        // badge and progress_item share id 8, and both tags build ProgressItemBindingImpl.
        if ("layout/badge_0".equals(tag) || "layout/progress_item_0".equals(tag)) {
          return new ProgressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for badge is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZADACTIONS: {
        if ("layout/biz_ad_actions_0".equals(tag)) {
          return new BizListItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_ad_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZADLAYOUT: {
        // biz_ad_layout and item_frame share id 10, and both build ItemFrameBinding2.
        if ("layout/biz_ad_layout_0".equals(tag) || "layout/item_frame_0".equals(tag)) {
          return new ItemFrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_ad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZGALLERYWITHOUTPICS: {
        if ("layout/biz_gallery_without_pics_0".equals(tag)) {
          return new BizGalleryWithoutPicsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_gallery_without_pics is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTACTIONBTN: {
        if ("layout/biz_list_action_btn_0".equals(tag)) {
          return new CompactItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_list_action_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTBOTTOMLAYOUT: {
        if ("layout/biz_list_bottom_layout_0".equals(tag)) {
          return new FabContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_list_bottom_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTCHANGEDIRECTIONBANER: {
        if ("layout/biz_list_change_direction_baner_0".equals(tag)) {
          return new CardRowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_list_change_direction_baner is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTROW: {
        if ("layout/biz_list_row_0".equals(tag)) {
          return new BizRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZREVIEWS: {
        if ("layout/biz_reviews_0".equals(tag)) {
          return new CoordinatorToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZROW: {
        if ("layout/biz_row_0".equals(tag)) {
          return new BizListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_row is invalid. Received: " + tag);
      }
      // Id 18 is one of the ids whose tags pick different classes, so the two tags are tested in
      // turn and the first match returns.
      case  LAYOUT_BIZROWACTIONS: {
        if ("layout/biz_row_actions_0".equals(tag)) {
          return new BizElementItemBinding(component, view);
        }
        // Tested only after the biz_row_actions tag has failed. The two tag strings differ, so the
        // order of the tests does not change which class either tag gets.
        if ("layout/biz_row_gallery_0".equals(tag)) {
          return new BizItemBindingBaseImpl(component, view);
        }
        // Reached for a tag that matches neither branch. The message names biz_row_actions even
        // for a lookup made with biz_row_gallery's layout id.
        throw new IllegalArgumentException("The tag for biz_row_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZROWEVENT: {
        if ("layout/biz_row_event_0".equals(tag)) {
          return new BizRowEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_row_event is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZROWTOPFAV: {
        if ("layout/biz_row_topfav_0".equals(tag)) {
          return new ItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_row_topfav is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZUPDATECHOOSER: {
        // biz_update_chooser and summary_card share id 21 and both build ItemSummaryBinding.
        if ("layout/biz_update_chooser_0".equals(tag) || "layout/summary_card_0".equals(tag)) {
          return new ItemSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for biz_update_chooser is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLINKS: {
        // bizlinks and dialog_bizlinks_list share id 22. Either tag builds ListItemBindingImpl.
        if ("layout/bizlinks_0".equals(tag) || "layout/dialog_bizlinks_list_0".equals(tag)) {
          return new ListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlinks is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTDISCOUNTSNIPPET: {
        if ("layout/bizlist_discount_snippet_0".equals(tag)) {
          return new BizBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_discount_snippet is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTEXTRACATROW: {
        if ("layout/bizlist_extra_cat_row_0".equals(tag)) {
          return new ChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_extra_cat_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTEXTRACATSECTIONROW: {
        if ("layout/bizlist_extra_cat_section_row_0".equals(tag)) {
          return new FlowLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_extra_cat_section_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTEXTRACATEGORIESBUTTON: {
        if ("layout/bizlist_extra_categories_button_0".equals(tag)) {
          return new DualItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_extra_categories_button is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTEXTRACATEGORIESDIALOG: {
        if ("layout/bizlist_extra_categories_dialog_0".equals(tag)) {
          return new RecyclerFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_extra_categories_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTLAYOUT: {
        if ("layout/bizlist_layout_0".equals(tag)) {
          return new ListScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTMAPLAYOUT: {
        if ("layout/bizlist_map_layout_0".equals(tag)) {
          return new MapListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_map_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTMULTISUGGESTIONROW: {
        if ("layout/bizlist_multi_suggestion_row_0".equals(tag)) {
          return new CardRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_multi_suggestion_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTNOLOCATION: {
        if ("layout/bizlist_no_location_0".equals(tag)) {
          return new CardRowBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_no_location is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTNORESULTSREGIONSWAPROW: {
        if ("layout/bizlist_no_results_region_swap_row_0".equals(tag)) {
          return new CardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_no_results_region_swap_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTORDERTABLEACTION: {
        if ("layout/bizlist_order_table_action_0".equals(tag)) {
          return new BizListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_order_table_action is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTORDERTABLESINGLEACTION: {
        if ("layout/bizlist_order_table_single_action_0".equals(tag)) {
          return new SingleTextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_order_table_single_action is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTPROSTEAMHEADER: {
        if ("layout/bizlist_pros_team_header_0".equals(tag)) {
          return new ImageRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_pros_team_header is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTREGIONSWAPTITLEROW: {
        if ("layout/bizlist_region_swap_title_row_0".equals(tag)) {
          return new SingleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_region_swap_title_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTSUGGESTIONROW: {
        if ("layout/bizlist_suggestion_row_0".equals(tag)) {
          return new DidYouMeanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_suggestion_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZLISTTOPLAYOUT: {
        if ("layout/bizlist_top_layout_0".equals(tag)) {
          return new ToggleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bizlist_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEACTIONBTN: {
        if ("layout/belrodor_action_btn_0".equals(tag)) {
          return new ImageTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_action_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEBADGE: {
        // belrodor_badge and top_bar_button share id 40. Either tag builds ImageTextBinding.
        if ("layout/belrodor_badge_0".equals(tag) || "layout/top_bar_button_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEBADGEBUTTON: {
        if ("layout/belrodor_badge_button_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_badge_button is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEBIZCARD: {
        if ("layout/belrodor_biz_card_0".equals(tag)) {
          return new ItemDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_biz_card is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEBOTTOMLAYOUT: {
        if ("layout/belrodor_bottom_layout_0".equals(tag)) {
          return new ButtonsRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_bottom_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGECARDACTIONBTN: {
        if ("layout/belrodor_card_action_btn_0".equals(tag)) {
          return new ConstraintTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_card_action_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGECARDIMAGE: {
        if ("layout/belrodor_card_image_0".equals(tag)) {
          return new ItemFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_card_image is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEDISCOUNTROW: {
        if ("layout/belrodor_discount_row_0".equals(tag)) {
          return new PriceRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_discount_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEEXTRADETAILS: {
        if ("layout/belrodor_extra_details_0".equals(tag)) {
          return new OrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_extra_details is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEFRAGMENT: {
        // belrodor_fragment and fragment_order_detail share id 48. Both build BelroDorBinding.
        if ("layout/belrodor_fragment_0".equals(tag) || "layout/fragment_order_detail_0".equals(tag)) {
          return new BelroDorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEHAVIBTN: {
        if ("layout/belrodor_havi_btn_0".equals(tag)) {
          return new ThumbnailRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_havi_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEMANAGECHAIN: {
        if ("layout/belrodor_manage_chain_0".equals(tag)) {
          return new LinearRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_manage_chain is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, and each of them has a case that returns or
    // throws. So on that path this null comes back only for an id outside 1 to 50.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, from belrodor_map to discounts_chooser_button. It
   * is called only when the batch index is 1.
   */
  private final ViewDataBinding createSecondBatchBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch covers ids 51 to 100, one case each. As in the first batch, every case ends in a
    // return or a throw, and only an id without a case falls through to the null after the switch.
    switch(internalId) {
      case  LAYOUT_BIZPAGEMAP: {
        if ("layout/belrodor_map_0".equals(tag)) {
          return new MapScreenBindingImpl(component, view);
        }
        // For example, a view tagged "layout/belrodor_top_bar_0" but looked up with belrodor_map's
        // layout id gets id 51 from layoutIds and fails here. The check is against the layout the
        // id came from, not the one the view was inflated from.
        throw new IllegalArgumentException("The tag for belrodor_map is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEREVIEWCHIP: {
        if ("layout/belrodor_review_chip_0".equals(tag)) {
          return new ChipContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_review_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEREVIEWSITEROW: {
        if ("layout/belrodor_review_site_row_0".equals(tag)) {
          return new DetailPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_review_site_row is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGEREVIEWTAG: {
        // belrodor_review_tag and button_icon share id 54. Either tag builds
        // FrameImageTextBinding.
        if ("layout/belrodor_review_tag_0".equals(tag) || "layout/button_icon_0".equals(tag)) {
          return new FrameImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_review_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGESCOREBADGE: {
        // belrodor_score_badge and image_text_base2 share id 55. Both build
        // ConstraintImageTextBinding.
        if ("layout/belrodor_score_badge_0".equals(tag) || "layout/image_text_base2_0".equals(tag)) {
          return new ConstraintImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_score_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGESIMILARBIZIM: {
        if ("layout/belrodor_similar_bizim_0".equals(tag)) {
          return new CardTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_similar_bizim is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGETABS: {
        if ("layout/belrodor_tabs_0".equals(tag)) {
          return new TopBarTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_tabs is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGETOPBAR: {
        if ("layout/belrodor_top_bar_0".equals(tag)) {
          return new BelroDorBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGETOPBARBTN: {
        if ("layout/belrodor_top_bar_btn_0".equals(tag)) {
          return new FormBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_top_bar_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGETOPBARTAB: {
        if ("layout/belrodor_top_bar_tab_0".equals(tag)) {
          return new TitleDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_top_bar_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPAGETOPBUTTONSSCROLLED: {
        if ("layout/belrodor_top_buttons_scrolled_0".equals(tag)) {
          return new IncludedBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for belrodor_top_buttons_scrolled is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZPGAEONLINEBTN: {
        if ("layout/bizpgae_online_btn_0".equals(tag)) {
          return new BizpgaeOnlineBtnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bizpgae_online_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELBIZIMITEM: {
        // carousel_bizim_item and item_biz_list share id 63. Both build CardItemBinding.
        if ("layout/carousel_bizim_item_0".equals(tag) || "layout/item_biz_list_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_bizim_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELEVENTITEM: {
        // carousel_event_item and item_event share id 64. Both build BizCardImageBinding.
        if ("layout/carousel_event_item_0".equals(tag) || "layout/item_event_0".equals(tag)) {
          return new BizCardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_event_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELEXPERTSITEM: {
        // carousel_experts_item and item_expert_list share id 65. Both build BizCardBinding.
        if ("layout/carousel_experts_item_0".equals(tag) || "layout/item_expert_list_0".equals(tag)) {
          return new BizCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_experts_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELLATESTREVIEWSITEM: {
        if ("layout/carousel_latest_reviews_item_0".equals(tag) || "layout/item_latest_reviews_0".equals(tag)) {
          return new CardSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_latest_reviews_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELLISTSITEM: {
        // carousel_lists_item and item_big_list share id 67. Both build CardItemBinding2.
        if ("layout/carousel_lists_item_0".equals(tag) || "layout/item_big_list_0".equals(tag)) {
          return new CardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_lists_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAROUSELLISTSSMALLITEM: {
        // carousel_lists_small_item and item_small_list share id 68. Both build CardImageBinding3.
        if ("layout/carousel_lists_small_item_0".equals(tag) || "layout/item_small_list_0".equals(tag)) {
          return new CardImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_lists_small_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKBOXITEM: {
        if ("layout/checkbox_item_0".equals(tag)) {
          return new ItemCheckBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for checkbox_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPLETEORDERTABLELEGEND: {
        if ("layout/complete_order_table_legend_0".equals(tag)) {
          return new FrameRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for complete_order_table_legend is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPLETEORDERTABLESEATS: {
        // The default-folder file of complete_order_table_seats builds
        // CompleteOrderTableBindingImpl.
        if ("layout/complete_order_table_seats_0".equals(tag)) {
          return new CompleteOrderTableBindingImpl(component, view);
        }
        // The h600dp file of the same layout has the same R.layout value, but its tag carries the
        // folder name, so it gets OrderTableBinding instead. Android picks which file is inflated
        // from the device configuration. This method only reads the resulting tag.
        if ("layout-h600dp/complete_order_table_seats_0".equals(tag)) {
          return new OrderTableBinding(component, view);
        }
        // Any tag other than these two, including one from another qualified folder, ends here.
        throw new IllegalArgumentException("The tag for complete_order_table_seats is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPLETEORDERTABLEUSERINFO: {
        if ("layout/complete_order_table_user_info_0".equals(tag)) {
          return new BizFormBinding(component, view);
        }
        // The h600dp variant of complete_order_table_user_info builds FormBindingImpl, and the
        // default one builds BizFormBinding. The folder prefix in the tag is the only thing that
        // separates them, since both share id 72.
        if ("layout-h600dp/complete_order_table_user_info_0".equals(tag)) {
          return new FormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for complete_order_table_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPLETETABLEORDERDIALOG: {
        if ("layout/complete_table_order_dialog_0".equals(tag)) {
          return new easy.co.il.easy3.databinding.CompleteTableOrderDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for complete_table_order_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPLETETABLEORDERSUCCESS: {
        if ("layout/complete_table_order_success_0".equals(tag)) {
          return new BubbleMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for complete_table_order_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DATESWITCHERTEXTVIEW: {
        if ("layout/date_switcher_textview_0".equals(tag)) {
          return new SingleTextBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for date_switcher_textview is invalid. Received: " + tag);
      }
      case  LAYOUT_DATETIMEPICKER: {
        if ("layout/date_time_picker_0".equals(tag)) {
          return new easy.co.il.easy3.databinding.DateTimePickerBindingImpl(component, view);
        }
        // calendar_panel_base shares id 76 with date_time_picker but builds CalendarScreenBinding,
        // while date_time_picker builds DateTimePickerBindingImpl. The tags therefore get separate
        // if statements instead of one test joined with ||.
        if ("layout/calendar_panel_base_0".equals(tag)) {
          return new CalendarScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for date_time_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEUSERDIALOG: {
        // delete_user_dialog and merchant_active_fulfillment_dialog share id 77. Both build
        // SummaryRowBinding.
        if ("layout/delete_user_dialog_0".equals(tag) || "layout/merchant_active_fulfillment_dialog_0".equals(tag)) {
          return new SummaryRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for delete_user_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTACTIONITEM: {
        if ("layout/discount_action_item_0".equals(tag)) {
          return new ConstraintImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_action_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTBIZDISCOUNT: {
        if ("layout/discount_biz_discount_0".equals(tag)) {
          return new ConstraintLinearTextsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_biz_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTBIZEDIT: {
        if ("layout/discount_biz_edit_0".equals(tag)) {
          return new MaterialRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_biz_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTBIZEDITNORESULTS: {
        if ("layout/discount_biz_edit_no_results_0".equals(tag)) {
          return new CardItemBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_biz_edit_no_results is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTBIZEXPAND: {
        if ("layout/discount_biz_expand_0".equals(tag)) {
          return new TwoPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_biz_expand is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTBIZONBOARDING: {
        if ("layout/discount_biz_onboarding_0".equals(tag)) {
          return new CardItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_biz_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTBIZOWNEREDIT: {
        if ("layout/discount_biz_owner_edit_0".equals(tag)) {
          return new CardItemBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_biz_owner_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTCHOOSERFRAGMENT: {
        if ("layout/discount_chooser_fragment_0".equals(tag)) {
          return new DiscountChooserFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_chooser_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTCHOOSERHEADER: {
        if ("layout/discount_chooser_header_0".equals(tag)) {
          return new DiscountChooserHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_chooser_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTCHOOSERITEM: {
        if ("layout/discount_chooser_item_0".equals(tag)) {
          return new DiscountChooserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_chooser_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTCHOOSERTAB: {
        if ("layout/discount_chooser_tab_0".equals(tag)) {
          return new TwoTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_chooser_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTCHOOSERTOPBAR: {
        if ("layout/discount_chooser_top_bar_0".equals(tag)) {
          return new IconRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_chooser_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTCHOOSINGACTIVITY: {
        // discount_choosing_activity and abstract_icon_row share id 90. Either tag builds
        // IconRowWithTopBarBinding.
        if ("layout/discount_choosing_activity_0".equals(tag) || "layout/abstract_icon_row_0".equals(tag)) {
          return new IconRowWithTopBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_choosing_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTEDITADDCARD: {
        if ("layout/discount_edit_add_card_0".equals(tag)) {
          return new TitledItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_edit_add_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTONBOARDINGEXPLANATION: {
        if ("layout/discount_onboarding_explanation_0".equals(tag)) {
          return new SimpleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_onboarding_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTONBOARDINGSUGGESTIONDIALOG: {
        if ("layout/discount_onboarding_suggestion_dialog_0".equals(tag)) {
          return new DiscountFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_onboarding_suggestion_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTONBOARDINGSUGGESTIONFRAGMENT: {
        if ("layout/discount_onboarding_suggestion_fragment_0".equals(tag)) {
          return new ItemSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_onboarding_suggestion_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSUGGESTIONEDITTEXT: {
        if ("layout/discount_suggestion_edittext_0".equals(tag)) {
          return new SearchBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_suggestion_edittext is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSUGGESTIONFRAGMENT: {
        if ("layout/discount_suggestion_fragment_0".equals(tag)) {
          return new DiscountSuggestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_suggestion_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSBIZBS: {
        if ("layout/discounts_biz_bs_0".equals(tag)) {
          return new BizListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discounts_biz_bs is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSBIZTAB: {
        if ("layout/discounts_biz_tab_0".equals(tag)) {
          return new RecyclerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discounts_biz_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSCHOOSERBOTTOMBAR: {
        if ("layout/discounts_chooser_bottom_bar_0".equals(tag)) {
          return new RecyclerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discounts_chooser_bottom_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSCHOOSERBUTTON: {
        if ("layout/discounts_chooser_button_0".equals(tag)) {
          return new TitleItemBindingImpl(component, view);
        }
        // The last throw of the second batch. As everywhere, the message names only the layout the
        // case was written for, here discounts_chooser_button.
        throw new IllegalArgumentException("The tag for discounts_chooser_button is invalid. Received: " + tag);
      }
    }
    // Ids 51 to 100 all have cases that return or throw. So when called from getDataBinder, this
    // null is returned only for an id outside that range.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, from discounts_chooser_chip to
   * mishtalem_home_banner. getDataBinder calls it when (id - 1) / 50 = 2: id 101 gives 100 / 50 =
   * 2, and id 150 gives 149 / 50 = 2.
   */
  private final ViewDataBinding createThirdBatchBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // One case for each id from 101 to 150. Each one returns a new binding for an accepted tag and
    // otherwise throws IllegalArgumentException.
    switch(internalId) {
      case  LAYOUT_DISCOUNTSCHOOSERCHIP: {
        if ("layout/discounts_chooser_chip_0".equals(tag)) {
          return new IconRowBinding2(component, view);
        }
        // For example, a view tagged "layout/discounts_chooser_row_0" looked up with
        // discounts_chooser_chip's layout id reaches case 101 and fails here, although its tag
        // names a layout this mapper knows.
        throw new IllegalArgumentException("The tag for discounts_chooser_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSCHOOSERDIALOG: {
        if ("layout/discounts_chooser_dialog_0".equals(tag)) {
          return new ImageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discounts_chooser_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSCHOOSEREXITPOPUP: {
        // discounts_chooser_exit_popup and info_card share id 103. Both build
        // FrameConstraintTextsBinding.
        if ("layout/discounts_chooser_exit_popup_0".equals(tag) || "layout/info_card_0".equals(tag)) {
          return new FrameConstraintTextsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discounts_chooser_exit_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSCHOOSERROW: {
        if ("layout/discounts_chooser_row_0".equals(tag)) {
          return new ConstraintScrollTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discounts_chooser_row is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSCHOOSERTITLE: {
        if ("layout/discounts_chooser_title_0".equals(tag)) {
          return new SingleContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discounts_chooser_title is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSSEARCHBANNER: {
        if ("layout/discounts_search_banner_0".equals(tag)) {
          return new DetailScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discounts_search_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTSSUGGESTIONBS: {
        if ("layout/discounts_suggestion_bs_0".equals(tag)) {
          return new IconFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discounts_suggestion_bs is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUTBIZDISCOUNTSECTION: {
        if ("layout/discout_biz_discount_section_0".equals(tag)) {
          return new DiscountSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discout_biz_discount_section is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUTBIZTERMSSECTION: {
        if ("layout/discout_biz_terms_section_0".equals(tag)) {
          return new SingleLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discout_biz_terms_section is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUTBIZTITLESECTION: {
        if ("layout/discout_biz_title_section_0".equals(tag)) {
          return new DiscoutBizTitleSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discout_biz_title_section is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUTBIZVOUCHER: {
        if ("layout/discout_biz_voucher_0".equals(tag)) {
          return new DiscoutBizVoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discout_biz_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUTBIZVOUCHERSECTION: {
        if ("layout/discout_biz_voucher_section_0".equals(tag)) {
          return new DiscoutBizVoucherSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discout_biz_voucher_section is invalid. Received: " + tag);
      }
      case  LAYOUT_EASYBUTTON: {
        if ("layout/easy_button_0".equals(tag)) {
          return new SingleTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for easy_button is invalid. Received: " + tag);
      }
      case  LAYOUT_EASYWEBVIEW: {
        // easywebview and web_progress share id 114. Both build WebPageBinding.
        if ("layout/easywebview_0".equals(tag) || "layout/web_progress_0".equals(tag)) {
          return new WebPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for easywebview is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTSLAYOUT: {
        if ("layout/events_layout_0".equals(tag)) {
          return new ChipFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for events_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPLORE: {
        // explore and fragment_home share id 116. Both build TabsPagerBindingImpl.
        if ("layout/explore_0".equals(tag) || "layout/fragment_home_0".equals(tag)) {
          return new TabsPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for explore is invalid. Received: " + tag);
      }
      case  LAYOUT_EXTRADETAILSGRIDITEM: {
        // extra_details_grid_item and icon_text share id 117. Both build ImageButtonBinding.
        if ("layout/extra_details_grid_item_0".equals(tag) || "layout/icon_text_0".equals(tag)) {
          return new ImageButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for extra_details_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVHOME: {
        // fav_home and fragment_tabs share id 118. Both build TabsBinding2.
        if ("layout/fav_home_0".equals(tag) || "layout/fragment_tabs_0".equals(tag)) {
          return new TabsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fav_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWUPPROS: {
        if ("layout/follow_up_pros_0".equals(tag)) {
          return new ItemFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_up_pros is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWUPREVIEW: {
        // follow_up_review and base_frame_text share id 120. Both build DialogFooterBinding.
        if ("layout/follow_up_review_0".equals(tag) || "layout/base_frame_text_0".equals(tag)) {
          return new DialogFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_up_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWUPVIEW: {
        // follow_up_view and pager_base share id 121. Both build PagerBinding.
        if ("layout/follow_up_view_0".equals(tag) || "layout/pager_base_0".equals(tag)) {
          return new PagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_up_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERYPAGER: {
        // fragment_gallery_pager and chips_pager share id 122. Both build ChipsPagerBindingImpl.
        if ("layout/fragment_gallery_pager_0".equals(tag) || "layout/chips_pager_0".equals(tag)) {
          return new ChipsPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPIC: {
        // fragment_pic and biz_summary share id 123. Both build BizDetailsBinding.
        if ("layout/fragment_pic_0".equals(tag) || "layout/biz_summary_0".equals(tag)) {
          return new BizDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREFS: {
        if ("layout/fragment_prefs_0".equals(tag)) {
          return new MapPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_prefs is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new WebContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEGRIDITEM: {
        if ("layout/home_grid_item_0".equals(tag)) {
          return new CardItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for home_grid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPAGEFRAGMENT: {
        // home_page_fragment and main_drawer_base share id 127. Both build
        // MainDrawerContentBinding.
        if ("layout/home_page_fragment_0".equals(tag) || "layout/main_drawer_base_0".equals(tag)) {
          return new MainDrawerContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESEARCH: {
        if ("layout/home_search_0".equals(tag)) {
          return new CompactCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_search is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESEGMENTITEM: {
        // home_segment_item and list_item_segment_photo share id 129. Both build
        // CardImageBinding4.
        if ("layout/home_segment_item_0".equals(tag) || "layout/list_item_segment_photo_0".equals(tag)) {
          return new CardImageBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for home_segment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESEGMENTVIEW: {
        // home_segment_view and scroll_recycler_base share id 130. Both build
        // ScrollRecyclerBinding.
        if ("layout/home_segment_view_0".equals(tag) || "layout/scroll_recycler_base_0".equals(tag)) {
          return new ScrollRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_segment_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPAGE: {
        // homepage and fragment_home_page share id 131. Both build MainScreenBindingImpl.
        if ("layout/homepage_0".equals(tag) || "layout/fragment_home_page_0".equals(tag)) {
          return new MainScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for homepage is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEITEM: {
        if ("layout/image_item_0".equals(tag)) {
          return new ImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INAPPUPDATEFLEX: {
        // inapp_update_flex and place_card share id 133. Both build PlaceCardBindingImpl.
        if ("layout/inapp_update_flex_0".equals(tag) || "layout/place_card_0".equals(tag)) {
          return new PlaceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inapp_update_flex is invalid. Received: " + tag);
      }
      case  LAYOUT_INFOPAGELAYOUT: {
        if ("layout/infopage_layout_0".equals(tag)) {
          return new WebContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for infopage_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LEAVENEGATIVEREVIEWWARNNING: {
        if ("layout/leave_negative_review_warnning_0".equals(tag)) {
          return new BubbleDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for leave_negative_review_warnning is invalid. Received: " + tag);
      }
      case  LAYOUT_LEAVEREVIEW: {
        if ("layout/leave_review_0".equals(tag)) {
          return new LeaveReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for leave_review is invalid. Received: " + tag);
      }
      case  LAYOUT_LEAVEREVIEWDIALOG: {
        if ("layout/leave_review_dialog_0".equals(tag) || "layout/leave_review_fragment_0".equals(tag)) {
          return new LeaveReviewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for leave_review_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LEAVEREVIEWLOGINDIALOGB: {
        if ("layout/leave_review_login_dialog_b_0".equals(tag)) {
          return new LeaveReviewLoginDialogBBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for leave_review_login_dialog_b is invalid. Received: " + tag);
      }
      case  LAYOUT_LEAVEREVIEWREMOVEREASONS: {
        if ("layout/leave_review_remove_reasons_0".equals(tag)) {
          return new FormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for leave_review_remove_reasons is invalid. Received: " + tag);
      }
      case  LAYOUT_LEAVEREVIEWSUCCESSDIALOG: {
        if ("layout/leave_review_success_dialog_0".equals(tag)) {
          return new BubbleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for leave_review_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTBANNERV1: {
        if ("layout/list_banner_v1_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_banner_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTBANNERV2: {
        if ("layout/list_banner_v2_0".equals(tag)) {
          return new CardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_banner_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTBANNERV4: {
        if ("layout/list_banner_v4_0".equals(tag)) {
          return new CardImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_banner_v4 is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTHEADER: {
        if ("layout/list_header_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINDIALOG: {
        if ("layout/login_dialog_0".equals(tag)) {
          return new ScrollContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINLAYOUT: {
        // login_layout and login_full share id 146. Both build LoadingOverlayBinding.
        if ("layout/login_layout_0".equals(tag) || "layout/login_full_0".equals(tag)) {
          return new LoadingOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAGAZINE: {
        // magazine and fragment_home2 share id 147. Both build GalleryBinding.
        if ("layout/magazine_0".equals(tag) || "layout/fragment_home2_0".equals(tag)) {
          return new GalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for magazine is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCATS: {
        if ("layout/main_cats_0".equals(tag)) {
          return new ScrollRelativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_cats is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUUSERDETAILSROW: {
        if ("layout/menu_user_details_row_0".equals(tag)) {
          return new BizNoteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_user_details_row is invalid. Received: " + tag);
      }
      case  LAYOUT_MISHTALEMHOMEBANNER: {
        // Id 150 is the last case of this batch. Id 151 goes to createFourthBatchBinding, because
        // (151 - 1) / 50 = 3.
        if ("layout/mishtalem_home_banner_0".equals(tag)) {
          return new TitleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mishtalem_home_banner is invalid. Received: " + tag);
      }
    }
    // Every id from 101 to 150 is handled above, so this null comes back only for an id outside
    // that range.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 192, from mishtalem_home_banner_onboarding to
   * chip_filter. It is called only when the batch index is 3.
   */
  private final ViewDataBinding createFourthBatchBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids 193 to 200 would also give index 3, but none is defined, so they would fall through to
    // null.
    switch(internalId) {
      // Id 151, the first case of the fourth batch. Its tag mishtalem_home_banner_onboarding
      // differs from mishtalem_home_banner, which has id 150 in the third batch, so the two
      // layouts never reach the same case.
      case  LAYOUT_MISHTALEMHOMEBANNERONBOARDING: {
        if ("layout/mishtalem_home_banner_onboarding_0".equals(tag)) {
          return new HeaderItemBinding(component, view);
        }
        // For example, a view tagged "layout/mishtalem_home_banner_0" but looked up with the
        // onboarding layout's id gets 151 and fails here, because only the onboarding tag is
        // listed.
        throw new IllegalArgumentException("The tag for mishtalem_home_banner_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_MISHTALEMHOMEBANNERSECTION: {
        if ("layout/mishtalem_home_banner_section_0".equals(tag)) {
          return new FilterBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mishtalem_home_banner_section is invalid. Received: " + tag);
      }
      case  LAYOUT_MISHTALEMHOMEITEM: {
        if ("layout/mishtalem_home_item_0".equals(tag)) {
          return new IconLabelContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mishtalem_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NAVWARNBOTTOMSHEET: {
        // nav_warn_bottom_sheet and stats_item share id 154. Both build TextRowBinding.
        if ("layout/nav_warn_bottom_sheet_0".equals(tag) || "layout/stats_item_0".equals(tag)) {
          return new TextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_warn_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGLOCATIONLAYOUT: {
        if ("layout/onboarding_location_layout_0".equals(tag)) {
          return new ScrollConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_location_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGLOGINLAYOUT: {
        if ("layout/onboarding_login_layout_0".equals(tag)) {
          return new LoginScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_login_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGPUSHLAYOUT: {
        if ("layout/onboarding_push_layout_0".equals(tag)) {
          return new DetailScrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_push_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERTABLEBIZPAGEBANNER: {
        if ("layout/order_table_belrodor_banner_0".equals(tag)) {
          return new FrameInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_table_belrodor_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERTABLEDETAILSBANNER: {
        if ("layout/order_table_details_banner_0".equals(tag)) {
          return new OrderTableRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_table_details_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERTABLEDIALOG: {
        if ("layout/order_table_dialog_0".equals(tag)) {
          return new SummaryPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_table_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERTABLENORESULTS: {
        if ("layout/order_table_no_results_0".equals(tag)) {
          return new OrderTableBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for order_table_no_results is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERTABLEOPENHOUR: {
        if ("layout/order_table_open_hour_0".equals(tag)) {
          return new OrderTableOpenHourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_table_open_hour is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALHOME: {
        // personal_home and review_list share id 163. Both build RelativeListBinding.
        if ("layout/personal_home_0".equals(tag) || "layout/review_list_0".equals(tag)) {
          return new RelativeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_home is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENTMAIN: {
        if ("layout/profile_fragment_main_0".equals(tag)) {
          return new ProfileFragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILELISTSITEM: {
        // profile_lists_item and item_grid share id 165. Both build TopListsBinding.
        if ("layout/profile_lists_item_0".equals(tag) || "layout/item_grid_0".equals(tag)) {
          return new TopListsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_lists_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILESECTION: {
        // profile_section and fragment_rows_bubble share id 166. Both build BubbleListBindingImpl.
        if ("layout/profile_section_0".equals(tag) || "layout/fragment_rows_bubble_0".equals(tag)) {
          return new BubbleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_section is invalid. Received: " + tag);
      }
      case  LAYOUT_PROSTEAMDIALOG: {
        // pros_team_dialog and banner share id 167. Both build BizItemBindingImpl.
        if ("layout/pros_team_dialog_0".equals(tag) || "layout/banner_0".equals(tag)) {
          return new BizItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pros_team_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONS: {
        // questions and gallery_pager share id 168. Both build ViewPagerBinding.
        if ("layout/questions_0".equals(tag) || "layout/gallery_pager_0".equals(tag)) {
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questions is invalid. Received: " + tag);
      }
      case  LAYOUT_REPORTOPTIONS: {
        // report_options and settings_row share id 169. Both build DetailsPanelBinding.
        if ("layout/report_options_0".equals(tag) || "layout/settings_row_0".equals(tag)) {
          return new DetailsPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for report_options is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWROW: {
        if ("layout/review_row_0".equals(tag) || "layout/base_detail_0".equals(tag)) {
          return new DetailContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_row is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWSLISTVIEW: {
        if ("layout/reviews_list_view_0".equals(tag) || "layout/review_section_0".equals(tag)) {
          return new DetailScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reviews_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWSSECTION: {
        if ("layout/reviews_section_0".equals(tag)) {
          return new FrameContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reviews_section is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHEDITBAR: {
        if ("layout/search_edit_bar_0".equals(tag)) {
          return new SearchBarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for search_edit_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLIST: {
        // search_list and fragment_search_list share id 174. Both build DualRecyclerBindingImpl.
        if ("layout/search_list_0".equals(tag) || "layout/fragment_search_list_0".equals(tag)) {
          return new DualRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLISTACTIONBTN: {
        if ("layout/search_list_action_btn_0".equals(tag)) {
          return new SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_list_action_btn is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLISTITEMBIZ: {
        if ("layout/search_list_item_biz_0".equals(tag)) {
          return new SearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_list_item_biz is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLISTITEMCAT: {
        if ("layout/search_list_item_cat_0".equals(tag)) {
          return new SearchListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for search_list_item_cat is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLISTITEMFREETEXT: {
        if ("layout/search_list_item_free_text_0".equals(tag)) {
          return new ActionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_list_item_free_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLISTITEMGROUP: {
        if ("layout/search_list_item_group_0".equals(tag)) {
          return new SearchListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for search_list_item_group is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHROUTEMAP: {
        // search_route_map and map_fab_base share id 180. Both build ConstraintMapBinding.
        if ("layout/search_route_map_0".equals(tag) || "layout/map_fab_base_0".equals(tag)) {
          return new ConstraintMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_route_map is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHTOPBAR: {
        // search_top_bar and fragment_top_search share id 181. Both build SearchTabsBinding.
        if ("layout/search_top_bar_0".equals(tag) || "layout/fragment_top_search_0".equals(tag)) {
          return new SearchTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_top_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLETIMEVIEW: {
        if ("layout/single_time_view_0".equals(tag)) {
          return new SingleTimeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for single_time_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDER: {
        if ("layout/slider_0".equals(tag)) {
          return new SeekBarRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for slider is invalid. Received: " + tag);
      }
      case  LAYOUT_TABLETIMEVIEW: {
        if ("layout/table_time_view_0".equals(tag)) {
          return new SimpleContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for table_time_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPFAVREMOVEFRAGMENT: {
        // top_fav_remove_fragment and bubble_list share id 185. Both build RecyclerPanelBinding.
        if ("layout/top_fav_remove_fragment_0".equals(tag) || "layout/bubble_list_0".equals(tag)) {
          return new RecyclerPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for top_fav_remove_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPLISTSBIZROW: {
        if ("layout/top_lists_biz_row_0".equals(tag)) {
          return new SplitLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for top_lists_biz_row is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADIMAGEOVERLAYFRAGMENT: {
        if ("layout/upload_image_overlay_fragment_0".equals(tag)) {
          return new UploadImageOverlayFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_image_overlay_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADMULTIIMAGES: {
        // upload_multi_images and search_form share id 188. Both build FormLayoutBinding.
        if ("layout/upload_multi_images_0".equals(tag) || "layout/search_form_0".equals(tag)) {
          return new FormLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_multi_images is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADREVIEWIMAGES: {
        if ("layout/upload_review_images_0".equals(tag)) {
          return new UploadReviewImagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upload_review_images is invalid. Received: " + tag);
      }
      case  LAYOUT_UPLOADEDIMAGEDATA: {
        // Id 190 is reached from card_base and from uploaded_image_data, and each builds a
        // different class. card_base is tested first, but the two tags differ, so the order does
        // not change the outcome.
        if ("layout/card_base_0".equals(tag)) {
          return new app.ui.binding.CardFrameBinding(component, view);
        }
        if ("layout/uploaded_image_data_0".equals(tag)) {
          return new UploadedImageDataBindingImpl(component, view);
        }
        // The message names uploaded_image_data even when the lookup came from card_base's layout
        // id.
        throw new IllegalArgumentException("The tag for uploaded_image_data is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWDIALOG: {
        // webview_dialog and view_webview_dialog share id 191. Both build
        // WebPageWithProgressBinding.
        if ("layout/webview_dialog_0".equals(tag) || "layout/view_webview_dialog_0".equals(tag)) {
          return new WebPageWithProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CHIPFILTER: {
        if ("layout/chip_filter_0".equals(tag)) {
          // ChipFilterBindingBaseImpl, written here with its package, is a different class from
          // the imported ChipFilterBindingImpl. That one is built for events_layout at id 115.
          return new app.ui.binding.ChipFilterBindingBaseImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chip_filter is invalid. Received: " + tag);
      }
    }
    // Reached only for an id this batch does not handle. With the current ids, that is any value
    // outside 151 to 192.
    return null;
  }

  /**
   * Returns the other mappers this one relies on: a list holding just the base adapters mapper
   * from the androidx data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance and a new list are created on every call. Nothing is cached between
    // calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves layoutId to a binding for view, or returns null when layoutId is not a key of
   * layoutIds. For example, biz_row_event gives internal id 19, and (19 - 1) / 50 = 0, so
   * createFirstBatchBinding runs case 19. That case builds BizRowEventBindingImpl for the tag
   * "layout/biz_row_event_0" and throws IllegalArgumentException for any other tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so an unknown layoutId gives 0
    // here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The view is read only inside this branch, so for an unknown layoutId the method returns null
    // without touching the view or its tag. Inside the branch the id is at least 1, so (id - 1)
    // below is never negative.
    if(localizedLayoutId > 0) {
      // The tag is the only input the factory methods use to tell apart layouts that share an
      // internal id, and the default and h600dp files of one layout.
      final Object tag = view.getTag();
      // A known layout with no tag throws RuntimeException here, before any batch method runs. A
      // missing tag therefore never becomes the IllegalArgumentException that a case throws for a
      // mismatched tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into batches of 50, one factory method per batch
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50 give index 0. For example, id 50 gives 49 / 50 = 0.
        case 0: {
          return createFirstBatchBinding(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100 give index 1. For example, id 51 gives 50 / 50 = 1, and id 100 gives 99 /
        // 50 = 1.
        case 1: {
          return createSecondBatchBinding(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 150 give index 2. For example, id 150 gives 149 / 50 = 2.
        case 2: {
          return createThirdBatchBinding(component, view, localizedLayoutId, tag);
        }
        // Index 3 covers ids 151 to 192, the last batch in use. There is no default case, so a
        // larger index falls out of the switch and returns null.
        case 3: {
          return createFourthBatchBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layoutId (0 from the lookup), for a batch index above 3, and when a
    // batch method returns null. A tag mismatch within a known id throws instead of coming here.
    return null;
  }

  /**
   * Multi-view variant. It returns null for a null or empty array and for an unknown layoutId. For
   * a known layoutId it checks only that the first view has a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // views is checked before layoutIds, so a null or empty array returns null even for a known
    // layoutId.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read. The tags of any further views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view method. Here, though, a present tag
        // is not compared with any layout name.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw arrives here. So this method returns null for every input,
    // after throwing first only when the layout is known and views[0] has no tag.
    return null;
  }

  /**
   * The layout id of a view tag such as "layout/actions_card_0", or 0 for a tag of no layout here.
   */
  @Override
  public int getLayoutId(String tag) {
    // All four checks must pass before reflection is tried.
    // "layout-h600dp/complete_order_table_seats_0" passes: it starts with "layout", contains '/',
    // and ends with "_0". A null tag, or a tag such as "layout/actions_card" without the suffix,
    // returns 0 at once.
    if (tag == null || !tag.startsWith("layout") || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
      return 0;
    }
    // The result is an R.layout value, the same kind of key layoutIds uses, so it can be passed as
    // layoutId to getDataBinder. layoutIds is not consulted here, so a name with a matching field
    // but no entry in layoutIds still returns that field's non-zero value.
    try {
      // The field name is the text after the first '/' with the last two characters, "_0",
      // removed. "layout/biz_row_0" has '/' at index 6 and length 16, so substring(7, 14) gives
      // "biz_row", and R.layout.biz_row is read. The folder part, such as -h600dp, is dropped, so
      // both files of a layout give the same value.
      return R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // getField throws NoSuchFieldException, a ReflectiveOperationException, when no public field
      // has the extracted name. That case returns 0, the same as a tag rejected by the checks
      // above.
      return 0;
    }
  }

  /**
   * The name of a BR id, or null for an id BR doesn't have.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans the public fields of BR one at a time and returns the name of the first field whose
    // int value equals localId. Java does not specify the order of getFields, so if two fields
    // held the same value, either name could come back.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An access failure on any one field ends the search with null at once, without trying the
        // remaining fields.
        return null;
      }
    }
    // No field held localId, so null is returned. The same happens when getFields yields no fields
    // at all.
    return null;
  }
}
