package com.dallelin.trade.entity.goods;

import com.dallelin.trade.entity.goods.ProductBean;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable wrapper around one list of ProductBean. getProductList returns null until a list is
 * set, and after that it returns the stored list, not a copy.
 */
public class ProductBeanList implements Serializable {

    private List<ProductBean> productList;

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }
}
