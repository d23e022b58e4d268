/*
 * Groups string resource IDs for screen labels such as customer, up, down and to.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.resourcedata.screens.deliverysequence_screen.resdata

import net.melreno.paragonandroid.R

/**
 * The defaults are R.string IDs, not text, and copy() can swap any single one.
 */
data class ScreenResData(
  val delivery: Int = R.string.delivery,
  val sequence: Int = R.string.sequence,
  val search: Int = R.string.search,
  val screen: Int = R.string.screen,
  val customer: Int = R.string.customer,
  val up: Int = R.string.up,
  val down: Int = R.string.down,
  val to: Int = R.string.to
)
