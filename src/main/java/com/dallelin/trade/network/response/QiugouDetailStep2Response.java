/*
 * Reply class with no members beyond what BaseRes provides.
 */
package com.dallelin.trade.network.response;

import com.li.network.http.base.BaseRes;

public class QiugouDetailStep2Response extends BaseRes {}
