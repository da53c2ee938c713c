package com.green.wilderness.arcticfox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentStore
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings.findChildViewById
import com.Lighting.browser.serover.R
import com.bumptech.glide.Glide
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.data.entity.FragmentPage

class TabAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no tab is highlighted. It changes only when a tab's image is tapped.
     */
    private var selectedIndex = -1

    interface OnItemClickListener {
        fun itemClick(position: Int)
        fun closeClick(position: Int, fragmentPage: FragmentPage)
    }

    inner class TabViewHolder(val binding: FragmentStore) :
        RecyclerView.ViewHolder((binding.mAdded as androidx.constraintlayout.widget.ConstraintLayout))

    var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        // The count is read from DataManager on every call, and the adapter keeps no copy, so it
        // follows the tab list only after a notify call.
        return DataManager.getTabList().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false)
        var rootView: View? = view
        var id = R.id.close
        // id tracks the lookup in progress, so the exception reports whichever of close or
        // shortcut is missing first.
        val close = findChildViewById<ImageView>(rootView, id)
        if (close != null) {
            id = R.id.shortcut
            val shortcut = findChildViewById<ImageView>(rootView, id)
            if (shortcut != null) {
                val binding =
                    FragmentStore(view as ConstraintLayout, close, shortcut)
                return TabViewHolder(binding)
            }
        }


        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TabAdapter.TabViewHolder
        Glide.with(context).load(DataManager.getTabList().get(position).bitmap)
            .into(
                vh.binding.mNonConfig as ImageView
            )
        // With a single tab, mActive, which triggers closeClick, is hidden, so the last remaining
        // tab cannot be closed from this list.
        if ((DataManager.getTabList().size==1)){
            (vh.binding.mActive as ImageView).visibility = View.GONE
        }else{
            (vh.binding.mActive as ImageView).visibility = View.VISIBLE
        }
        if (selectedIndex == position) {
            (vh.binding.mNonConfig as ImageView).setBackgroundResource(R.drawable.bg_tab_item_selected)
        }else{
            (vh.binding.mNonConfig as ImageView).setBackgroundResource(android.R.color.white)
        }
        (vh.binding.mActive as ImageView).setOnClickListener {
            if (onItemClickListener != null) {
                // The FragmentPage is fetched by position and passed along with it, and nothing is
                // sent when no listener is set.
                onItemClickListener!!.closeClick(position, DataManager.getTabList().get(position))
            }
            notifyDataSetChanged()
        }
        (vh.binding.mNonConfig as ImageView).setOnClickListener {
            // The highlight is recorded and all rows are redrawn before itemClick runs.
            selectedIndex = position
            notifyDataSetChanged()
            if (onItemClickListener != null) {
                onItemClickListener!!.itemClick(position)
            }
        }
    }
}
