/*
 * Holds every view the leave_review_dialog layout exposes, from the rating group and review text
 * field to the login, removal and action panels, as public final fields set once in the
 * constructor. Some of these fields are bindings of included layouts rather than views, so their
 * inner views are reached one level down; for example, removeReasons.otherReason holds the
 * free-text removal reason. The static inflate and bind methods get an instance through the
 * library's default binding component and leave the choice of concrete subclass to the library for
 * that layout id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import easy.co.il.easy3.R;

/**
 * Binding base for layout/leave_review_dialog: the views its users reach.
 */
public abstract class LeaveReviewBindingBase extends ViewDataBinding {
    /**
     * charCount and postReviewText are separate fields, and nothing in this class ties the count
     * shown to the text typed.
     */
    @NonNull
    public final android.widget.TextView charCount;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Barrier is a layout helper that positions against the edge of a set of
     * views; it draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;

    @NonNull
    public final android.widget.TextView bizName;

    @NonNull
    public final android.widget.TextView dateAdded;

    @NonNull
    public final android.widget.TextView profileTv;

    @NonNull
    public final android.widget.LinearLayout addImagesLayout;

    @NonNull
    public final android.widget.LinearLayout imagesContainer;

    @NonNull
    public final android.widget.FrameLayout facesContainer;

    @NonNull
    public final android.widget.LinearLayout leaveReviewLayout;

    @NonNull
    public final android.widget.HorizontalScrollView imagesScroll;

    /**
     * This is a nested binding of an included layout, not a view; the same holds for loginLayout,
     * loginDialogBBinding, removeReasons and actionLayout.
     */
    @NonNull
    public final app.ui.binding.BubbleScrollBindingBase staticContentLayout;

    @NonNull
    public final android.widget.LinearLayout linearLayoutFace;

    @NonNull
    public final app.ui.binding.LoginBinding loginLayout;

    @NonNull
    public final app.ui.binding.LoginPanelBinding loginDialogBBinding;

    @NonNull
    public final android.widget.TextView leaveReviewText;

    @NonNull
    public final android.widget.ImageView bizLogo;

    @NonNull
    public final android.widget.FrameLayout ratingGroup;

    @NonNull
    public final android.widget.TextView neverMind;

    @NonNull
    public final android.widget.ProgressBar pleaseWait;

    @NonNull
    public final easy.co.il.easy3.views.Bubble bubble;

    @NonNull
    public final android.widget.ImageView userTv;

    @NonNull
    public final android.widget.TextView postReviewBtn;

    @NonNull
    public final android.widget.TextView closeReviewBtn;

    @NonNull
    public final android.widget.EditText postReviewText;

    @NonNull
    public final android.widget.LinearLayout removeReviewLayout;

    /**
     * removeReasons is typed as the abstract FormBaseBinding, so the chip group, the three chips
     * and the OK and cancel buttons of the removal form are reached through it. The concrete
     * binding decides which subclass fills it.
     */
    @NonNull
    public final app.ui.binding.FormBaseBinding removeReasons;

    @NonNull
    public final app.ui.binding.BubbleBinding actionLayout;

    @NonNull
    public final android.widget.ScrollView leaveReviewScroll;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView deleteBtn;

    @NonNull
    public final android.widget.LinearLayout ratingButton;

    @NonNull
    public final android.widget.TextView leaveReviewCancel;

    @NonNull
    public final android.widget.TextView loginCancelBtn;

    @NonNull
    public final android.widget.LinearLayout showFacesBtn;

    /**
     * Several controls named as buttons are containers: writeReviewBtn is a RelativeLayout, and
     * showFacesBtn and ratingButton are LinearLayouts. Code that uses them therefore gets a
     * ViewGroup, not a Button.
     */
    @NonNull
    public final android.widget.RelativeLayout writeReviewBtn;

    @NonNull
    public final android.widget.TextView submitFacebtn;

    @NonNull
    public final android.widget.ImageView closeBtn;

    @NonNull
    public final androidx.cardview.widget.CardView contentLayout;

    protected LeaveReviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView charCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.constraintlayout.widget.Barrier barrier, android.widget.TextView bizName, android.widget.TextView dateAdded, android.widget.TextView profileTv, android.widget.LinearLayout addImagesLayout, android.widget.LinearLayout imagesContainer, android.widget.FrameLayout facesContainer, android.widget.LinearLayout leaveReviewLayout, android.widget.HorizontalScrollView imagesScroll, app.ui.binding.BubbleScrollBindingBase staticContentLayout, android.widget.LinearLayout linearLayoutFace, app.ui.binding.LoginBinding loginLayout, app.ui.binding.LoginPanelBinding loginDialogBBinding, android.widget.TextView leaveReviewText, android.widget.ImageView bizLogo, android.widget.FrameLayout ratingGroup, android.widget.TextView neverMind, android.widget.ProgressBar pleaseWait, easy.co.il.easy3.views.Bubble bubble, android.widget.ImageView userTv, android.widget.TextView postReviewBtn, android.widget.TextView closeReviewBtn, android.widget.EditText postReviewText, android.widget.LinearLayout removeReviewLayout, app.ui.binding.FormBaseBinding removeReasons, app.ui.binding.BubbleBinding actionLayout, android.widget.ScrollView leaveReviewScroll, android.widget.TextView titleText, android.widget.TextView deleteBtn, android.widget.LinearLayout ratingButton, android.widget.TextView leaveReviewCancel, android.widget.TextView loginCancelBtn, android.widget.LinearLayout showFacesBtn, android.widget.RelativeLayout writeReviewBtn, android.widget.TextView submitFacebtn, android.widget.ImageView closeBtn, androidx.cardview.widget.CardView contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.charCount = charCount;
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.bizName = bizName;
        this.dateAdded = dateAdded;
        this.profileTv = profileTv;
        this.addImagesLayout = addImagesLayout;
        this.imagesContainer = imagesContainer;
        this.facesContainer = facesContainer;
        this.leaveReviewLayout = leaveReviewLayout;
        this.imagesScroll = imagesScroll;
        this.staticContentLayout = staticContentLayout;
        this.linearLayoutFace = linearLayoutFace;
        this.loginLayout = loginLayout;
        this.loginDialogBBinding = loginDialogBBinding;
        this.leaveReviewText = leaveReviewText;
        this.bizLogo = bizLogo;
        this.ratingGroup = ratingGroup;
        this.neverMind = neverMind;
        this.pleaseWait = pleaseWait;
        this.bubble = bubble;
        this.userTv = userTv;
        this.postReviewBtn = postReviewBtn;
        this.closeReviewBtn = closeReviewBtn;
        this.postReviewText = postReviewText;
        this.removeReviewLayout = removeReviewLayout;
        this.removeReasons = removeReasons;
        this.actionLayout = actionLayout;
        this.leaveReviewScroll = leaveReviewScroll;
        this.titleText = titleText;
        this.deleteBtn = deleteBtn;
        this.ratingButton = ratingButton;
        this.leaveReviewCancel = leaveReviewCancel;
        this.loginCancelBtn = loginCancelBtn;
        this.showFacesBtn = showFacesBtn;
        this.writeReviewBtn = writeReviewBtn;
        this.submitFacebtn = submitFacebtn;
        this.closeBtn = closeBtn;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static LeaveReviewBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and builds its binding in one step. The generic return of
        // inflateInternal is inferred from this method's type, so no cast is written. attachToRoot
        // follows LayoutInflater and adds the view to root only when true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.leave_review_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LeaveReviewBindingBase bind(@NonNull View view) {
        // The cast assumes that the binding the library returns for this layout id is a subclass
        // of this type. The view should be the root of an inflated leave_review_dialog.
        return (LeaveReviewBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.leave_review_dialog);
    }
}
