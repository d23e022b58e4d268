/*
 * Serializable route object with no arguments, for the delivery sequence screen.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_navigation.route

import kotlinx.serialization.Serializable

@Serializable
object DeliverySequenceScreenRoute
