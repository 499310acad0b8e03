/*
 * An empty holder class with no fields or methods.
 */
package com.dallelin.util;

public class SharedPreferencesUtils {
}
