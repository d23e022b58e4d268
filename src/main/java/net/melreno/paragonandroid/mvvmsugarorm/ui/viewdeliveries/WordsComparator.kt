package net.melreno.paragonandroid.mvvmsugarorm.ui.viewdeliveries

import androidx.recyclerview.widget.DiffUtil

import net.melreno.paragonandroid.Helpers.ScreenLine

/**
 * Treats every pair of screen lines as the same item, comparing their contents by equality
 */
internal class WordsComparator : DiffUtil.ItemCallback<ScreenLine>() {
    /**
     * With items always the same, DiffUtil matches lines by position and reports a change where
     * contents differ, plus insertions or removals from length differences.
     */
    override fun areItemsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return true
    }//end of areItemsTheSame

    override fun areContentsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return oldItem == newItem
    }//end of areContentsTheSame
}//end of WordsComparator
