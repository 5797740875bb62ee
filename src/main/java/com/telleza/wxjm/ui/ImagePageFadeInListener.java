/*
 * Reacts only when the overlay fade-in ends: it makes the overlay visible and stops the save
 * button from taking clicks; the other animator callbacks do nothing.
 */
package com.telleza.wxjm.ui;

import android.animation.Animator;
import android.view.View;

class ImagePageFadeInListener implements Animator.AnimatorListener {
	final ImagePageActivity activity;

	ImagePageFadeInListener(ImagePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Animator calls onAnimationEnd after a cancel too, so a cut-short fade still lands here.
		activity.overlay.setVisibility(View.VISIBLE);
		activity.saveButton.setClickable(false);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
