/*
 * Tells DiffUtil that two ScreenLine entries are the same item only when they are the same object,
 * and have the same contents when equals holds.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.productgroupactivity

import androidx.recyclerview.widget.DiffUtil

import net.melreno.paragonandroid.Helpers.ScreenLine

// Create the comparator to diff data
class WordsComparator : DiffUtil.ItemCallback<ScreenLine>() {
    /**
     * Reference identity means an equal but newly built ScreenLine counts as a different item.
     */
    override fun areItemsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return oldItem == newItem
    }
}
