/*
 * Single-method callback that receives an untyped result; it extends Serializable.
 */
package com.torlalia.pagecallbakc;

import java.io.Serializable;

public interface OnCompleteListener extends Serializable {

    void onComplete(Object backData);
}
