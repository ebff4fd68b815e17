/*
 * Shows a list of locations in a RecyclerView, one row per location with its name and an icon.
 * setLocations replaces the whole list and rebinds every row. onBindViewHolder styles each row:
 * the row whose name matches the localized current-location string gets distinct styling, and
 * history entries get their own icon. A tap on a row is passed to the LocationListener given at
 * construction.
 */
package easy.co.il.easy3.screens.search

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.data.EasyLocation

class LocationsAdapter(
    private val context: Context,
    private val listener: LocationListener
) : RecyclerView.Adapter<LocationsAdapter.LocationViewHolder>() {

  /**
   * The adapter's own list. setLocations copies the caller's elements into it, so later changes to
   * the caller's list show only after the next setLocations call.
   */
  private val locations = ArrayList<EasyLocation>()

  inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.text1)
    val iconView: ImageView = itemView.findViewById(R.id.icon)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
    val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_location, parent, false)
    return LocationViewHolder(itemView)
  }

  fun setLocations(list: ArrayList<EasyLocation>) {
    locations.clear()
    locations.addAll(list)
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
    // A position at or past the end of the list leaves the holder unbound instead of throwing.
    if (locations.size <= position) return

    val l = locations[position]
    holder.titleView.text = l.name
    // The current-location row is recognized only by its name matching the localized string, so
    // any location with that exact name is styled the same way. Both branches set the color and
    // typeface because holders are recycled; without the else branch, a reused row would stay
    // yellow and bold.
    if (l.name == context.getString(R.string.current_location)) {
      holder.titleView.setTextColor(context.resources.getColor(R.color.yellow))
      holder.titleView.typeface = Typeface.create(holder.titleView.typeface, Typeface.BOLD)
    } else {
      holder.titleView.setTextColor(context.resources.getColor(R.color.black))
      holder.titleView.typeface = Typeface.create(holder.titleView.typeface, Typeface.NORMAL)
    }

    if (l.fromHistory) {
      holder.iconView.setImageResource(R.drawable.ic_history)
    } else {
      holder.iconView.setImageResource(R.drawable.ic_location_black)
    }
    // The listener captures the location bound at this moment, so a recycled row reports its new
    // item.
    holder.itemView.setOnClickListener {
      listener.onLocationSelected(l)
    }
  }

  override fun getItemCount(): Int {
    return locations.size
  }

  interface LocationListener {
    fun onLocationSelected(location: EasyLocation)
  }
}
