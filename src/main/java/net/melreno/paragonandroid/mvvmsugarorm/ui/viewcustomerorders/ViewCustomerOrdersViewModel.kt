/*
 * Declares a ViewModel that takes its ViewCustomerOrders repository, three coroutine dispatchers
 * and the application context as required constructor arguments, none of which has a default.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.viewcustomerorders

import android.content.Context

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.ViewCustomerOrdersRepository

class ViewCustomerOrdersViewModel(
    private val viewCustomerOrdersRepository: ViewCustomerOrdersRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val applicationContext: Context
) : ViewModel()
