package com.green.wilderness.arcticfox.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.green.wilderness.arcticfox.data.entity.FragmentPage

class ViewpagerAdapter(
    fragments: List<FragmentPage>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    // Store all fragments
    var fragments: List<FragmentPage>

    // The total number of fragments
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance stored in the list, not a newly created fragment.
        return fragments[position].fragment
    }

    // ID of the fragment at the given position
    override fun getItemId(position: Int): Long {
        // IDs come from the fragment instance's hashCode, so a page keeps its ID when the list is
        // reordered.
        return fragments[position].fragment.hashCode().toLong()
    }

    // With IDs that aren't positions, a page is still in the list when one of its fragments has
    // that ID.
    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.fragment.hashCode().toLong() == itemId }
    }

    init {
        this.fragments = fragments
    }
}
