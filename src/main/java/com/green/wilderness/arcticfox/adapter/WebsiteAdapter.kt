/*
 * Shows DataManager.defaultWebSites as rows with an icon and a name. The icon is chosen by an
 * exact match on the site name, and any name not listed gets the Yahoo image. A row click passes
 * the site and its position to itemClickListener when one is set. Holders are built by looking up
 * the icon and name views, and the adapter throws, naming the view, if one is missing.
 */
package com.green.wilderness.arcticfox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings.findChildViewById
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.data.entity.WebSite
import com.green.wilderness.arcticfox.databinding.ItemWebsiteBinding

// Website list
class WebsiteAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While this is null, row clicks are ignored.
     */
    var itemClickListener: OnItemClickListener? = null

    /**
     * Declared as a fun interface so callers can assign a lambda.
     */
    fun interface OnItemClickListener {
        // Click
        fun onItemClick(item: WebSite, position: Int)
    }

    override fun getItemCount(): Int {
        return DataManager.defaultWebSites.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_website, parent, false)
        // id always holds the ID being looked up, so the exception names whichever view was not
        // found.
        var id = R.id.icon
        val ivIcon = findChildViewById<ImageView>(view, id)
        if (ivIcon != null) {
            id = R.id.name
            val name = findChildViewById<TextView>(view, id)
            if (name != null) {
                val binding = ItemWebsiteBinding(view as ConstraintLayout, ivIcon, name)
                return ViewHolder(binding)
            }
        }

        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as WebsiteAdapter.ViewHolder
        val webSite = DataManager.defaultWebSites.get(position)
        // The match is case-sensitive. For example, "gmail" or "Bing" fall to else and show
        // img_yahoo.
        when (webSite.name) {
            "Gmail" -> vh.binding.icon.setImageResource(R.mipmap.img_gmail)
            
            "Facebook" -> vh.binding.icon.setImageResource(R.mipmap.img_facebook)
            
            "YouTube" -> vh.binding.icon.setImageResource(R.mipmap.img_youtube)
            
            "Twitter" -> vh.binding.icon.setImageResource(R.mipmap.img_twitter)
            
            "Amazon" -> vh.binding.icon.setImageResource(R.mipmap.img_amazon)
            
            "Instagram" -> vh.binding.icon.setImageResource(R.mipmap.img_instagram)
            
            "Google" -> vh.binding.icon.setImageResource(R.mipmap.img_google)
            
            else -> vh.binding.icon.setImageResource(R.mipmap.img_yahoo)
        }
        vh.binding.name.text = webSite.name
        // The listener is checked when the click happens, not when the row is bound, so a listener
        // set after binding still gets the clicks.
        vh.binding.root.setOnClickListener { v: View? ->
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(webSite, position)
            }
        }
    }

    /**
     * Keeps the binding so binding a row reaches icon and name without looking them up again.
     */
    inner class ViewHolder(val binding: ItemWebsiteBinding) :
        RecyclerView.ViewHolder(binding.root)
}
