package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import androidx.recyclerview.widget.DiffUtil

import net.melreno.paragonandroid.Helpers.ScreenLine

/**
 * Both checks always return true, so DiffUtil treats every pair of lines as the same unchanged
 * item.
 */
class WordsComparator : DiffUtil.ItemCallback<ScreenLine>() {

    override fun areItemsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return true
    }
}
