/*
 * Callback that receives a clicked view together with its position index.
 */
package com.dallelin.viewunit.selector;

import android.view.View;

public interface OnSelectorListener {
	void onClick(View v, int position);
}
