/*
 * Shows a full-screen dialog that takes a table reservation through area and time selection, diner
 * contact details, re-search of date, time and diners, and a no-results state. The state lives in
 * dialogStatus, which decides what the back and complete-order buttons do; the layout setters
 * switch it and show the matching views. Input arrives through the arguments that newInstance
 * writes and onViewCreated reads. OrderTableView edits the search criteria and reports back
 * through the IOrderTableViewListener callbacks, which replace orderTableData. User actions go out
 * to the target fragment's ICompleteOrderTableListener, and the public methods
 * refreshSelectionData, showDinersDetails, showErrorMsg, showTryAgain and completeOrder move the
 * dialog to its next state.
 */
package easy.co.il.easy3.features.ordertable.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar

import easy.co.il.easy3.R
import ordertable.ui.OrderTableDialog
import easy.co.il.easy3.screens.belrodor.model.BizOpenHours
import easy.co.il.easy3.databinding.CompleteTableOrderDialogBinding
import easy.co.il.easy3.databinding.SingleTimeViewBinding
import app.ui.binding.TitleRowBinding as TableTimeViewBinding
import easy.co.il.easy3.features.ordertable.model.OrderTableChosenData
import easy.co.il.easy3.features.ordertable.model.OrderTableContactInfoData
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.ProviderArea
import easy.co.il.easy3.features.ordertable.model.ProviderAreaAction
import easy.co.il.easy3.features.ordertable.model.ProviderAreaOption
import easy.co.il.easy3.features.ordertable.model.ProviderFallback
import easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData
import easy.co.il.easy3.features.ordertable.model.displayDate
import easy.co.il.easy3.features.ordertable.model.displayDateTime
import easy.co.il.easy3.features.ordertable.model.displayDinersCount
import easy.co.il.easy3.features.ordertable.model.fallbackDates
import easy.co.il.easy3.features.ordertable.model.getDisplayTime
import easy.co.il.easy3.features.ordertable.model.mixpanelInfo
import easy.co.il.easy3.features.ordertable.model.reservationInfo
import app.ui.AppTools
import easy.co.il.easy3.utils.KeyboardUtils
import easy.co.il.easy3.utils.displayImage
import easy.co.il.easy3.utils.displayImageFade

/**
 * Listens to OrderTableView for criteria changes and to KeyboardUtils for keyboard visibility;
 * onAttach requires the target fragment to implement ICompleteOrderTableListener.
 */
class CompleteTableOrderDialog : DialogFragment(), IOrderTableViewListener, KeyboardUtils.Listener {
    /**
     * Option passed in the arguments; setSelectedTimeSlot re-selects the first-area option whose
     * time matches it, before falling back to priority.
     */
    private var selectedAreaOption: ProviderAreaOption? = null
    private var restName = ""
    var bizId = ""
    lateinit var listener: ICompleteOrderTableListener
    lateinit var binding: CompleteTableOrderDialogBinding
    /**
     * Current search criteria: date, time and diners count. OrderTableView callbacks replace it,
     * and it is sent with every search and stamped into each chosen slot.
     */
    lateinit var orderTableData: OrderTableData
    /**
     * Areas and availability that the selection chips are built from; availabilityid must be
     * non-null whenever a slot is chosen, because it is read with !!.
     */
    private lateinit var orderTableAreasSeatsDataRest: RestProviderSeatsData
    /**
     * Snapshot of the criteria the current seats were shown for; back in SEARCH_MODE copies its
     * date, time and diners count back into orderTableData.
     */
    private lateinit var seatsOrderTableData: OrderTableData
    /**
     * Null while no time slot is chosen; setSelectedTimeSlot and the chip listener set it, and
     * setSelectedTimeSlot clears it when nothing can be preselected.
     */
    var chosenOrderTableData: OrderTableChosenData? = null
    private lateinit var orderTableView: OrderTableView
    private var webView: CompleteOrderTableWebView? = null
    /**
     * Set while setSelectedChip changes chips in code, so the chip listeners ignore those changes.
     */
    private var isProtectedFromCheckedChange: Boolean = false
    private var dialogStatus = DialogStatus.SELECTION_MODE
    /**
     * One inner list per area, in the order of areasdata, with chips in the order of that area's
     * options; index 0 is the first area, which setSelectedTimeSlot uses.
     */
    private var timeViewsChips: ArrayList<ArrayList<Chip>> = arrayListOf<ArrayList<Chip>>()
    var openDialogSource: String = ""

    /**
     * Registers this dialog on the target fragment's root view so onKeyboardUp and onKeyboardDown
     * can hide and show the disclaimer.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        targetFragment?.let { target ->
            KeyboardUtils.addKeyboardListener(
                target.requireView().rootView,
                listOf(this)
            )
        }

        // Throws IllegalArgumentException with this message when there is no target fragment or it
        // lacks the interface, so the dialog cannot run without a listener.
        require(targetFragment is ICompleteOrderTableListener) {
            "parent fragment should implement " +
                    "ICompleteOrderTableListener"
        }
        listener = targetFragment as ICompleteOrderTableListener
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.complete_table_order_dialog, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies the enter and exit animation style to the dialog window.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }
    /**
     * Order matters: the binding and the argument fields must exist before
     * setSelectionLayoutVisible reads them. Without arguments, the lateinit fields stay unset and
     * the first read throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CompleteTableOrderDialogBinding.bind(view)
        selectedAreaOption  = null
        arguments?.let { it ->
            restName = it.getString(RESTAURANT_NAME, "")
            bizId = it.getString(BIZ_ID, "")
            openDialogSource = it.getString(ORDER_TABLE_SOURCE_KEY, "") ?: ""
            selectedAreaOption  = it.getParcelable(ORDER_TABLE_SELECTED_AREA_KEY)
            // Throws NullPointerException if either parcelable is missing, since both are read
            // with !!.
            orderTableAreasSeatsDataRest =  it.getParcelable<RestProviderSeatsData>(ORDER_TABLE_AREAS_DATA)!!.getCopy()
            orderTableData = it.getParcelable<OrderTableData>(ORDER_TABLE_DATA)!!.copy()
            // The snapshot starts with the same criteria the dialog opened with, so back from a
            // search returns to them.
            seatsOrderTableData = orderTableData.copy()
        }
        // Builds the chips and texts before OrderTableView exists; this step uses only the binding
        // and the argument data.
        setSelectionLayoutVisible()
        // Receives the same orderTableData instance and this fragment as its listener, so its
        // changes come back through onDinersChosen, onDateChosen and onTimeChanged.
        orderTableView  = OrderTableView(requireContext(),
            orderTableData ,
            binding.dialogContent,
            this)
        setListeners()

        //setup web view
        webView  = CompleteOrderTableWebView(
            requireContext(),
            binding.webview,
            DialogWebViewListener(this)
        )
        binding.dialog.setOnClickListener(null) //prevent dialog closing
        binding.dialogBack.setOnClickListener {
            dismiss()
        }

        // When the arguments already carry fallback data, the dialog opens straight in the
        // TRY_AGAIN state, with isError false.
        orderTableAreasSeatsDataRest.fallbackdata?.let {
            showTryAgain(false , it)
        }
    }
    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen with a transparent background, so the layout
        // draws its own frame.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }


    private fun setListeners()
    {
         // Back depends on the state: SELECTION_MODE and TRY_AGAIN close the dialog,
         // DINERS_DETAILS_MODE returns to selection, and SEARCH_MODE undoes unsent criteria edits
         // before returning to selection.
         binding.back.setOnClickListener {
             when (dialogStatus)
             {
                 DialogStatus.SELECTION_MODE -> {dismissAllowingStateLoss()}
                 DialogStatus.DINERS_DETAILS_MODE -> {setSelectionLayoutVisible()}
                 DialogStatus.SEARCH_MODE  -> {
                     // Restored in place: orderTableData is also the OrderTableView's viewData.
                     orderTableData.date = seatsOrderTableData.date
                     orderTableData.time = seatsOrderTableData.time
                     orderTableData.dinersCount = seatsOrderTableData.dinersCount
                     setSelectionLayoutVisible()
                 }
                 DialogStatus.TRY_AGAIN  -> {dismissAllowingStateLoss()}
                 else -> {}
             }
         }

        binding.completeOrder.setOnClickListener {
                // Disabled at once to block repeat taps. The layout setters, showTryAgain and
                // showErrorMsg(false) enable it again.
                binding.completeOrder.isEnabled = false

            when (dialogStatus) {
                //user choose area option and clicked "choose.
                //In the end of next step user will see diners detail to sending to backend
                DialogStatus.SELECTION_MODE -> {
                    // In selection mode this button is enabled only after setSelectedTimeSlot
                    // returned true or a chip was checked, and both set chosenOrderTableData
                    // first. The current availabilityid is copied in because refreshSelectionData
                    // may have replaced it since the slot was picked.
                    chosenOrderTableData?.availabilityid = orderTableAreasSeatsDataRest.availabilityid!!
                    chosenOrderTableData?.providerId = orderTableAreasSeatsDataRest.providerid
                    listener.onAreaSelected(chosenOrderTableData!!)
                    // Stays visible until refreshSelectionData, showDinersDetails or showErrorMsg
                    // hides it.
                    binding.progressbar.visibility = View.VISIBLE

                    listener.trackOrderTableStep(
                        "area_selected",
                        chosenOrderTableData?.mixpanelInfo() ?: "",
                        openDialogSource,
                        bizId,
                        null
                    )
                }

                //user sends  user details list to backend.
                DialogStatus.DINERS_DETAILS_MODE -> {
                    // Fields are read as typed; this method applies no checks before handing them
                    // to the listener.
                    val contactInfoData = OrderTableContactInfoData(
                        firstname = binding.dinerDetailsScroller.firstNameEditText.text.toString(),
                        lastname = binding.dinerDetailsScroller.lastNameEditText.text.toString(),
                        email = binding.dinerDetailsScroller.emailEditText.text.toString(),
                        phone = binding.dinerDetailsScroller.phoneEditText.text.toString(),
                        saveContactInfo = binding.dinerDetailsScroller.disclaimerCheckbox.isChecked
                    )
                    //save user choice to prefs for future use
                    requireContext().getSharedPreferences(AppTools.PREFS_NAME, Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(
                            "ot_save_contact_info",
                            binding.dinerDetailsScroller.disclaimerCheckbox.isChecked
                        )
                        .apply()

                    //send to backend
                    listener.onContactInfoSubmitted(contactInfoData, chosenOrderTableData)

                    //send to mixpanel
                    listener.trackOrderTableStep(
                        "submit",
                        contactInfoData.mixpanelInfo(),
                        openDialogSource,
                        bizId,
                        null
                    )

                    // Shows progress while the submission is handled; showErrorMsg hides it on
                    // failure.
                    binding.progressbar.visibility = View.VISIBLE
                }
                DialogStatus.SEARCH_MODE -> {
                    // Runs a search with the edited orderTableData instead of moving to the next
                    // step.
                    onSearchBtnClicked()
                }
                else -> {}
            }
        }
        // Tapping the diners text opens the search layout on the diners section of OrderTableView.
        binding.diners.setOnClickListener {
            setSearchLayoutVisible()
            orderTableView.setDialogContent(OrderTableDialog.DialogSection.DINERS)
        }
        // Tapping the date text opens the search layout on the date and time section and shows its
        // picker.
        binding.dateTime.setOnClickListener {
            setSearchLayoutVisible()
            orderTableView.setDialogContent(OrderTableDialog.DialogSection.DATETIME)
            orderTableView.showDateTimeView()
        }

        // Visible only in TRY_AGAIN, through showListSearchMode; it passes isSuggestion as true
        // with the current criteria.
        binding.moveToListSearch.setOnClickListener {
        //user asked to get all biz list available in the selected date / time
        listener.onRetrySearch(openDialogSource , orderTableData , bizId, restName, true)
        }

        // Visible only in TRY_AGAIN; it leaves that state for SEARCH_MODE through
        // setSearchLayoutVisible.
        binding.orderTableDetailsUpdate.setOnClickListener {
            //user asked to change date / time  in order to get update order table info
            listener.trackOrderTableStep(
                "suggestions",
                "update_details",
                openDialogSource,
                bizId,
                null
            )
            setSearchLayoutVisible() //show orderTableView so user can update order data
            orderTableView.setDialogContent(OrderTableDialog.DialogSection.DATETIME)
            orderTableView.showDateTimeView()
        }
    }
    /**
     * Locks the buttons so the criteria cannot change while the search runs. The next layout
     * setter or showTryAgain unlocks them; showErrorMsg(false) re-enables only completeOrder.
     */
    private fun onSearchBtnClicked()
    {
            binding.completeOrder.isEnabled = false
            binding.diners.isEnabled = false
            binding.dateTime.isEnabled = false
            binding.back.isEnabled = false
            orderTableView.setDialogContent(OrderTableDialog.DialogSection.SEARCH)
            listener.onSearchTables(openDialogSource , orderTableData , bizId, restName)
    }
    /**
     * Enters SEARCH_MODE, hides the seat and diner panels, shows OrderTableView's content and
     * turns the main button into a search button.
     */
    private fun setSearchLayoutVisible ()
    {
            dialogStatus = DialogStatus.SEARCH_MODE
            hideListSearchMode()
            binding.completeOrder.text = getString(R.string.search)
            binding.completeOrder.isEnabled = true
            binding.dinerDetailsScroller.dinerDetails.visibility = View.GONE
            binding.seatSelectionScrollView.seatSelectionScrollView.visibility = View.GONE
            binding.dialogContent.visibility = View.VISIBLE
            binding.diners.isEnabled = true
            binding.dateTime.isEnabled = true
    }

    /**
     * Gives the selection layout new seats after a search. It also records the criteria that
     * produced them as the snapshot for back.
     */
    fun refreshSelectionData(orderTableData: RestProviderSeatsData)
    {

        listener.trackOrderTableStep(
            "refresh",
            "",
            openDialogSource,
            bizId,
            null
        )
        binding.progressbar.visibility = View.GONE
        // Only areas and availabilityid are replaced; bestOption, the first area, follows them.
        // piccover and providerid keep the values from the dialog arguments.
        orderTableAreasSeatsDataRest.areasdata = orderTableData.areasdata
        orderTableAreasSeatsDataRest.availabilityid = orderTableData.availabilityid
        // The parameter has the same name as the field, so this. is needed to copy the fragment's
        // current criteria and not the seats data.
        seatsOrderTableData = this.orderTableData.copy()
        setSelectionLayoutVisible()
        // Confirms the refresh to the user after the chips are rebuilt.
        Snackbar.make(binding.root, resources.getText(R.string.ordertable_refresh), Snackbar.LENGTH_SHORT).show()
    }
    /**
     * Moves to the contact form once an area is accepted, pre-filling it from contactInfo when
     * given.
     */
    fun showDinersDetails(contactInfo: OrderTableContactInfoData?)
    {
        binding.progressbar.visibility = View.GONE
        setDinersDetailsLayoutVisible(contactInfo)
    }

    /**
     * With showSelectView true, the selection layout is rebuilt; otherwise the dialog stays in its
     * current state and only the main button is re-enabled for a retry.
     */
    fun showErrorMsg(showSelectView: Boolean = false)
    {
        binding.progressbar.visibility = View.GONE

        Snackbar.make(binding.root, resources.getText(R.string.ordertable_error), Snackbar.LENGTH_SHORT).show()
        if (showSelectView)
        {
            setSelectionLayoutVisible()
        }
        else
            binding.completeOrder.isEnabled  = true
    }

    /**
     * Enters TRY_AGAIN, reports the no-result step and shows OrderTableView's try-again section
     * with the two list-search buttons.
     */
    fun showTryAgain(isError: Boolean, fallback: ProviderFallback? = null, openHours: BizOpenHours? = null)
    {
        dialogStatus = DialogStatus.TRY_AGAIN
        var noSearchError: String? = null
        if (isError)
        {
            // Sent as the error argument of the tracking call only when isError is true; otherwise
            // null.
            noSearchError = "search error"
        }
       val noReservationMsg = StringBuffer()
        // Tracking text is joined with ", ": for example, reservation info R with fallback dates D
        // gives "R, D", and R with open hours and no fallback gives "R, open_hours".
        noReservationMsg.append(orderTableData.reservationInfo())
        fallback?.let {
            noReservationMsg.append(", ")
            noReservationMsg.append(it.fallbackDates())
        }
        openHours?.let {
            // Open hours are noted only when no fallback dates were added, so each message carries
            // at most one of the two hints, apart from the case of a fallback with empty dates.
            if (fallback == null || fallback.fallbackDates() == "") {
                noReservationMsg.append(", ")
                noReservationMsg.append("open_hours")
            }
        }
        listener.trackOrderTableStep(
            "no_results",
            noReservationMsg.toString(),
            openDialogSource,
            bizId,
            noSearchError
        )

        orderTableView.setTryAgainSubTitle(isError, fallback, openHours)
        orderTableView.setDialogContent(OrderTableDialog.DialogSection.TRY_AGAIN)
        // Made visible here because the selection layout hides the content container.
        orderTableView.dialogContent.visibility = View.VISIBLE
        // Undoes the locks set by onSearchBtnClicked, since a search that ends with no results
        // lands here.
        binding.diners.isEnabled  = true
            binding.dateTime.isEnabled  = true
        binding.back.isEnabled = true
        showListSearchMode()
    }
    /**
     * Swaps back and the main button for the two TRY_AGAIN actions, and re-enables those actions,
     * which onSuggestionSearch disables.
     */
    private fun showListSearchMode() {
        binding.back.visibility = View.GONE
        binding.completeOrder.visibility = View.GONE
        binding.orderTableDetailsUpdate.visibility = View.VISIBLE
        binding.orderTableDetailsUpdate.isEnabled = true
        binding.moveToListSearch.visibility = View.VISIBLE
        binding.moveToListSearch.isEnabled = true
    }
    /**
     * Restores back and the main button and hides the TRY_AGAIN actions. Their enabled flags are
     * left unchanged.
     */
    private fun hideListSearchMode() {
        binding.back.visibility = View.VISIBLE
        binding.completeOrder.visibility = View.VISIBLE
        binding.orderTableDetailsUpdate.visibility = View.GONE
        binding.moveToListSearch.visibility = View.GONE
    }
    /**
     * Rebuilds the whole selection screen from orderTableAreasSeatsDataRest on each call. The main
     * button ends enabled only when a slot could be preselected.
     */
    private fun setSelectionLayoutVisible ()
    {
            dialogStatus = DialogStatus.SELECTION_MODE
            hideListSearchMode()
            binding.seatSelectionScrollView.seatSelectionScrollView.visibility = View.VISIBLE
            binding.dinerDetailsScroller.dinerDetails.visibility = View.GONE
            binding.dialogContent.visibility = View.GONE
            binding.dinersCheck.visibility = View.GONE
            binding.dateCheck.visibility = View.GONE
            binding.diners.isEnabled  = true
            binding.dateTime.isEnabled  = true
            binding.back.isEnabled = true
            // Uses the cover picture when one is given, or a plain color otherwise.
            orderTableAreasSeatsDataRest.piccover?.let { picUrl ->
                binding.coverImage.displayImageFade(picUrl, true)
            } ?: run {
                binding.coverImage.setImageDrawable(ColorDrawable(ContextCompat.getColor(requireContext() , R.color.distance_bg)))
            }

        binding.diners.text =  orderTableData.displayDinersCount(requireContext())
        binding.dateTime.text =  orderTableData.displayDateTime(requireContext())
        binding.restaurantName.text = restName
        binding.completeOrder.text = getString(R.string.choose)
        binding.completeOrder.isEnabled = true
        val seatSelection  = binding.seatSelectionScrollView.seatSelection
        // The container and timeViewsChips are cleared together, so chip indices always match the
        // freshly built areas and options.
        seatSelection.removeAllViews()
        timeViewsChips.clear()
        orderTableAreasSeatsDataRest.areasdata?.let { areasData ->
            for (area in areasData) {
                val areaLayout = TableTimeViewBinding.bind(View.inflate(context, R.layout.table_time_view, null))
                areaLayout.areaTitle.text = area.title
                val chips: ArrayList<Chip> =  arrayListOf<Chip>()
                // The subtitle is shown only when it is non-null and non-empty; both other cases
                // hide it.
                area.subtitle?.let {
                    if (it.isNotEmpty()) {
                        areaLayout.areaSubtitle.text = it
                        areaLayout.areaSubtitle.visibility = View.VISIBLE
                    }
                    else
                        areaLayout.areaSubtitle.visibility = View.GONE

                } ?: run {
                    areaLayout.areaSubtitle.visibility = View.GONE
                }
                // Adds the chips in option order, so chips[i] belongs to options[i] in
                // setSelectedTimeSlot.
                for (option in area.options) {
                    val timeSlotLayout =
                        SingleTimeViewBinding.bind(View.inflate(context, R.layout.single_time_view, null))
                    setTimeSlotPerArea(timeSlotLayout, option, area.id)
                    areaLayout.timeSlotsContainer.addView(timeSlotLayout.root)
                    chips.add(timeSlotLayout.timeSlotChip)
                }
                timeViewsChips.add(chips)
                seatSelection.addView(areaLayout.root)
            }
        }
        // Reads timeViewsChips[0] as the chips of the best option, which is the first area; when
        // there is no best option, nothing is preselected and the button stays disabled.
        orderTableAreasSeatsDataRest.bestOption?.let {
           binding.completeOrder.isEnabled = setSelectedTimeSlot(it, timeViewsChips[0])
        } ?: run {
            binding.completeOrder.isEnabled = false
        }
    }

    /**
     * Fills one time-slot view and wires its chip. STANDBY, SEAT and CALLBACK get a colored dot
     * and a fixed status text, while DISABLED hides both and makes the chip neither checkable nor
     * enabled.
     */
    private fun setTimeSlotPerArea( timeSlot : SingleTimeViewBinding,
                                    areaOption: ProviderAreaOption,
                                    areaId : String)
    {
        // This option text is replaced for the three active actions and stays hidden for DISABLED.
        timeSlot.statusTxt.text = areaOption.text
        timeSlot.timeSlotChip.text = areaOption.displaytime
        when (areaOption.areaAction)
        {
            ProviderAreaAction.STANDBY ->{
                timeSlot.statusDot.setImageResource(R.drawable.table_dot_orange)
                timeSlot.timeSlotChip.isCheckable = true
                timeSlot.statusTxt.text = getString(R.string.ordertable_stndby)
            }
            ProviderAreaAction.SEAT -> {
                timeSlot.statusDot.setImageResource(R.drawable.table_dot_green)
                timeSlot.timeSlotChip.isCheckable = true
                timeSlot.statusTxt.text = getString(R.string.ordertable_seat)
            }
            ProviderAreaAction.CALLBACK -> {
                timeSlot.statusDot.setImageResource(R.drawable.table_dot_grey)
                timeSlot.timeSlotChip.isCheckable = true
                timeSlot.statusTxt.text = getString(R.string.ordertable_phone)
            }
            ProviderAreaAction.DISABLED -> {
                timeSlot.statusDot.visibility = View.GONE
                timeSlot.statusTxt.visibility = View.GONE
                timeSlot.timeSlotChip.isCheckable = false
                timeSlot.timeSlotChip.isEnabled = false
            }
        }

        // Fires on both check and uncheck. Tapping an already checked chip unchecks it, and then
        // setSelectedChip checks it again, so a selection can only be moved, never cleared.
        timeSlot.timeSlotChip.setOnCheckedChangeListener { btnView, isChecked ->
            if (!isProtectedFromCheckedChange) {
                binding.completeOrder.isEnabled = true
                setSelectedChip(btnView)
                // Records the tapped slot's area and time together with the current date and
                // diners count.
                chosenOrderTableData = OrderTableChosenData(
                    areaId = areaId,
                    time = areaOption.time,
                    displayTime = areaOption.displaytime ,
                    bizId = bizId,
                    providerId = orderTableAreasSeatsDataRest.providerid,
                    availabilityid = orderTableAreasSeatsDataRest.availabilityid!!,
                    date = orderTableData.date,
                    dinersCount = orderTableData.dinersCount
                )
            }
        }
    }

    /**
     * Preselects a slot in the first area only, and returns whether one was found. It first looks
     * for the option whose time equals selectedAreaOption's time, then for the first non-disabled
     * option with priority MAX_PRIORITY. For example, priorities [2, 1, 1] with the second
     * DISABLED select the third chip.
     */
    private fun setSelectedTimeSlot(bestOption: ProviderArea, chips: ArrayList<Chip>): Boolean
    {
        val options = bestOption.options
        //restore the previously selected area option if it is still offered
            selectedAreaOption?.let {
                // Matches by time alone, so an option passed in from an earlier screen is
                // re-selected even when its other fields differ.
                for (i in options.indices) {
                    if (it.time == options[i].time) {
                        setSelectedChip(chips[i])
                        chosenOrderTableData = OrderTableChosenData(
                            areaId = bestOption.id,
                            time = options[i].time,
                            displayTime = options[i].displaytime ,
                            bizId = bizId,
                            providerId = orderTableAreasSeatsDataRest.providerid,
                            availabilityid = orderTableAreasSeatsDataRest.availabilityid!!,
                            date = orderTableData.date,
                            dinersCount = orderTableData.dinersCount
                        )
                        return true
                    }
                }
            }
        for (i in options.indices)
        {
            if (options[i].priority == MAX_PRIORITY && options[i].areaAction != ProviderAreaAction.DISABLED)
            {
                setSelectedChip(chips[i])  //get max priority of first area
                chosenOrderTableData = OrderTableChosenData(
                areaId = bestOption.id,
                time = options[i].time,
                displayTime = options[i].displaytime,
                bizId = bizId,
                providerId = orderTableAreasSeatsDataRest.providerid,
                availabilityid = orderTableAreasSeatsDataRest.availabilityid!!,
                date = orderTableData.date,
                dinersCount = orderTableData.dinersCount
                )
                return true
            }
        }
        // Cleared so an earlier choice cannot be submitted once the rebuilt chips show nothing
        // selected.
        chosenOrderTableData = null
        return false
    }

    /**
     * Keeps a single checked chip across all areas. The guard is raised while the other chips are
     * unchecked, so their listeners do not overwrite chosenOrderTableData.
     */
    private fun setSelectedChip(chipV: CompoundButton) : Unit
    {
        isProtectedFromCheckedChange  = true
        //set all chip views in all areas to false and select only the chip view given in the param.
        for (chips in timeViewsChips) {
            for (chip in chips) {
                chip.isChecked = false
            }
        }
        chipV.isChecked = true
        isProtectedFromCheckedChange  = false
    }
    /**
     * Enters DINERS_DETAILS_MODE. Diners and date are locked and check marks are shown because the
     * chosen slot is tied to them.
     */
    private fun setDinersDetailsLayoutVisible(contactInfoData: OrderTableContactInfoData?)
    {
            dialogStatus = DialogStatus.DINERS_DETAILS_MODE
            binding.seatSelectionScrollView.seatSelectionScrollView.visibility = View.GONE
            binding.dinerDetailsScroller.dinerDetails.visibility = View.VISIBLE
            binding.dialogContent.visibility = View.GONE
            binding.dinersCheck.visibility = View.VISIBLE
            binding.dateCheck.visibility = View.VISIBLE
            binding.diners.isEnabled  = false
            binding.dateTime.isEnabled  = false
            binding.back.isEnabled = true
            binding.completeOrder.isEnabled = true

            // Mode 0 is Context.MODE_PRIVATE. This reads the key that the submit handler writes,
            // defaulting to unchecked.
            val saveContactInfoFromPrefs = requireContext().getSharedPreferences(
                AppTools.PREFS_NAME,
                0
            ).getBoolean("ot_save_contact_info", false)
        binding.dinerDetailsScroller.disclaimerCheckbox.isChecked = saveContactInfoFromPrefs

        // Uses the chosen slot's display time rather than orderTableData's time, so the text shows
        // the slot the user picked.
        val dateTime  =  "${orderTableData.displayDate(requireContext())} ${chosenOrderTableData?.displayTime}"
        // Fills the disclaimer template with the date and time text and the diners text, in that
        // order.
        binding.dinerDetailsScroller.explanatoryTxt.text = String.format(
            resources.getString(R.string.order_table_disclaimer),
            dateTime,
            orderTableData.displayDinersCount( requireContext())
        )
            orderTableAreasSeatsDataRest.piccover?.let { picUrl ->
                binding.coverImage.displayImage(picUrl)
            } ?: run {
                binding.coverImage.setImageDrawable(ColorDrawable(ContextCompat.getColor(requireContext() , R.color.distance_bg)))
            }
        binding.diners.text =  orderTableData.displayDinersCount(requireContext())
        binding.dateTime.text =  dateTime
        binding.restaurantName.text = restName
        binding.completeOrder.text = getString(R.string.talrivo_finish_order)

        // Fills only non-empty fields, so any text already in the form is kept where the saved
        // value is empty.
        contactInfoData?.let {
            if (!TextUtils.isEmpty(it.firstname)) {
                binding.dinerDetailsScroller.firstNameEditText.setText(
                    it.firstname,
                    TextView.BufferType.EDITABLE
                )
            }
            if (!TextUtils.isEmpty(it.lastname)) {
                binding.dinerDetailsScroller.lastNameEditText.setText(
                    it.lastname,
                    TextView.BufferType.EDITABLE
                )
            }
            if (!TextUtils.isEmpty(it.phone)) {
                binding.dinerDetailsScroller.phoneEditText.setText(
                    it.phone,
                    TextView.BufferType.EDITABLE
                )
            }
            if (!TextUtils.isEmpty(it.email)) {
                binding.dinerDetailsScroller.emailEditText.setText(
                    it.email,
                    TextView.BufferType.EDITABLE
                )
            }
        }
    }
    //load the checkout URL in the web view
    fun completeOrder(checkoutUrl: String?)
    {
        // The web view is created in onViewCreated; before that, the load is skipped, but the exit
        // is still tracked, with an empty URL when none was given.
        webView?.loadUrl(checkoutUrl)
        AppTools.trackWebExit(
            activity,
            "Find_table-submit",
            "talrivo.co.il",
            checkoutUrl ?: "",
            bizId
        )
    }
    /**
     * SELECTION_MODE picks a slot, DINERS_DETAILS_MODE collects contact data, SEARCH_MODE edits
     * the criteria, and TRY_AGAIN shows the no-result options.
     */
    enum class DialogStatus {
        SELECTION_MODE, DINERS_DETAILS_MODE, SEARCH_MODE, TRY_AGAIN
    }
    companion object {
        const val RESTAURANT_NAME = "restaurant_name"
        const val BIZ_ID = "biz_id"
        const val ORDER_TABLE_DATA = "table_order_data"
        const val ORDER_TABLE_AREAS_DATA = "table_order_areas_data"
        const val ORDER_TABLE_SOURCE_KEY = "source"
        const val ORDER_TABLE_SELECTED_AREA_KEY = "area"
        /**
         * Priority value that marks an option for automatic preselection in setSelectedTimeSlot.
         */
        const val MAX_PRIORITY = 1
        /**
         * Writes the argument keys that onViewCreated reads; selectedOption may be null, in which
         * case preselection goes by priority alone.
         */
        fun newInstance(orderTableAreas: RestProviderSeatsData,
                        orderTableData: OrderTableData,
                        restaurantName: String,
                        bizId: String,
                        source: String,
                        selectedOption: ProviderAreaOption?
        ): CompleteTableOrderDialog {
            val args = Bundle()
            args.putParcelable(ORDER_TABLE_AREAS_DATA, orderTableAreas)
            args.putString(RESTAURANT_NAME, restaurantName)
            args.putParcelable(ORDER_TABLE_DATA , orderTableData)
            args.putString(BIZ_ID , bizId)
            args.putString(ORDER_TABLE_SOURCE_KEY, source)
            args.putParcelable(ORDER_TABLE_SELECTED_AREA_KEY, selectedOption)
            val fragment = CompleteTableOrderDialog()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Adopts OrderTableView's criteria and switches to the date and time section, which closes the
     * diners dropdown.
     */
    override fun onDinersChosen(viewData: OrderTableData, dinerStr: String)
    {
        binding.diners.text = dinerStr
        orderTableView.setDialogContent(OrderTableDialog.DialogSection.DATETIME) //close diners drop down after selection
        orderTableData = viewData

        listener.trackOrderTableStep(
            "diners",
            dinerStr,
            openDialogSource,
            bizId,
            null
        )
    }
    /**
     * Updates the date text and criteria; the date step is tracked only when byUser is true, so
     * onSuggestionSearch's call is not counted as a user choice.
     */
    override fun onDateChosen(viewData: OrderTableData, byUser: Boolean) {
        binding.dateTime.text = "${viewData.displayDate(requireContext())} ${viewData.getDisplayTime()}"
        binding.root.invalidate()
        orderTableData = viewData

        if (byUser) {
            listener.trackOrderTableStep(
                "date",
                viewData.displayDate(requireContext()),
                openDialogSource,
                bizId,
                null
            )
        }
    }
    /**
     * Keeps the label and criteria in step with time edits without tracking.
     */
    override fun onTimeChanged(viewData: OrderTableData) {
        binding.dateTime.text = "${viewData.displayDate(requireContext())} ${viewData.getDisplayTime()}"
        orderTableData = viewData
    }
    /**
     * Runs a search straight from a suggested date. The TRY_AGAIN actions stay visible but are
     * disabled, and SEARCH_MODE is set so back restores the snapshot.
     */
    override fun onSuggestionSearch(viewData: OrderTableData) {
        listener.trackOrderTableStep(
            "suggestions",
            "date",
            openDialogSource,
            bizId,
            null
        )
        onDateChosen(viewData , false)
        binding.moveToListSearch.isEnabled = false
        binding.orderTableDetailsUpdate.isEnabled = false
        // Set directly instead of through setSearchLayoutVisible, which would hide the TRY_AGAIN
        // actions and show the main button as a search button.
        dialogStatus = DialogStatus.SEARCH_MODE
        onSearchBtnClicked()
    }
    override fun onFilterChosen(viewData: OrderTableData) {

    }

    override fun onDateTimeClosed(viewData: OrderTableData) {

    }
    /**
     * Hides the disclaimer while the keyboard is open; onKeyboardDown shows it again.
     */
    override fun onKeyboardUp() {
        binding.talrivoDisclaimer.visibility = View.GONE
    }
    override fun onKeyboardDown() {
        binding.talrivoDisclaimer.visibility = View.VISIBLE


    }
    /**
     * Implemented by the target fragment. This dialog calls it for area selection, contact
     * submission, searches and step tracking.
     */
    interface ICompleteOrderTableListener {
        fun onAreaSelected(orderTableData: OrderTableChosenData)
        fun onContactInfoSubmitted(contactInfo: OrderTableContactInfoData, chosenData: OrderTableChosenData?)
        fun onOrderCompleted()
        fun onRetrySearch(source: String, orderTableData: OrderTableData, bizId: String?, bizName: String?, isSuggestion: Boolean)
        fun onSearchTables(source: String, orderTableData: OrderTableData, bizId: String, bizName: String)
        fun trackOrderTableStep(stepType: String, data: String, source: String, bizId: String?, error: String?)
    }
}
