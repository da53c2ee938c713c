/*
 * Shows a list of language rows mixed with title rows and lets the user pick one language. The
 * list is chosen once from TransManager by type: 1 takes fromLanguageList and any other value
 * takes toLanguageList. A row is marked when its name equals the selected language that matches
 * the adapter's type. Tapping an unmarked row writes its name to SpUtil under a key chosen by
 * type, then redraws every row. Holders are built by looking up child views by ID, and the adapter
 * throws, naming the view, if one is missing.
 */
package com.green.wilderness.arcticfox.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings.findChildViewById
import com.Lighting.browser.serover.R
import com.Lighting.browser.serover.databinding.ItemLanguageTitleBinding
import com.green.wilderness.arcticfox.databinding.ItemLanguageBinding
import com.green.wilderness.arcticfox.translate.TransManager
import com.green.wilderness.arcticfox.translate.model.Language
import com.green.wilderness.arcticfox.util.SpUtil
import java.util.ArrayList

// Language list
class LanguageAdapter(private val context: Context, private val type: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only in init and never replaced, so getItemCount and binding always read the list chosen
     * at construction.
     */
    private var list: ArrayList<Language>
    override fun getItemViewType(position: Int): Int {
        // Only an entry whose type is exactly "language" gives view type 1. Any other value
        // becomes a title row (2). onBindViewHolder makes the same test to decide which holder to
        // cast to, so the two must change together.
        return if ((list[position].type == "language")) 1 else 2
    }

    init {
        list = if ((type == 1)) {
            TransManager.fromLanguageList
        } else {
            TransManager.toLanguageList
        }
    }

    inner class TitleViewHolder(val binding: ItemLanguageTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Read afresh on each access, so the rebind after a click compares rows against the
         * current value. Types 1, 2 and 3 each have their own source, and any other value, e.g. 4,
         * falls through to OCRToLanguage.
         */
        val selectedLanguage: String?
            get() {
                when (type) {
                    1 -> return TransManager.textFromLanguage
                    
                    2 -> return TransManager.textToLanguage
                    
                    3 -> return TransManager.OCRFromLanguage
                    
                    else -> return TransManager.OCRToLanguage
                }
            }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
            // id always holds the ID being looked up. If iv_select_tag is found but name is not,
            // id is R.id.name when the exception is built, so the message names the view that is
            // missing.
            var id = R.id.iv_select_tag
            val ivSelectTag = findChildViewById<ImageView>(view, id)
            if (ivSelectTag != null) {
                id = R.id.name
                val name = findChildViewById<TextView>(view, id)
                if (name != null) {
                    // The cast assumes the layout's root is a ConstraintLayout. Any other root
                    // throws ClassCastException.
                    val binding = ItemLanguageBinding(view as ConstraintLayout, ivSelectTag, name)
                    return ViewHolder(binding)
                }
            }

            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_language_title, parent, false)
        val id = R.id.name
        val name = findChildViewById<TextView>(view, id)
        if (name != null) {
            val binding =
                ItemLanguageTitleBinding(
                    view as ConstraintLayout,
                    name
                )
            return TitleViewHolder(binding)
        }

        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lang = list[position]
        if ((lang.type == "language")) {
            val vh = holder as LanguageAdapter.ViewHolder
            vh.binding.name.text = lang.name
            // A null selectedLanguage never equals a name, so in that case no row is marked.
            if ((vh.selectedLanguage == lang.name)) {
                vh.binding.ivSelectTag.setImageResource(R.mipmap.img_language_selected)
            } else {
                vh.binding.ivSelectTag.setImageResource(R.mipmap.img_languag_not_selected)
            }
            vh.binding.root.setOnClickListener {
                // Tapping the row that is already selected does nothing: nothing is written and
                // nothing is redrawn.
                if ((vh.selectedLanguage == lang.name)) return@setOnClickListener
                when (type) {
                    1 -> SpUtil.putString(
                        "text_from_language",
                        lang.name
                    )

                    2 -> SpUtil.putString(
                        "text_to_language",
                        lang.name
                    )

                    3 -> SpUtil.putString(
                        "ocr_from_language",
                        lang.name
                    )

                    else -> SpUtil.putString(
                        "ocr_to_language",
                        lang.name
                    )
                }
                // Every row is redrawn, not just this one, because the row that was marked before
                // also has to lose its mark.
                notifyDataSetChanged()
            }
        } else {
            val vh = holder as LanguageAdapter.TitleViewHolder
            vh.binding.name.text = lang.name
        }
    }
}
