package net.melreno.paragonandroid.mvvmsugarorm.data.dto.makeotherpaymentfragment

/**
 * A customer's payment figures after a payment, to refresh the payment widgets in one go.
 */
data class ViewData(val customerUrn: String = "",
                    val lastPaymentDate: String = "",
                    val amountDue: Double = 0.0,
                    val savingsDue: Double = 0.0,
                    val lastPaymentAmount: Double = 0.0,
                    val totalPaymentAmount: Double = 0.0)
