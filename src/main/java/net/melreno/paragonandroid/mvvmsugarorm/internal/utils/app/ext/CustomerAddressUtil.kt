package net.melreno.paragonandroid.mvvmsugarorm.internal.utils.app.ext

import net.melreno.paragonandroid.Models.Customer

/**
 * Puts street, town with locality in brackets, and postcode on separate lines, skipping empty
 * parts, e.g. "Leeds (Headingley)" between street and postcode.
 */
object CustomerAddressUtil {

    // Function to generate full address from a Customer object
    fun getFullAddress(customer: Customer): String {
        // Replace null values with an empty string for each address field
        val street = customer.street.takeIf { !it.isNullOrEmpty() } ?: ""
        val town = customer.town.takeIf { !it.isNullOrEmpty() } ?: ""
        val locality = customer.locality.takeIf { !it.isNullOrEmpty() } ?: ""
        val postcode = customer.postcode.takeIf { !it.isNullOrEmpty() } ?: ""

        // String that accumulates the final address
        var fullAddress = ""

        // Add street if available
        if (street.isNotEmpty()) {
            fullAddress += "$street\n"
        }

        // Add town and locality if available, and handle newline with postcode
        if (town.isNotEmpty() && locality.isNotEmpty()) {
            // With a street before it, the town and locality line ends in a newline only when a
            // postcode follows.
            if(fullAddress.isNotEmpty()){
                if(postcode.isNotEmpty()){
                    fullAddress += "$town ($locality)\n"
                }else{
                    fullAddress += "$town ($locality)"
                }
            }else{
                fullAddress += if (postcode.isNotEmpty()) "$town ($locality)\n" else "$town ($locality)"
            }
        } else if (town.isNotEmpty()) {
            // Town or locality alone ends in a newline only when a postcode follows it.
            if(postcode.isNotEmpty()){
                fullAddress += "$town\n"
            } else {
                fullAddress += town
            }

        } else if (locality.isNotEmpty()) {
            if(postcode.isNotEmpty()){
                fullAddress += "$locality\n"
            }else{
                fullAddress += locality
            }
        }

        // Add postcode if available
        if (postcode.isNotEmpty()) {
            fullAddress += postcode
        }

        return fullAddress
    }
}
