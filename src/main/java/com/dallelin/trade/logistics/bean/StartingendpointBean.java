package com.dallelin.trade.logistics.bean;

import java.io.Serializable;

/**
 * 运单的起点和终点
 */
public class StartingendpointBean implements Serializable {
}
