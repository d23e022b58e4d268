package net.melreno.paragonandroid.mvvmsugarorm.data.dto.esopactivity

/**
 * One customer row of the ESOP list, in delivery order.
 */
data class EsopActivityMainQuery(
    val customerRowId: Long?,
    val urn: String?,
    val customerAccountName: String?,
    val customerOrganisation: String?
)
