package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import androidx.recyclerview.widget.DiffUtil

import net.melreno.paragonandroid.Helpers.ScreenLine

/**
 * Treats every pair of screen lines as the same item with unchanged contents
 */
internal class WordsComparator : DiffUtil.ItemCallback<ScreenLine>() {
    /**
     * With both checks always true, DiffUtil reports no content changes, only insertions or
     * removals from length differences.
     */
    override fun areItemsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return true
    }//end of areItemsTheSame

    override fun areContentsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return true
    }//end of areContentsTheSame
}//end of WordsComparator
