/*
 * Fills a RecyclerView with a horizontal row of suggestion buttons, one for each list entry. A tap
 * on a button sends that suggestion's link and text to the listener.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.CatModel

object BizSuggestionsView {
    fun createSuggestionsView(context: Context,
                              parent: RecyclerView,
                              suggestions: List<CatModel.Suggestion>,
                              listener: IBizSuggestionsViewListener) {
        // The layout is horizontal and not reversed, so items run in list order.
        parent.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        parent.adapter = SuggestionsAdapter(suggestions, listener)
    }


    class SuggestionsAdapter(val suggestions: List<CatModel.Suggestion>, val listener: IBizSuggestionsViewListener)
        : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {

        /**
         * Inflates with the parent for layout params but doesn't attach, because the RecyclerView
         * adds the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
            SuggestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.no_results_suggestion_btn, parent, false))

        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            val sug = suggestions[position]

            holder.button.text = sug.text
            holder.button.setOnClickListener {
                sug.run {
                    // A suggestion with a null link ignores the tap, and a null text is sent as an
                    // empty string.
                    if (this.link != null) listener.onSuggestionCategoryClicked(this.link ?: "", this.text ?: "")
                }
            }
        }

        /**
         * One button for each suggestion, so an empty list shows nothing.
         */
        override fun getItemCount() = suggestions.size

        class SuggestionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            var button: TextView = v.findViewById(R.id.suggestion_btn)
        }
    }
}
