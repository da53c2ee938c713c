/*
 * Shows one tab for each entry in DataManager.tabList, with a Glide-loaded snapshot and a close
 * button, and highlights the tab at selectedIndex. Clicks go to an optional OnItemClickListener.
 * Tapping the snapshot sets selectedIndex, redraws the list and calls itemClick. Tapping close
 * calls closeClick with the position and the page, then redraws. Count and content are read
 * directly from the shared tabList on every bind.
 */
package com.green.wilderness.arcticfox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings.findChildViewById
import com.Lighting.browser.serover.R
import com.bumptech.glide.Glide
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.data.entity.FragmentPage
import com.green.wilderness.arcticfox.databinding.ItemTabBinding

class TabAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With -1 no position matches, so no tab is highlighted until a snapshot is tapped or a caller
     * sets this.
     */
    var selectedIndex = -1

    interface OnItemClickListener {
        fun itemClick(position: Int)
        fun closeClick(position: Int, fragmentPage: FragmentPage)
    }

    inner class TabViewHolder(val binding: ItemTabBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * When this is null, clicks only change the highlight and redraw the list.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return DataManager.tabList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false)
        var id = R.id.close
        val close = findChildViewById<ImageView>(view, id)
        if (close != null) {
            id = R.id.shortcut
            val shortcut = findChildViewById<ImageView>(view, id)
            if (shortcut != null) {
                val binding =
                    ItemTabBinding(view as ConstraintLayout, close, shortcut)
                return TabViewHolder(binding)
            }
        }


        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as TabAdapter.TabViewHolder
        Glide.with(context).load(DataManager.tabList.get(position).bitmap)
            .into(
                vh.binding.shortcut
            )
        // With only one tab the close button is hidden, so the last tab can't be closed from its
        // row.
        if ((DataManager.tabList.size==1)){
            vh.binding.close.visibility = View.GONE
        }else{
            vh.binding.close.visibility = View.VISIBLE
        }
        // Only the row whose position equals selectedIndex gets the selected background. Every
        // other row is set back to white, because recycled holders keep their old background
        // otherwise.
        if (selectedIndex == position) {
            vh.binding.shortcut.setBackgroundResource(R.drawable.bg_tab_item_selected)
        }else{
            vh.binding.shortcut.setBackgroundResource(android.R.color.white)
        }
        vh.binding.close.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.closeClick(position, DataManager.tabList.get(position))
            }
            // The redraw runs after closeClick returns, so it sees any change the listener made to
            // tabList.
            notifyDataSetChanged()
        }
        vh.binding.shortcut.setOnClickListener {
            // selectedIndex is set before the redraw so that the new tab gets the highlight. e.g.
            // tapping position 2 clears the old tab and highlights tab 2.
            selectedIndex = position
            notifyDataSetChanged()
            if (onItemClickListener != null) {
                onItemClickListener!!.itemClick(position)
            }
        }
    }
}
