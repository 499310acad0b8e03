/*
 * Single callback that hands the implementer a permission request's code, the permissions asked
 * for and their per-permission results.
 */
package com.dallelin.base;

/**
 * 描述: 权限请求回调接口
 */

public interface PermissionReuqestCallBack {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
