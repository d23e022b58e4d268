/*
 * Sealed set of repository outcomes; a when over it can be exhaustive without an else branch, and
 * only EXCEPTION carries data.
 */
package net.melreno.paragonandroid.mvvmroom.internal.status.message.repository

sealed class RepositoryStatus {

    /**
     * The message plus whether it arose in an API or DB load, finish or update.
     */
    class EXCEPTION(val exception: String, val type: Type) : RepositoryStatus() {
        enum class Type {
            API_LOADING,
            API_FINISHED,
            API_UPDATE,
            DB_LOADING,
            DB_FINISHED,
            DB_UPDATE
        }
    }

    object SUCCESS : RepositoryStatus()

    object FAIL : RepositoryStatus()

    object ERROR : RepositoryStatus()

    object LOADING : RepositoryStatus()

    object FINISHED : RepositoryStatus()

}
