package net.melreno.paragonandroid.mvvmsugarorm.data.dto.passcode

/**
 * Result of a passcode dialog: the accepted input, or an error message, for the fragment tag.
 */
data class Passcode(var passcode: String = "",
                    var errorMessage: String = "",
                    var successMessage: String = "",
                    var fragmentTag: String = "")
