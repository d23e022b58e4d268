package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app

import net.melreno.paragonandroid.Helpers.ScreenLine

/**
    An interface to handle click events in RecyclerView
 */
interface RvOnItemClickListener {
    /**
    Callback method to be invoked when a text item is clicked in a RecyclerView.
    @param _screenLine The ScreenLine object representing the clicked item.
    @param _position The position of the clicked item in the RecyclerView adapter.
     */
    fun rvOnTextClick       (_screenLine: ScreenLine, _position: Int)
    /**
    Callback method to be invoked when a text item is long clicked in a RecyclerView.
    @param _screenLine The ScreenLine object representing the long clicked item.
    @param _position The position of the long clicked item in the RecyclerView adapter.
     */
    fun rvOnTextLongClick    (_screenLine: ScreenLine, _position: Int)
    /**
    Callback method to be invoked when a checkbox is clicked in a RecyclerView.
    @param _screenLine The ScreenLine object representing the clicked checkbox item.
    @param _position The position of the clicked checkbox item in the RecyclerView adapter.
    @param _state The current state of the checkbox (checked or unchecked).
     */
    fun rvOnCheckBoxListener(_screenLine: ScreenLine, _position:   Int, _state: Boolean)
}
