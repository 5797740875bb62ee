package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class SplanActivity$$ViewBinder<T extends SplanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493220, "field 'mImageView'");
    target.mImageView = finder.castView(view, 2131493220, "field 'mImageView'");
    view = finder.findRequiredView(source, 2131493221, "field 'mJumpADtxt'");
    target.mJumpADtxt = finder.castView(view, 2131493221, "field 'mJumpADtxt'");
    view = finder.findRequiredView(source, 2131493218, "field 'mContent'");
    target.mContent = finder.castView(view, 2131493218, "field 'mContent'");
    view = finder.findRequiredView(source, 2131493222, "field 'mPager'");
    target.mPager = finder.castView(view, 2131493222, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mJumpADtxt = null;
    target.mContent = null;
    target.mPager = null;
  }
}
