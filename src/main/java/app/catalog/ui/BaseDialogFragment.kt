/*
 * Dialog fragment base that forwards two lifecycle steps to subclasses: the attached context right
 * after onAttach, and the content view from onCreateView, which every subclass must supply.
 */
package app.catalog.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that hands its context and its content view to subclasses.
 */
abstract class BaseDialogFragment : DialogFragment() {

    open fun onContextAttached(context: Context) {}

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onAttach(context: Context) {
        // super runs first, so the fragment is already attached when the subclass sees the
        // context.
        super.onAttach(context)
        onContextAttached(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container)
}
