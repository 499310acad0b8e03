/*
 * Abstract contract for NFC handlers that NFCSetting creates by class name through a no-argument
 * constructor; read and wite take untyped varargs whose meaning each subclass defines.
 */
package com.torlalia.jsbridge.device;

import android.content.Intent;

import com.torlalia.jsbridge.x5client.X5JsInterface;

public abstract class NFCAction {

    public abstract void init(X5JsInterface webView, String NFCType);

    public abstract Object read(Object... objects);

    public abstract void closeNfc();

    public abstract void wite(Object... objects);

    public abstract void enableForegroundDispatch();

    public abstract void checkCard(Intent intent);
}
