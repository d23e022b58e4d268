/*
 * Search-bar events; every subclass passes a customerID, and only InputChanged also supplies
 * input, so the others keep the default input.
 */
package net.melreno.paragonandroid.mvvmsugarorm.compose_useractionclicks.components.titlewithsearch

sealed class SearchAction(val customerID:Long = -1,val input:String = "") {
    class ClearButtonClicked(customerID:Long) : SearchAction(customerID)
    class InputChanged(customerID:Long,input: String) : SearchAction(customerID,input)
    class LeadingIconClicked(customerID:Long) : SearchAction(customerID)

}
