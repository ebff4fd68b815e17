/*
 * Holds the views of the remove-reasons form as public final fields: a scroll container, a dialog
 * title, cancel and OK buttons, a free-text reason field and a chip group with three chips. A
 * subclass finds these views and passes them to the constructor, which only stores them, so this
 * class works without knowing how they were located.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for an included layout: the views its users reach.
 */
public abstract class FormBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ScrollView removeReasonsLayout;

    @NonNull
    public final android.widget.TextView removeReviewDialog;

    @NonNull
    public final android.widget.TextView removeCancel;

    @NonNull
    public final android.widget.TextView removeOk;

    @NonNull
    public final android.widget.EditText otherReason;

    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;

    @NonNull
    public final com.google.android.material.chip.Chip radioReason1;

    @NonNull
    public final com.google.android.material.chip.Chip radioReason2;

    @NonNull
    public final com.google.android.material.chip.Chip radioReason3;

    protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ScrollView removeReasonsLayout, android.widget.TextView removeReviewDialog, android.widget.TextView removeCancel, android.widget.TextView removeOk, android.widget.EditText otherReason, com.google.android.material.chip.ChipGroup chipGroup, com.google.android.material.chip.Chip radioReason1, com.google.android.material.chip.Chip radioReason2, com.google.android.material.chip.Chip radioReason3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.removeReasonsLayout = removeReasonsLayout;
        this.removeReviewDialog = removeReviewDialog;
        this.removeCancel = removeCancel;
        this.removeOk = removeOk;
        this.otherReason = otherReason;
        this.chipGroup = chipGroup;
        this.radioReason1 = radioReason1;
        this.radioReason2 = radioReason2;
        this.radioReason3 = radioReason3;
    }
}
