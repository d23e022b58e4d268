package net.melreno.paragonandroid.mvvmsugarorm.ui.productactivity

import androidx.recyclerview.widget.DiffUtil

import net.melreno.paragonandroid.Helpers.ScreenLine

/**
 * DiffUtil item callback for screen lines.
 * For now a screen line is the same item, with the same contents, only as the same object.
 */
internal class WordsComparator : DiffUtil.ItemCallback<ScreenLine>()
{
    /**
     * DiffUtil calls areContentsTheSame only for pairs this method has matched.
     */
    override fun areItemsTheSame( oldItem: ScreenLine, newItem: ScreenLine ): Boolean
    {
        //TODO for now
        return oldItem === newItem
    }

    override fun areContentsTheSame( oldItem: ScreenLine, newItem: ScreenLine ): Boolean =
        //TODO for now
        oldItem == newItem
}
