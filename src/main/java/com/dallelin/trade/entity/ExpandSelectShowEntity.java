/*
 * Subclasses fix T, so every child list holds one SelectShowEntity subtype.
 */
package com.dallelin.trade.entity;

import java.util.List;

//可展开的选择项，getChildList 返回类型为 T 的子列表数据
public abstract class ExpandSelectShowEntity<T extends SelectShowEntity> extends SelectShowEntity {

    public abstract List<T> getChildList();

}
