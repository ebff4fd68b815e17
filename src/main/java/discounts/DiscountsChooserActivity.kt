/*
 * Hosts a DiscountsFragment for picking discount categories above a static map centred on the
 * device location, with back and apply buttons in an action bar. Category changes reported through
 * DiscountCallbacks enable apply and set hasSelection. Apply submits the view model's selected ids
 * and, on success, clears the flag and calls the subclass's onExit. Back leaves at once when
 * nothing changed; otherwise it opens a dialog that offers to discard or to submit before
 * finishing. Submissions show a loading overlay while the request is loading and a snackbar when
 * it fails.
 */
package discounts

import android.app.AlertDialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.bizlist.BizListViewModel
import app.core.LocationTracker
import app.network.ResourceStatus
import app.ui.Analytics
import app.ui.applyStatusBarStyle
import app.ui.showSnackbar
import app.ui.binding.AbstractIconRowBinding
import app.ui.binding.InfoCardBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import easy.co.il.easy3.R
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

abstract class DiscountsChooserActivity : BaseActivity(),
    DiscountsFragment.DiscountCallbacks, OnMapReadyCallback {

    /**
     * Set by onDiscountChanged and cleared after a successful apply. It decides whether back asks
     * for confirmation. It is saved to and restored from savedInstanceState across recreation.
     */
    private var hasSelection = false

    lateinit var binding: AbstractIconRowBinding
    lateinit var cardsFragment: DiscountsFragment

    /**
     * Created on first access under a lock, with this activity passed to Koin as the construction
     * parameter.
     */
    protected val viewModel: BizListViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<BizListViewModel>(parameters = { parametersOf(this) })
    }

    /**
     * Subclasses decide where to go after a successful apply from the action bar.
     */
    abstract fun onExit()

    /**
     * Null until onMapReady runs.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Read from the intent on every creation, so it survives recreation. It stays empty when the
     * intent has none.
     */
    private var source = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.abstract_icon_row)
        binding.actionsBar.backButton.setOnClickListener{
            handleBack()
        }
        binding.actionsBar.applyButton.setOnClickListener{
            observeSubmit(
                {   hasSelection = false
                    onExit()
                },
                {
                    binding.root.showSnackbar(getString(R.string.some_error))
                }
            )
        }

        source = intent.extras?.getString("source") ?: ""
        // On recreation the fragment manager has already restored the fragment under its class
        // simple-name tag. The non-null cast requires it to be there.
        if (savedInstanceState != null) {
            hasSelection = savedInstanceState.getBoolean("hasSelection", false)
            val fragment = supportFragmentManager.findFragmentByTag(DiscountsFragment::class.java.simpleName) as DiscountsFragment
            cardsFragment = fragment
        } else {
            val extras = intent.extras
            // Ids preselected by the caller under "key"; null when the intent has none.
            val selectedCatIds = extras?.getIntegerArrayList("key")
            cardsFragment = DiscountsFragment.newInstance(selectedCatIds)
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_back_in, R.anim.fade_out_back)
        // A restored fragment is already attached, so it is only shown. A new one is added with
        // the tag that the restore path looks up.
        if (cardsFragment.isAdded) {
            fragmentTransaction.show(cardsFragment)
        } else {
            fragmentTransaction.add(R.id.selctionContainer, cardsFragment, DiscountsFragment::class.java.simpleName)
        }
        fragmentTransaction.commit()


        window.applyStatusBarStyle(true, this)
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        // overrideActivityTransition exists from API 34, so older versions keep the default
        // transitions.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.nav_default_enter_anim, R.anim.nav_default_pop_exit_anim)
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.nav_default_pop_enter_anim, R.anim.nav_default_enter_anim)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hasSelection", hasSelection)
    }

    fun handleBack() {
        if (hasSelection) {
            showConfirmDialog()
        } else {
            finish()
        }
    }

    private fun applyMapStyle() {
        // Reads the night bits of uiMode. Night mode gets the bw style, while day and undefined
        // both get the normal style. Any other value leaves the map unstyled. The calls do nothing
        // while googleMap is null.
        when (resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                googleMap?.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this,
                        R.raw.bw_style
                    )
                )

            }

            Configuration.UI_MODE_NIGHT_NO -> {
                googleMap?.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this,
                        R.raw.normal_style
                    )
                )
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                googleMap?.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        this,
                        R.raw.normal_style
                    )
                )
            }
        }
    }

    private fun showConfirmDialog() {
        val layoutInflater = LayoutInflater.from(this)
        val dialogBinding = DataBindingUtil.inflate<InfoCardBinding>(layoutInflater, R.layout.info_card, binding.root as ViewGroup, false)

        val dialog = AlertDialog.Builder(this, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
            .setView(dialogBinding.root)
            .create()

        // A title tap discards the changes and leaves without submitting.
        dialogBinding.titleText.setOnClickListener {
            dialog.dismiss()
            finish()
        }

        // A detail tap submits first and finishes only on success. On error the activity stays
        // open and shows a snackbar.
        dialogBinding.detailText.setOnClickListener {
            dialog.dismiss()
            observeSubmit(
                {
                    finish()
                },
                {
                    binding.root.showSnackbar(getString(R.string.some_error))

                }
            )

        }
        dialog.show()
    }

    /**
     * Starts a fresh fetch of viewModel.selectedIds on each call and observes it with this
     * activity as lifecycle owner, so updates stop once the activity is destroyed. Null results
     * are ignored, as are statuses other than the three handled.
     */
    private fun observeSubmit(
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        val resultData = viewModel.fetchDiscountsByIds(viewModel.selectedIds.toTypedArray())

        resultData.observe(this, { result ->
            if (result != null) {
                when (result.status) {
                    // Both terminal states hide the overlay before running their callback.
                    ResourceStatus.SUCCESS -> {
                        binding.loadingView.visibility = View.GONE

                        onSuccess()
                    }

                    ResourceStatus.ERROR -> {
                        binding.loadingView.visibility = View.GONE
                        onError()
                    }

                    ResourceStatus.LOADING -> {
                        binding.loadingView.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }
        })

    }


    /**
     * Every reported change enables apply and marks the screen as having a selection.
     */
    override fun onDiscountChanged(discount: DiscountsModel.DiscountCat) {
        binding.actionsBar.applyButton.isEnabled = true
        hasSelection = true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
       applyMapStyle()

        this.googleMap?.uiSettings?.isZoomControlsEnabled = false
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        this.googleMap?.uiSettings?.isCompassEnabled = false
        this.googleMap?.uiSettings?.isMapToolbarEnabled = false
        // With controls and gestures off, the user cannot move the map.
        this.googleMap?.uiSettings?.setAllGesturesEnabled(false)

        // Uses whatever coordinates LocationTracker holds at the moment the map becomes ready.
        val currentLatLng: LatLng = LatLng(
            LocationTracker.currentLatitude,
            LocationTracker.currentLongitude
        )
        val cameraPosition: CameraPosition = CameraPosition.Builder()
            .target(currentLatLng)
            .zoom(17f)
            .build()

        this.googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Sends one event named "mishtalem" carrying the given step, action and state, plus the intent
     * source and the fixed version value.
     */
    fun trackEvent(step:String, action: String, state: String) {
        val map = HashMap<String, String>()
        map["state"] = state
        map["source"] = source
        map["version"] = "one_screen"
        map["step"] = step
        map["action"] = action
        Analytics.getInstance(this).trackMixpanelMap("mishtalem", map)
    }

}
