/*
 * Tells RecyclerView's DiffUtil which ScreenLine rows are the same item and which have unchanged
 * contents.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.deliveryexceptionreport

import androidx.recyclerview.widget.DiffUtil

import net.melreno.paragonandroid.Helpers.ScreenLine

class WordsComparator : DiffUtil.ItemCallback<ScreenLine>() {
    override fun areItemsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        // Rows count as the same item only if they are the same object.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        // Whether contents match depends on ScreenLine's equals.
        return oldItem == newItem
    }
}
