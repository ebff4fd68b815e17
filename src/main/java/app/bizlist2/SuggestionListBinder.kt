/*
 * Shows category suggestions as a horizontal, non-reversed row in a RecyclerView. setupSuggestions
 * replaces the layout manager and installs a new adapter on every call. When a suggestion with a
 * link is tapped, the adapter passes the link and the text to SuggestionListener.
 */
package app.bizlist2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import easy.co.il.easy3.R

import easy.co.il.easy3.screens.bizlist.model.CatModel

/**
 * Keeps no state. Everything it needs is passed in through the RecyclerView and the suggestions
 * list.
 */
object SuggestionListBinder {
    
    fun setupSuggestions(
        context: Context,
        parent: RecyclerView,
        suggestions: List<CatModel.Suggestion>,
        listener: SuggestionListener
    ) {
        parent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        parent.adapter = SuggestionAdapter(suggestions, listener)
    }
    
    class SuggestionAdapter(
        private val suggestions: List<CatModel.Suggestion>,
        private val listener: SuggestionListener
    ) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.navigation_suggestion_item,
                parent,
                false
            )
            return SuggestionViewHolder(view)
        }
        
        /**
         * A suggestion without a link ignores taps. A null text is reported as an empty string.
         */
        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            val suggestion = suggestions[position]
            holder.textView.text = suggestion.text
            holder.textView.setOnClickListener { 
                suggestion.link?.let { 
                    listener.onSuggestionClick(it, suggestion.text ?: "") 
                } 
            }
        }
        
        override fun getItemCount(): Int = suggestions.size
        
        class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The text view is looked up once, when the holder is created, and then reused on
             * every bind.
             */
            val textView: TextView = view.findViewById(R.id.text)
        }
    }
}
