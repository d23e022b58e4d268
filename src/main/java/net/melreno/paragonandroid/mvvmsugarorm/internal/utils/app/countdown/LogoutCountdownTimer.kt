/*
 * Wraps an Android CountDownTimer that runs for countdownMinutes, ticking once a second, and on
 * expiry passes the stored pin to updateLogoutTimeIfNeeded; stopCountdown cancels whichever timer
 * startCountdown last created.
 */
package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.countdown

import android.os.CountDownTimer

class LogoutCountdownTimer(private val pin: Int, private val countdownMinutes: Int) {
    private var countdownTimer: CountDownTimer? = null

    fun startCountdown() {
        // Example: 15 minutes gives 15 * 60 * 1000 = 900000 ms.
        val millisInFuture = countdownMinutes * 60 * 1000L // Convert minutes to milliseconds
        countdownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val countdownSeconds = millisUntilFinished / 1000
            }

            override fun onFinish() {
                updateLogoutTimeIfNeeded(pin)
            }
        }
        countdownTimer?.start()
    }

    fun stopCountdown() {
        countdownTimer?.cancel()
    }

    // Called when the countdown finishes; currently performs no action
    private fun updateLogoutTimeIfNeeded(pin: Int){
    }
}
