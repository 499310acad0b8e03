/*
 * Permission outcome callback; reason carries message text and is empty on some grants.
 */
package com.torlalia.util;

public interface PermissionListener {
    void OnPermissionCallBack(boolean bool, String reason);
}
