/*
 * Declares a ViewModel that receives its repository, three coroutine dispatchers and the
 * application context through its constructor. The class body holds no code of its own.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewcollections

import android.content.Context

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewCollectionsRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewCollectionsRepositoryImpl

/**
 * Every parameter except applicationContext has a default, so a caller may pass only
 * applicationContext by name. ViewCollectionsViewModelFactory passes all five explicitly.
 */
class ViewCollectionsViewModel(
    private val viewCollectionsRepository: ViewCollectionsRepository = ViewCollectionsRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context
) : ViewModel()
