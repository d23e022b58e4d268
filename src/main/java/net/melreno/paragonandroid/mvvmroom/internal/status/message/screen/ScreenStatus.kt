/*
 * Sealed set of screen outcomes with the same shape; EXCEPTION alone carries a message and whether
 * it arose while loading, finishing or updating.
 */
package net.melreno.paragonandroid.mvvmroom.internal.status.message.screen

sealed class ScreenStatus {

    class EXCEPTION(val exception: String, val type: Type) : ScreenStatus() {
        enum class Type {
            S_LOADING,
            S_FINISHED,
            S_UPDATE
        }
    }

    object SUCCESS : ScreenStatus()

    object FAIL : ScreenStatus()

    object ERROR : ScreenStatus()

    object LOADING : ScreenStatus()

    object FINISHED : ScreenStatus()

}
