package net.melreno.paragonandroid.mvvmsugarorm.data.dto.productgroupactivity

/**
 * Data Transfer Object for a line of the product group activity main query.
 * 
 * @property urn The customer's URN.
 * @property textToShowOnScreen Text shown for the line on screen.
 * @property ident Identifier of the line.
 * @property screenLineType Layout type of the line on screen.
 */
data class ProductGroupActivityMainQuery (
        var urn : String?,
        var textToShowOnScreen : String = "",
        var ident : Int = -1,
        var screenLineType : Int = 2
)
