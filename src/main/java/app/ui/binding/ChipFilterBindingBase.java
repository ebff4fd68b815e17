/*
 * Holds final references to the views of a filter panel: title and subtitle texts, a ChipGroup
 * with five chips, a LinearLayout container, a search EditText, and header and footer texts. Each
 * field is assigned once in the constructor and read by screens through its public name. The class
 * binds no values itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class ChipFilterBindingBase extends ViewDataBinding {
  @NonNull
  public final Chip chipWeek;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Chip chipMonth;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipYear;

  @NonNull
  public final LinearLayout chipsContainer;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are stored by position in this order, which differs from the field order above. A
   * subclass that swapped two chips would wire chipWeek, for example, to the view meant for
   * chipToday.
   */
  protected ChipFilterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ChipGroup chipGroup, Chip chipAll, Chip chipToday,
      Chip chipWeek, Chip chipMonth, Chip chipYear, LinearLayout chipsContainer,
      EditText searchInput, TextView headerText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.chipGroup = chipGroup;
    this.chipAll = chipAll;
    this.chipToday = chipToday;
    this.chipWeek = chipWeek;
    this.chipMonth = chipMonth;
    this.chipYear = chipYear;
    this.chipsContainer = chipsContainer;
    this.searchInput = searchInput;
    this.headerText = headerText;
    this.footerText = footerText;
  }
}
