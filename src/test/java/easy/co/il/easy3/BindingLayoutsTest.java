/*
 * Inflates each layout named in USERS through data binding under the app theme and makes two
 * checks. The binding must be an instance of the class listed beside the layout. Every non-static
 * field in the binding's class chain that holds a View or a nested binding must have a value.
 * Failures are collected rather than thrown, so a single run reports every broken layout, and one
 * assertion at the end compares the collected list with an empty one.
 */
package easy.co.il.easy3;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each layout the code binds inflates into the binding class its users cast to. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest extends AppTest {
  /**
   * Each layout the code inflates or binds, and the class it casts that to (a short name is in
   * app.ui.binding).
   */
  private static final String USERS = ""
      + "abstract_icon_row AbstractIconRowBinding, add_biz TitleTextBinding, "
      + "banner BannerBinding, base_detail BaseDetailBinding, "
      + "base_frame_text BaseFrameTextBinding, belrodor_badge ImageTextBinding, "
      + "belrodor_badge_button AbstractTitleBinding, "
      + "belrodor_card_action_btn BizActionItemBinding, belrodor_card_image ItemFooterBinding, "
      + "belrodor_havi_btn ActionBarBinding, belrodor_review_site_row DetailRowBaseBinding, "
      + "belrodor_similar_bizim ImageCardBinding, biz_list_action_btn CompactItemBindingBase, "
      + "biz_list_base BizListBaseBinding, biz_list_change_direction_baner CardRowBinding, "
      + "biz_list_row ListItemBinding, biz_row_gallery BizItemBindingBase, "
      + "biz_summary BizSummaryBinding, bizlist_discount_snippet BizHeaderBinding, "
      + "bizlist_extra_cat_row ChipBindingBase, "
      + "bizlist_extra_cat_section_row FlowLayoutBindingBase, "
      + "bizlist_extra_categories_button DualItemBinding, "
      + "bizlist_extra_categories_dialog RecyclerListBaseBinding, "
      + "bizlist_layout FragmentBizListBinding, bizlist_map_layout MapScreenBinding2, "
      + "bizlist_multi_suggestion_row CardListSuggestionsBinding, "
      + "bizlist_no_results_region_swap_row CardNoResultsBinding, "
      + "bizlist_order_table_single_action ListCardTitleOnlyBinding, "
      + "bizlist_pros_team_header IconRowBinding3, "
      + "bizlist_region_swap_title_row TextOnlyBinding, "
      + "bizlist_suggestion_row DidYouMeanBinding, bizlist_top_layout ToggleBarBinding, "
      + "bubble_list BubbleListBinding, button_icon IconLabelBinding, "
      + "calendar_panel_base CalendarPanelBaseBinding, card_base CardBaseBinding, "
      + "chip_filter ChipFilterBindingBase, chips_pager ChipsPagerBinding, "
      + "complete_table_order_dialog databinding.CompleteTableOrderDialogBinding, "
      + "date_time_picker databinding.DateTimePickerBinding, "
      + "dialog_bizlinks_list RecyclerListBinding, discount_action_item ImageRowBinding, "
      + "discount_biz_discount LinearTextsBaseBinding, "
      + "discount_biz_edit MaterialCardItemBinding, "
      + "discount_biz_edit_no_results CardItemBinding5, discount_biz_expand TwoPanelBinding, "
      + "discount_biz_onboarding CardItemBinding6, discount_biz_owner_edit CardRowBindingBase, "
      + "discount_chooser_fragment RecyclerHostBindingBase, "
      + "discount_chooser_header DiscountHeaderItemBinding, "
      + "discount_chooser_item FrameItemBinding, discount_chooser_tab DiscountCrnItemBinding, "
      + "discount_edit_add_card TitledItemBinding, "
      + "discount_onboarding_suggestion_fragment ItemHeaderBinding, "
      + "discounts_search_banner DetailScreenBinding2, "
      + "discout_biz_discount_section HeaderIncludeBinding, "
      + "discout_biz_terms_section SingleTextBindingBase, "
      + "discout_biz_voucher VoucherItemBinding, "
      + "discout_biz_voucher_section FlexLayoutBinding, "
      + "extra_details_grid_item IconTextBinding, follow_up_pros ListHeaderBinding, "
      + "fragment_content MainContentBinding, fragment_home TabsPagerBinding, "
      + "fragment_home2 ListContainerBinding, fragment_home_page MainScreenBinding, "
      + "fragment_order_detail OrderDetailBinding, "
      + "fragment_rows_bubble AbstractBubbleListBinding, "
      + "fragment_search_list DualRecyclerBindingBase, fragment_tabs TabsBinding, "
      + "fragment_top_search TabbedSearchBinding, fragment_web_view WebViewBindingBase, "
      + "frame_container FrameContainerBinding, frame_image_base_layout FrameImageBaseBinding, "
      + "gallery_pager GalleryPagerBinding, icon_text IconTextBinding, "
      + "image_item ImageItemBinding, image_text_base2 ImageTextBaseBinding2, "
      + "info_card InfoCardBinding, item_big_list ShapedCardBinding, "
      + "item_biz_list CardItemBaseBinding, item_event ShapeImageCardBinding, "
      + "item_expert_list AbstractBizCardBinding, item_frame ItemFrameBindingBase, "
      + "item_grid ItemGridBinding, item_latest_reviews CardSummaryBinding, "
      + "item_small_list CardBinding, leave_review_fragment LeaveReviewBindingBase, "
      + "list_banner_v1 CardListBannerBinding, list_banner_v2 CardRowBinding2, "
      + "list_banner_v4 CardImageBinding, list_item_segment_photo PhotoCardBinding, "
      + "login_dialog LoginBinding, login_full BaseProgressBinding, "
      + "main_cats ContainerScrollBinding, main_drawer_base MainDrawerBaseBinding, "
      + "map_fab_base MapFabBaseBinding, "
      + "merchant_active_fulfillment_dialog FourTextBaseBinding, "
      + "mishtalem_home_banner TitleListItemBinding, "
      + "mishtalem_home_banner_onboarding IconTextItemBinding, "
      + "mishtalem_home_banner_section ScrollItemBinding, "
      + "mishtalem_home_item ItemTitleIconItemBinding, "
      + "order_table_details_banner OrderTableItemBinding, "
      + "order_table_dialog MainContentBinding2, order_table_no_results OrderTableBindingBase, "
      + "order_table_open_hour databinding.OrderTableOpenHourBinding, "
      + "pager_base PagerBaseBinding, place_card PlaceCardBinding, "
      + "profile_fragment_main PagerScreenBinding, progress_item ProgressItemBinding, "
      + "review_list ReviewListBinding, review_section SettingsScreenBaseBinding, "
      + "scroll_recycler_base ScrollRecyclerBaseBinding, search_form SearchFormBinding, "
      + "search_list_item_biz SearchListBinding, search_list_item_cat SearchListBaseBinding, "
      + "search_list_item_free_text IconLabelBaseBinding2, "
      + "search_list_item_group SearchBarBinding4, settings_row SettingsRowBinding, "
      + "single_time_view databinding.SingleTimeViewBinding, stats_item StatsItemBinding, "
      + "summary_card SummaryCardBinding, table_time_view TitleRowBinding, "
      + "top_bar_button TitleRowBinding2, view_webview_dialog AbstractWebPageBinding, "
      + "viewpager_belrodor_base ViewPagerBaseBinding, web_progress WebProgressBinding";

  @Test
  public void eachLayoutInflatesIntoTheClassItsUsersCastToWithItsViewsFound() throws Exception {
    // Layouts that reference theme attributes need a themed context to inflate, so the application
    // is wrapped in AppTheme.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        R.style.AppTheme);
    List<String> failures = new ArrayList<>();
    // USERS is split on ", " and each pair on a single space, so every entry must read exactly
    // "layout Type". For example "banner BannerBinding" gives layout "banner" and type
    // "BannerBinding". A doubled space or a missing comma would shift or merge the names.
    for (String pair : USERS.split(", ")) {
      String layout = pair.split(" ")[0];
      String type = pair.split(" ")[1];
      try {
        // The layout id is looked up by name through reflection on R.layout, so a name with no
        // such field throws NoSuchFieldException, which is recorded as a failure. Inflating with
        // attachToRoot false into a fresh FrameLayout gives the root parent-derived layout params
        // without adding it anywhere.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.class.getField(layout).getInt(null), new FrameLayout(context), false);
        // A type that starts with "databinding." is resolved under the app's package, so
        // "databinding.DateTimePickerBinding" becomes
        // easy.co.il.easy3.databinding.DateTimePickerBinding. Any other short name is looked up in
        // app.ui.binding.
        String pkg = type.startsWith("databinding.") ? "easy.co.il.easy3." : "app.ui.binding.";
        Class<?> expected = Class.forName(pkg + type);
        // isInstance(null) is false, so a null binding also lands here and is reported as "layout:
        // null". A binding of any other class is reported by that class's name.
        if (!expected.isInstance(binding)) {
          failures.add(layout + ": " + (binding == null ? null : binding.getClass().getName()));
          continue;
        }
        // Walks from the concrete binding class up through its superclasses and stops at
        // ViewDataBinding. Fields declared on intermediate binding base classes are checked too,
        // while ViewDataBinding's own fields are not.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
          for (Field field : c.getDeclaredFields()) {
            field.setAccessible(true);
            // A field counts as bound if its type is a View or its type's simple name ends in
            // "Binding", which covers included layouts. A null in such a field means a view the
            // binding class expects was not found in the inflated tree.
            boolean bound = View.class.isAssignableFrom(field.getType())
                || field.getType().getSimpleName().endsWith("Binding");
            // Static fields are skipped because they belong to the class, not to this inflated
            // instance.
            if (bound && !Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
              failures.add(layout + ": no view for " + c.getSimpleName() + "." + field.getName());
            }
          }
        }
      } catch (Exception | LinkageError e) {
        failures.add(layout + ": " + e);
      }
    }
    // Asserting equality with an empty list makes a failing run print every collected entry in its
    // message.
    assertEquals(new ArrayList<String>(), failures);
  }
}
