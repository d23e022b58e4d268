/*
 * Records a customer's move in the delivery sequence as one transaction row, running as an
 * extension that uses the view model's repository and tran-id helpers. It reads SUBSET ID from the
 * system parameters and tries ROUNDID only when that lookup fails; the result picks type 30, 29 or
 * 0. The from and to URNs are cleared for moves at the first position, and the row is inserted
 * under getMaxTranId(). Failures are logged rather than thrown, and the elapsed time is logged
 * last.
 */
package net.melreno.paragonandroid.mvvmsugarorm.ui.compose.deliverysequence_screen

import java.util.Date

import net.melreno.paragonandroid.Helpers.DateHelper

import timber.log.Timber

internal suspend fun DeliverySequenceScreenViewModel.insertUpdatedTransactionLoader(
    urnBeforeSelectedUrn: String?,
    isCustomerAtFirstPosition: Boolean,
    isCustomerGoToFirstPosition: Boolean,
    goToUrn: String?,
    selectedUrn: String
)
{
    val startTime = System.currentTimeMillis()
    try
    {
        // The timestamp is taken once, before any lookup, so the stored date is the time the call
        // started.
        val currentDateTime = DateHelper.sdf__yyyy_MM_dd_HH_mm_ss.format(Date())
        /** Fetch the Round ID or Subset ID from System Parameters. **/
        var subsetId: String? = null
        var roundId: String? = null
        // Each lookup returns a success flag, an error message and a raw result; the logs treat
        // the raw result as the value on success and as a query or error text on failure.
        val (isSuccessSubsetId, errorMessageSubsetId, rawResultSubsetId) =
            deliverySequenceScreenRepository.getSystemParameterValue("SUBSET ID")

        if (isSuccessSubsetId)
        {
            Timber.d("\ninsertUpdatedCustomerDeliveryOrderTransaction\nSuccess Subset ID Result - it is Subset\nSubset ID is: $rawResultSubsetId\ntype is: 30")
            subsetId = rawResultSubsetId

        }
        else
        {
            // ROUNDID is read only after the SUBSET ID lookup fails, so at most one of the two ids
            // is ever set.
            Timber.d("\ninsertUpdatedCustomerDeliveryOrderTransaction\nFail Subset ID Result - it is Round\nQuery or Error message is: \n$rawResultSubsetId\ntype is: 29")
            val (isSuccessRoundId, errorMessageRoundId, rawResultRoundId) =
                deliverySequenceScreenRepository.getSystemParameterValue("ROUNDID")

            if (isSuccessRoundId)
            {
                Timber.d("\ninsertUpdatedCustomerDeliveryOrderTransaction\nSuccess Round ID Result\nRound ID is: $rawResultRoundId\ntype is: 29")
                roundId = rawResultRoundId
            }
            else
            {
                // When both lookups fail, both ids stay null and the transaction type becomes 0.
                Timber.e("\ninsertUpdatedCustomerDeliveryOrderTransaction\nFail Round ID Result\nQuery or Error message is: \n$rawResultRoundId")
            }
        }

        // The previous URN and the go-to URN are null when the customer is or goes at the first position
        val urnFrom = if (isCustomerAtFirstPosition)
        {
            // Example: a customer already in first place keeps urnFrom null even when
            // urnBeforeSelectedUrn is "A".
            null
        }
        else
        {
            urnBeforeSelectedUrn
        }

        val urnTo = if (isCustomerGoToFirstPosition)
        {
            // In the same way, a move to first place sends urnTo null even when goToUrn is given.
            null
        }
        else
        {
            goToUrn
        }

        /**
         *  Transaction type code is 30 (subset URN sequence) if a Subset ID is present,
         *  29 (delivery sequence) if only a Round ID is present, otherwise 0.
         **/
        val transactionType = if (subsetId != null)
        {
            30
        }
        else if (roundId != null)
        {
            29
        }
        else
        {
            0
        }

        /** If Round ID exists, then set it to null if subset is present. **/
        if (subsetId != null)
        {
            roundId = null
        }

        /** Inserting the delivery sequence change transaction **/
        val (isSuccessInsertTransaction, errorMessageInsertTransaction, rawResultInsertTransaction) =
            deliverySequenceScreenRepository.insertTransaction(
                getMaxTranId(),
                transactionType,
                selectedUrn,
                null,
                null,
                null,
                roundId,
                selectedUrn,
                currentDateTime,
                urnFrom,
                urnTo,
                subsetId
            )

        // The insert is keyed by getMaxTranId(), sends selectedUrn in two fields and leaves three
        // fields null, and it reports success the same way the lookups do.
        if (!isSuccessInsertTransaction)
        {
            Timber.e("\ninsertUpdatedCustomerDeliveryOrderTransaction\nFail Transaction Result\nQuery or Error message is: \n$rawResultInsertTransaction")
        }
        else
        {
            // This is called only after a successful insert.
            setMaxTranId()
            Timber.d("\ninsertUpdatedCustomerDeliveryOrderTransaction\nSuccess Transaction Result\nQuery is: $rawResultInsertTransaction")
        }
    }
    catch (exception: Exception)
    {
        // The error is logged and not rethrown, so the timing below is logged in every case.
        Timber.e("\ninsertUpdatedCustomerDeliveryOrderTransaction\nException while updating delivery order.\n${exception.message}")
    }

    val elapsedTime = calculateElapsedTime(startTime)
    Timber.d("\ninsertUpdatedCustomerDeliveryOrderTransaction\nfunction takes: $elapsedTime")
}
