package net.melreno.paragonandroid.mvvmsugarorm.ui.esopactivity

import androidx.recyclerview.widget.DiffUtil

import net.melreno.paragonandroid.Helpers.ScreenLine

/**
 * Lines are the same item, with the same contents, only as the same object.
 */
class WordsComparator : DiffUtil.ItemCallback<ScreenLine>() {

    override fun areItemsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: ScreenLine, newItem: ScreenLine): Boolean {
        return oldItem == newItem
    }
}
