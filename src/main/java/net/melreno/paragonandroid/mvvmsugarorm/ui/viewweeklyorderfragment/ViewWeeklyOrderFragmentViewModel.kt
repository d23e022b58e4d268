/*
 * Holds a ViewWeeklyOrderFragmentRepository, three coroutine dispatchers and a context as private
 * constructor properties.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewweeklyorderfragment

import android.content.Context

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewWeeklyOrderFragmentRepository

/**
 * Declares no members of its own; the constructor values are stored but not read anywhere in this
 * class.
 */
class ViewWeeklyOrderFragmentViewModel (
    private val viewWeeklyOrderFragmentRepository: ViewWeeklyOrderFragmentRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
): ViewModel() {
}
