/*
 * Empty serializable type with no fields; BusinessJsFunc parses into it.
 */
package com.torlalia.jsbridge.business;

import java.io.Serializable;

public class BusinessBean implements Serializable {
    
}
