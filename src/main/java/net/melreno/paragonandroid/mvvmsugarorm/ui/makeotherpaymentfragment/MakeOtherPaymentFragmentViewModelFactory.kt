/*
 * Supplies MakeOtherPaymentFragmentViewModel and MultipurposeDialogFragmentViewModel instances to
 * ViewModelProvider. When the factory is constructed, it wires a chain once: the standard
 * dispatchers, then a DAO built from them, then a repository built from the DAO and dispatchers.
 * create only picks a class and hands these same objects to the new ViewModel, so every ViewModel
 * from one factory instance shares one DAO and one repository. Any other requested class makes
 * create throw.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.makeotherpaymentfragment

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import net.melreno.paragonandroid.mvvmsugarorm.data.db.dao.MakeOtherPaymentFragmentDao
import net.melreno.paragonandroid.mvvmsugarorm.data.di.dao.utils.MakeOtherPaymentFragmentDaoDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.di.repository.internal.utils.MakeOtherPaymentFragmentRepositoryDependencyUtils
import net.melreno.paragonandroid.mvvmsugarorm.data.repository.internalrepository.MakeOtherPaymentFragmentRepository
import net.melreno.paragonandroid.mvvmsugarorm.ui.multipurposedialogfragment.MultipurposeDialogFragmentViewModel

class MakeOtherPaymentFragmentViewModelFactory(
    private val applicationContext: Context
) : ViewModelProvider.Factory {

    // Dispatcher
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Property initializers run in declaration order, so the dispatchers must stay above the DAO,
     * and the DAO above the repository. Moving one below its user would hand that user null at
     * runtime despite the non-null type.
     */
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    // DAO
    private val makeOtherPaymentFragmentDao: MakeOtherPaymentFragmentDao =
        MakeOtherPaymentFragmentDaoDependencyUtils.provideMakeOtherPaymentFragmentDao(
            defaultDispatcher = defaultDispatcher,
            ioDispatcher = ioDispatcher,
            mainDispatcher = mainDispatcher
        )

    // Repository
    private val makeOtherPaymentFragmentRepository:
            MakeOtherPaymentFragmentRepository =
        MakeOtherPaymentFragmentRepositoryDependencyUtils.provideMakeOtherPaymentFragmentRepository(
            makeOtherPaymentFragmentDao = makeOtherPaymentFragmentDao,
            defaultDispatcher = defaultDispatcher,
            ioDispatcher = ioDispatcher,
            mainDispatcher = mainDispatcher
        )

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes. A request for ViewModel::class.java passes
        // this first check and returns a MakeOtherPaymentFragmentViewModel, so the order of these
        // checks decides such requests.
        if (modelClass.isAssignableFrom(MakeOtherPaymentFragmentViewModel::class.java)) {
            return MakeOtherPaymentFragmentViewModel(
                makeOtherPaymentFragmentRepository = makeOtherPaymentFragmentRepository,
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                applicationContext = applicationContext
            ) as T
        }
        // This ViewModel receives only the dispatchers and the Context, not the repository.
        if (modelClass.isAssignableFrom(MultipurposeDialogFragmentViewModel::class.java)) {
            return MultipurposeDialogFragmentViewModel(
                defaultDispatcher = defaultDispatcher,
                ioDispatcher = ioDispatcher,
                mainDispatcher = mainDispatcher,
                applicationContext = applicationContext
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
