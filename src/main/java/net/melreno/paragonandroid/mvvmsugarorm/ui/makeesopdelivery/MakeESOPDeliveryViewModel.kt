/*
 * Declares a ViewModel whose constructor takes a MakeESOPDeliveryRepository, three coroutine
 * dispatchers and an application Context. Every argument except the Context has a default, so a
 * caller may pass only the Context by name or supply its own repository and dispatchers.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makeesopdelivery

import android.content.Context

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakeESOPDeliveryRepository
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakeESOPDeliveryRepositoryImpl

/**
 * Defaults are evaluated on each construction that omits them, so each such instance gets a fresh
 * MakeESOPDeliveryRepositoryImpl.
 */
class MakeESOPDeliveryViewModel(
    private val makeESOPDeliveryRepository: MakeESOPDeliveryRepository = MakeESOPDeliveryRepositoryImpl(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val applicationContext: Context
) : ViewModel()
