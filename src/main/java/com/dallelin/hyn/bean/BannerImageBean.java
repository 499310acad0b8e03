package com.dallelin.hyn.bean;

import java.io.Serializable;

/**
 * Hyn banner image.
 */
public class BannerImageBean implements Serializable {
}
