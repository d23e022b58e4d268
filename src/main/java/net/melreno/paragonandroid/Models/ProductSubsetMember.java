/*
 * Sugar ORM record for the PRODUCT_SUBSET_MEMBER table, linking a product to a product subset with
 * an item type and an include value. Each field is pinned to an explicit column name, and the
 * class has only getters and setters.
 */
package net.melreno.paragonandroid.Models;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

@Table(name = "PRODUCT_SUBSET_MEMBER")
public class ProductSubsetMember extends SugarRecord {

    @Column(name = "IDENT")
    private Integer Ident;

    @Column(name = "PRODUCT_SUBSET_ID")
    private Integer ProductSubsetId;

    @Column(name = "PRODUCT_ID")
    private Integer ProductId;

    @Column(name = "ITEM_TYPE_ID")
    private Integer ItemTypeId;

    @Column(name = "INCLUDE")
    private Integer Include;

    /**
     * A new instance holds -1 in every field instead of null, so each getter returns -1 until a
     * setter or a Sugar load fills it.
     */
    public ProductSubsetMember(){
        this.Ident = -1;
        this.ProductSubsetId = -1;
        this.ProductId = -1;
        this.ItemTypeId = -1;
        this.Include = -1;
    }

    public Integer getIdent() {
        return Ident;
    }

    public void setIdent(Integer ident) {
        Ident = ident;
    }

    public Integer getProductSubsetId() {
        return ProductSubsetId;
    }

    public void setProductSubsetId(Integer productSubsetId) {
        ProductSubsetId = productSubsetId;
    }

    public Integer getProductId() {
        return ProductId;
    }

    public void setProductId(Integer productId) {
        ProductId = productId;
    }

    public Integer getItemTypeId() {
        return ItemTypeId;
    }

    public void setItemTypeId(Integer itemTypeId) {
        ItemTypeId = itemTypeId;
    }

    public Integer getInclude() {
        return Include;
    }

    public void setInclude(Integer include) {
        Include = include;
    }
}
