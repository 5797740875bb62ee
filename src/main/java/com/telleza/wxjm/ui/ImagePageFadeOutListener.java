/*
 * Reacts only when the overlay fade-out ends: it hides the overlay with GONE and makes the save
 * button clickable again, the reverse of ImagePageFadeInListener.
 */
package com.telleza.wxjm.ui;

import android.animation.Animator;
import android.view.View;

class ImagePageFadeOutListener implements Animator.AnimatorListener {
	final ImagePageActivity activity;

	ImagePageFadeOutListener(ImagePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.overlay.setVisibility(View.GONE);
		activity.saveButton.setClickable(true);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
