/*
 * Binds SplanActivity's four annotated view fields: each id is looked up in the source with
 * findRequiredView, which fails if the view is absent, and then cast to the field's type. unbind
 * nulls the same four fields, so the activity keeps no view references afterwards.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import com.telleza.wxjm.R;

public class SplanActivity$$ViewBinder<T extends SplanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.jumpbtn, "field 'mJumpADtxt'");
    target.mJumpADtxt = finder.castView(view, R.id.jumpbtn, "field 'mJumpADtxt'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mJumpADtxt = null;
    target.mContent = null;
    target.mPager = null;
  }
}
