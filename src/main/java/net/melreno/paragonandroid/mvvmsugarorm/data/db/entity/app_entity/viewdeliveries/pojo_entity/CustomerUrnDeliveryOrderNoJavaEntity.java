package net.melreno.paragonandroid.mvvmsugarorm.data.db.entity.app_entity.viewdeliveries.pojo_entity;

import com.orm.dsl.Column;

/**
 * Plain holder (no table of its own) for CUSTOMER rows read through SugarRecord.findWithQuery:
 * the customer's URN and its place in the delivery round.
 */
public class CustomerUrnDeliveryOrderNoJavaEntity {

    @Column(name = "URN")
    private String URN;

    @Column(name = "DELIVERY_ORDER_NO")
    private Integer DeliveryOrderNo;

    public CustomerUrnDeliveryOrderNoJavaEntity() {
    }

    public String getUrn() {
        return URN;
    }

    public Integer getDeliveryOrderNo() {
        return DeliveryOrderNo;
    }
}
