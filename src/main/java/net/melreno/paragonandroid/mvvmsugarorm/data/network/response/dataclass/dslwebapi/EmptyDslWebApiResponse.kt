/*
 * Declares a singleton object with no members, holding no data or state.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass.dslwebapi

object EmptyDslWebApiResponse
