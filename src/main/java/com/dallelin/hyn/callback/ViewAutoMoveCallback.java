/*
 * Moves a single view so it follows the keyboard as it animates, by setting the view's translation
 * on each frame instead of changing layout.
 */
package com.dallelin.hyn.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dallelin.hyn.UiType;

import java.util.List;

public class ViewAutoMoveCallback extends WindowInsetsAnimationCompat.Callback {
	private final View view;
	
	private boolean deferredInsets = false;
	
	
	public ViewAutoMoveCallback(int persistentInsetTypes, View view){
		super(persistentInsetTypes);
		this.view = view;
	}
	
	
	@Override
	public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
		if((animation.getTypeMask() & UiType.KEYBOARY) != 0) {
			deferredInsets = true;
		}
	}
	
	@NonNull
	@Override
	public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
	                                     @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
		if(deferredInsets && view != null){
			Insets isKeyboardVisible =
					insets.getInsets(UiType.KEYBOARY);
			Insets xzyInsets = insets.getInsets(UiType.ALL_BARS);
			Insets diff = Insets.subtract(isKeyboardVisible, xzyInsets);
			Insets max = Insets.max(diff, Insets.NONE);
			// The keyboard height above the bars becomes a negative offset, so a bottom of 780
			// gives a translationY of -780 and lifts the view by that much; when the keyboard
			// closes the height falls to 0 and the view returns.
			view.setTranslationX(max.left - max.right);
			view.setTranslationY(max.top - max.bottom);
		}
		return insets;
	}
	
	@Override
	public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
		// Only the flag is cleared here; the translation stays at the value set on the last frame.
		if(deferredInsets && (animation.getTypeMask() & UiType.KEYBOARY) != 0){
			deferredInsets = false;
		}
	}
}
