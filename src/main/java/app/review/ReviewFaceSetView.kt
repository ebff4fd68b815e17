/*
 * Inflates a strip of five calendar chips (all, today, week, month, year) into the given parent
 * and numbers them as faces 1 to 5 in that order. After setupChips, checking a chip records its
 * face in selectedFace and reports it to the listener, and unchecking the selected chip resets it
 * to 0 and reports that too. show instead makes the chips non-checkable, marks one face, dims the
 * rest and routes subtitle clicks to the listener's edit callback. The ignoreCheckChanges flag
 * lets show suppress exactly one check change.
 */
package app.review

import easy.co.il.easy3.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.ChipFilterBindingBase
import com.google.android.material.chip.Chip

/**
 * View strip of chips for choosing a face set
 */
class ReviewFaceSetView(
    private val context: Context,
    layoutParent: ViewGroup,
    private val listener: ReviewFaceSetListener,
    private val chipIconsEnabled: Boolean
) {
    /**
     * 0 means no face is selected; 1 to 5 match the chips in list order.
     */
    var selectedFace: Int = 0
        private set
    private val binding: ChipFilterBindingBase = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.chip_filter,
        layoutParent,
        true
    )

    /**
     * This order sets the face numbers used by setupChips, selectFace and show, so reordering it
     * renumbers the faces.
     */
    private val chips: ArrayList<Chip> = ArrayList<Chip>().apply {
        add(binding.chipAll)
        add(binding.chipToday)
        add(binding.chipWeek)
        add(binding.chipMonth)
        add(binding.chipYear)

        if (chipIconsEnabled) {
            binding.chipAll.chipIcon = context.getDrawable(R.drawable.chip_calandar_all)
            binding.chipToday.chipIcon = context.getDrawable(R.drawable.chip_calandar_day)
            binding.chipWeek.chipIcon = context.getDrawable(R.drawable.chip_calandar_week)
            binding.chipMonth.chipIcon = context.getDrawable(R.drawable.chip_calendar_month)
            binding.chipYear.chipIcon = context.getDrawable(R.drawable.chip_calendar_year)
        }
    }

    private var ignoreCheckChanges: Boolean = true

    /**
     * Unchecking a chip that is not the selected face changes nothing. When the flag is false, the
     * change is dropped and the flag resets, so only the one next change is lost.
     */
    private fun onChipCheckChanged(isChecked: Boolean, face: Int) {
        if (ignoreCheckChanges) {
            if (isChecked) {
                selectedFace = face
                listener.onReviewFaceSetOn(face)
            } else if (selectedFace == face) {
                selectedFace = 0
                listener.onReviewFaceSetOff()
            }
        } else {
            // Skip this one change and handle the following ones
            ignoreCheckChanges = true
        }
    }

    /**
     * Set the header label text
     * @param label Label value. Null hides label
     */
    fun setCountLabel(label: String? = null) {
        if (label != null) {
            binding.headerText.text = String.format(context.getString(R.string.formatter_selected), label)
        } else {
            // The header is only hidden here; a later non-null label sets the text but leaves
            // visibility as it is.
            binding.headerText.visibility = View.GONE // null, meaning don't show text
        }
    }

    private fun applyChipSize(chip: Chip, width: Int, height: Int, iconSize: Float) {
        // Mutates the chip's existing layout params, which exist because the binding inflates with
        // the parent attached.
        chip.layoutParams.height = height
        chip.layoutParams.width = width
        chip.chipIconSize = iconSize
    }

    // Set the calendar chips to width/height/iconSize
    fun setChipSize(width: Int, height: Int, iconSize: Float) {
        for (chip in chips) {
            applyChipSize(chip, width, height, iconSize)
        }
    }

    fun selectFace(face: Int) {
        selectedFace = face
        // Update the chip as the active one
        when (selectedFace) {
            1 -> {
                binding.chipAll.isChecked = true
            }
            2 -> {
                binding.chipToday.isChecked = true
            }
            3 -> {
                binding.chipWeek.isChecked = true
            }
            4 -> {
                binding.chipMonth.isChecked = true
            }
            5 -> {
                binding.chipYear.isChecked = true
            }
        }
    }

    // set the check listener for the chips
    private fun bindChipListener(chip: Chip, face: Int) {
        chip.isCheckable = true
        // Each listener captures its own face number, so the callback does not depend on the
        // chip's position at event time.
        chip.setOnCheckedChangeListener { _, isChecked -> onChipCheckChanged(isChecked, face) }
    }

    /**
     * Until this runs, chips report no check changes to the listener.
     */
    fun setupChips() {
        for ((i, chip) in chips.withIndex()) {
            // Faces are numbered from 1 in chip order
            bindChipListener(chip, i + 1)
        }
    }


    // Locks the chips on the given face, dims the others and shows the subtitle
    fun show(face: Int, subtitleText: String?) {
        selectedFace = face
        for (chip in chips) {
            chip.isCheckable = false
        }
        // Suppresses the single check change that selectFace may raise, so the listener's on
        // callback is not triggered by show.
        ignoreCheckChanges = false
        selectFace(selectedFace)
        for ((i, chip) in chips.withIndex()) {
            // With face 3, the week chip stays at full opacity and the other four drop to 0.3.
            chip.alpha = if (selectedFace == (i + 1)) 1.0f else 0.3f
        }
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.setOnClickListener {
            // selectedFace is read when the click happens, not when show ran.
            listener.onReviewFacesEditBtnClicked(selectedFace)
        }
        if (subtitleText != null) {
            showMessage(subtitleText)
        }
    }

    fun showMessage(msg: String) {
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = msg
    }


    /**
     * Only the edit callback must be implemented; the on and off callbacks default to doing
     * nothing.
     */
    interface ReviewFaceSetListener {
        fun onReviewFaceSetOn(face: Int) {}
        fun onReviewFaceSetOff() {}

        fun onReviewFacesEditBtnClicked(face: Int)
    }
}
