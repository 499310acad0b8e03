package com.dallelin.hyn.bean;

import java.io.Serializable;

/**
 * A company bound to the hyn user (element of the customer list).
 */
public class CompanyBean implements Serializable {
}
