/*
 * Groups Android resource IDs for a dialog's labels and its top icon.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.resourcedata.screens.deliverysequence_screen.dialog

import net.melreno.paragonandroid.R

/**
 * These are IDs, not text, and untitledButtonText defaults to the same R.string.ok as
 * okButtonText.
 */
data class DialogResData(
  val cancelButtonText: Int = R.string.cancel,
  val okButtonText: Int = R.string.ok,
  val untitledButtonText: Int = R.string.ok,
  val clear: Int = R.string.clear,
  val input: Int = R.string.input,
  val dialogTopIcon: Int = R.drawable.ic_outline_info_black_72
)
