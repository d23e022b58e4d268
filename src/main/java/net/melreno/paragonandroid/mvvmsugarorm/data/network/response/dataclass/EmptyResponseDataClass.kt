/*
 * Declares a singleton object with no members, so it holds no payload.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.response.dataclass

object EmptyResponseDataClass
