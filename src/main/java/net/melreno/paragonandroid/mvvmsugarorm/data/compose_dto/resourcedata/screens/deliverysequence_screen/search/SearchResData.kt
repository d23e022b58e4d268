/*
 * Groups string resource IDs for search labels, using the same first five defaults as
 * ScreenResData.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.compose_dto.resourcedata.screens.deliverysequence_screen.search

import net.melreno.paragonandroid.R

data class SearchResData(
  val delivery: Int = R.string.delivery,
  val sequence: Int = R.string.sequence,
  val search: Int = R.string.search,
  val screen: Int = R.string.screen,
  val customer: Int = R.string.customer
)
