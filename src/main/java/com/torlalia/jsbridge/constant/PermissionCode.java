/*
 * Integer request codes for camera, location and storage permission prompts.
 */
package com.torlalia.jsbridge.constant;

public class PermissionCode {
    public static final int CAMERACODE = 0x10;
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 2;
    public static final int REQUEST_CODE_PERMISSION_STORAGE = 3;
}
