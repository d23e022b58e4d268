/*
 * Looks up the client number stored as a system parameter with a SugarRecord query on
 * SYSTEM_PARAMETER. getSystemParameterClientNumber returns the stored value, or null when no row
 * exists or the value is null or empty. It logs through Timber at debug level which of these cases
 * occurred.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.db.dao

import com.orm.SugarRecord

import kotlinx.coroutines.CoroutineDispatcher

import net.melreno.paragonandroid.Models.SystemParameter

import timber.log.Timber

class RoleBaseAccessControlDaoImpl(
    private val defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : RoleBaseAccessControlDao {

    override suspend fun getSystemParameterClientNumber(): String? {
        var clientNumberParameter: String? = null
        // The name is a fixed literal with no quotes in it, so it can be formatted into the SQL
        // without escaping.
        val SYSTEM_PARAMETER_CLIENT_NUMBER_NAME = "CLIENT NUMBER"

        val strSQL = String.format(
            """ 
                SELECT * 
                FROM SYSTEM_PARAMETER AS sp
                WHERE sp.NAME = '%s' 
                LIMIT 1 
            """, SYSTEM_PARAMETER_CLIENT_NUMBER_NAME
        )

        val listSystemParameter = SugarRecord.findWithQuery(SystemParameter::class.java, strSQL)

        if (!listSystemParameter.isNullOrEmpty()) {
            if (listSystemParameter.size > 0) {
                val clientNumber = listSystemParameter[0].value

                // An empty stored value counts as missing, so callers see null and never an empty
                // string.
                if (!clientNumber.isNullOrEmpty()) {
                    clientNumberParameter = clientNumber
                    Timber.d(
                        "\ngetSystemParameterCashCurrent\n" +
                                "system parameter list is not empty\n" +
                                "CLIENT NUMBER is not null or empty\n it exist"
                    )
                } else {
                    Timber.d(
                        "\ngetSystemParameterClientNumber\n" +
                                "system parameter list is not empty\n" +
                                "CLIENT NUMBER is null or empty"
                    )
                }
            }
        } else {
            Timber.d("\ngetSystemParameterClientNumber\n" + "system parameter list is empty")
        }

        return clientNumberParameter
    }


}
