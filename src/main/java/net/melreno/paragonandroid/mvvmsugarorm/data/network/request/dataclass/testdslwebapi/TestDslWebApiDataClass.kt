/*
 * Declares an empty singleton object that has no fields or functions.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.network.request.dataclass.testdslwebapi

object TestDslWebApiDataClass {

}
