/*
 * ButterKnife binder for SimpleAdapter.ViewHolder: bind finds the required wrap_child_title view
 * in the source and casts it into vTitle, and unbind clears that field again.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import com.telleza.wxjm.R;

public class SimpleAdapter$ViewHolder$$ViewBinder<T extends SimpleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wrap_child_title, "field 'vTitle'");
    target.vTitle = finder.castView(view, R.id.wrap_child_title, "field 'vTitle'");
  }

  @Override public void unbind(T target) {
    target.vTitle = null;
  }
}
