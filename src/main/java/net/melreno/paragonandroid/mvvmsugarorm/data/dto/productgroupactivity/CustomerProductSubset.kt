package net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity

/**
 * Data Transfer Object holding the product subset ids that apply to a customer,
 * together with the site and round they belong to.
 * 
 * @property productSubsetId The customer's product subset.
 * @property groupAccountProductSubsetId Subset specific to the group account.
 * @property siteProductSubsetId Subset specific to the site.
 * @property roundProductSubsetId Subset specific to the round.
 */
data class CustomerProductSubset (
        var productSubsetId: Int = 0,
        var groupAccountProductSubsetId: Int = 0,
        var siteProductSubsetId: Int =  0,
        var roundProductSubsetId: Int = 0,
        var siteId: Int = -1,
        var roundId: Int = -1
)
