/*
 * Models screen state as five stateless singleton cases plus EXCEPTION, the only case that carries
 * a message and a Type.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.status.message.screen

sealed class ScreenStatus {
    object ERROR: ScreenStatus()
    object FINISHED : ScreenStatus()
    object LOADING: ScreenStatus()
    object SUCCESS : ScreenStatus()
    object FAIL : ScreenStatus()
    class EXCEPTION(val exception: String, val type: Type): ScreenStatus() {

        //===========
        //ENUM CLASS
        //===========
        enum class Type {
            S_LOADING, S_FINISHED, S_UPDATE
        }

    }
}
