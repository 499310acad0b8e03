/*
 * Tracks the on-screen keyboard's animation and reports its height to a KeyboardListener as it
 * opens or closes. Window insets given to the view are stored and consumed rather than applied,
 * and are only dispatched again after a keyboard animation ends. Calls run in the order onPrepare,
 * then onProgress for each frame, then onEnd, with deferredInsets marking that a keyboard
 * animation is under way.
 */
package com.dallelin.hyn.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dallelin.hyn.UiType;
import com.dallelin.hyn.listener.KeyboardListener;

import java.util.List;

public class RootViewDeferringInsetsCallback extends WindowInsetsAnimationCompat.Callback
		implements OnApplyWindowInsetsListener {
	private final KeyboardListener keyboardListener;

	private int maxHeight;

	private boolean deferredInsets = false;
	private WindowInsetsCompat lastWindowInsets;
	private View view;

	public RootViewDeferringInsetsCallback(int persistentInsetTypes,
	                                       KeyboardListener keyboardListener) {
		super(persistentInsetTypes);
		this.keyboardListener = keyboardListener;
	}


	@NonNull
	@Override
	public WindowInsetsCompat onApplyWindowInsets(@NonNull View view,
	                                              @NonNull WindowInsetsCompat windowInsets) {
		this.view = view;
		this.lastWindowInsets = windowInsets;
		return WindowInsetsCompat.CONSUMED;
	}

	@Override
	public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
		if ((animation.getTypeMask() & UiType.KEYBOARY) != 0) {
			deferredInsets = true;
			keyboardListener.onKeyBoardAnimStart();
		}
	}

	@NonNull
	@Override
	public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
	                                     @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
		if (deferredInsets) {
			Insets isKeyboardVisible = insets.getInsets(UiType.KEYBOARY);
			Insets xzyInsets = insets.getInsets(UiType.ALL_BARS);
			// Height is the keyboard inset minus the bar insets, clamped at zero; for example a
			// keyboard bottom of 900 with bars at 120 reports 780, and a closed keyboard reports
			// 0.
			Insets diff = Insets.subtract(isKeyboardVisible, xzyInsets);
			Insets max = Insets.max(diff, Insets.NONE);
			// maxHeight keeps the latest frame's value, which onEnd then passes on as the final
			// height.
			maxHeight = max.bottom;
			keyboardListener.onKeyBoardHeightChange(max.bottom);
		}
		return insets;
	}

	@Override
	public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
		if (deferredInsets && (animation.getTypeMask() & UiType.KEYBOARY) != 0) {
			deferredInsets = false;
			keyboardListener.onKeyBoardAnimEnd(maxHeight);
			if (lastWindowInsets != null) {
				ViewCompat.dispatchApplyWindowInsets(view, lastWindowInsets);
			}
		}
	}
}
