/*
 * Supplies a name and a value through the SelectShowEntity overrides from two different fields:
 * class_crumbs is the name and product_id is the value, while P_CLS_id is used by neither
 * override.
 */
package com.dallelin.trade.entity.goods;

import com.dallelin.trade.entity.SelectShowEntity;

import java.io.Serializable;

/**
 *
 * <pre>
 *     desc   :
 *     P_CLS_id：商品类别ID
 *     product_id：叶子类别ID  关注就关注这个ID
 *     class_crumbs：展示用的商品名称（属类别）
 * </pre>
 */
public class ProductBean extends SelectShowEntity implements Serializable {
    private String P_CLS_id;
    private String product_id;
    private String class_crumbs;

    public String getP_CLS_id() {
        return P_CLS_id;
    }

    /**
     * The parameter differs from the field only by letter case, so the bare assignment targets the
     * field.
     */
    public void setP_CLS_id(String p_CLS_id) {
        P_CLS_id = p_CLS_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getClass_crumbs() {
        return class_crumbs;
    }

    public void setClass_crumbs(String class_crumbs) {
        this.class_crumbs = class_crumbs;
    }

    @Override
    public String getName() {
        return class_crumbs;
    }

    /**
     * Because the value is product_id, two entries with the same class_crumbs text still yield
     * different values.
     */
    @Override
    public String getValue() {
        return product_id;
    }
}
