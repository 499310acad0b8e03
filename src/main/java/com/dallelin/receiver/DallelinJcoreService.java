/*
 * Empty subclass of the JPush JCommonService that adds no behavior of its own.
 */
package com.dallelin.receiver;

import cn.jpush.android.service.JCommonService;

public class DallelinJcoreService extends JCommonService {
}
