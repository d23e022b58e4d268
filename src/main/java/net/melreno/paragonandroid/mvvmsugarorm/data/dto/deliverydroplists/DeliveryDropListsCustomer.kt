/*
 * Holds one customer's delivery details and a mutable list of that customer's products, and makes
 * them Parcelable by hand. writeToParcel writes the scalar fields, then the product count, then
 * each product's own parcel data. createFromParcel reads the same sequence back, using the count
 * to rebuild that many products with the creator the parcelize library supplies for
 * DeliveryDropListsCustomerProduct. The order of writes and reads, including each product's own
 * write and read, must match exactly, or every later field is read from the wrong offset.
 */
package net.melreno.paragonandroid.mvvmsugarorm.data.dto.deliverydroplists

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DeliveryDropListsCustomer(
    var customerName: String? = "",
    var customerUrn: String = "",
    var customerDeliveryDetails: String = "",
    var customerFullAddress: String? = "",
    var amountDue: String = "0.00",
    var invoiceFrequency: Int = -1,
    var strInvoiceFrequency: String = "",
    val products: MutableList<DeliveryDropListsCustomerProduct>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerName)
        parcel.writeString(customerUrn)
        parcel.writeString(customerDeliveryDetails)
        parcel.writeString(customerFullAddress)
        parcel.writeString(amountDue)
        parcel.writeInt(invoiceFrequency)
        parcel.writeString(strInvoiceFrequency)
        // The count goes before the products so the reader knows how many product records follow.
        // For example, two products give an int 2 followed by two product records.
        parcel.writeInt(products.size)
        // Products are written inline with no class marker, so the reader must call the product
        // creator directly rather than a generic readParcelable.
        products.forEach {product->
            product.writeToParcel(parcel,flags)
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryDropListsCustomer> {
        override fun createFromParcel(parcel: Parcel): DeliveryDropListsCustomer {
            // customerName and customerFullAddress are nullable and passed through as read. The
            // other strings get !! at construction, which throws if null was read.
            val customerName = parcel.readString()
            val customerUrn = parcel.readString()
            val customerDeliveryDetails = parcel.readString()
            val customerFullAddress = parcel.readString()
            val amountDue = parcel.readString()
            val invoiceFrequency = parcel.readInt()
            val strInvoiceFrequency = parcel.readString()
            val countArray = parcel.readInt()
            val products = mutableListOf<DeliveryDropListsCustomerProduct>()
            // The creator is fetched once and reused for every product in the loop.
            val deliveryDropListsCustomerProductCreator = parcelableCreator<DeliveryDropListsCustomerProduct>()
            // A count of zero or less leaves the list empty.
            for (i in 0 until countArray) {
                products.add(
                    deliveryDropListsCustomerProductCreator.createFromParcel(
                        parcel
                    )
                )
            }

            return DeliveryDropListsCustomer(
                customerName = customerName,
                customerUrn = customerUrn!!,
                customerDeliveryDetails = customerDeliveryDetails!!,
                customerFullAddress = customerFullAddress,
                amountDue = amountDue!!,
                invoiceFrequency = invoiceFrequency,
                strInvoiceFrequency = strInvoiceFrequency!!,
                products = products
            )
        }

        override fun newArray(size: Int): Array<DeliveryDropListsCustomer?> {
            return arrayOfNulls(size)
        }
    }

}
