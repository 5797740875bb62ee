/*
 * Binds the views of StoreDetailActivity's content layout into its package-visible fields,
 * attaches its click listeners, and later clears those fields. bind looks up each id in source
 * through the ButterKnife Finder. findRequiredView fails with the given description text when an
 * id is absent. castView fails the same way when the view does not match the field's type. So
 * every listed id must exist in the layout with a matching view type.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import com.telleza.wxjm.R;

public class StoreDetailActivity$$ViewBinder<T extends com.telleza.wxjm.ui.StoreDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is stored or given a listener before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.coverImg, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.coverImg, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.addressTv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.addressTv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.storeTv, "field 'storeTv'");
    target.storeTv = finder.castView(view, R.id.storeTv, "field 'storeTv'");
    view = finder.findRequiredView(source, R.id.moneyTv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.moneyTv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.tagflowgLayout, "field 'tagflowgLayout'");
    target.tagflowgLayout = finder.castView(view, R.id.tagflowgLayout, "field 'tagflowgLayout'");
    view = finder.findRequiredView(source, R.id.detailAddressTv, "field 'detailAddressTv'");
    target.detailAddressTv = finder.castView(view, R.id.detailAddressTv, "field 'detailAddressTv'");
    view = finder.findRequiredView(source, R.id.phoneTv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneTv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.imagesGridView, "field 'imagesGridView'");
    target.imagesGridView = finder.castView(view, R.id.imagesGridView, "field 'imagesGridView'");
    view = finder.findRequiredView(source, R.id.strategyListView, "field 'strategyListView'");
    target.strategyListView = finder.castView(view, R.id.strategyListView, "field 'strategyListView'");
    view = finder.findRequiredView(source, R.id.commentListView, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.commentListView, "field 'commentListView'");
    // These container fields are typed as plain View, so they are assigned directly with no
    // castView check; the activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.storeImgLayout, "field 'storeImgLayout'");
    target.storeImgLayout = view;
    view = finder.findRequiredView(source, R.id.storeStrageLayout, "field 'storeStrageLayout'");
    target.storeStrageLayout = view;
    view = finder.findRequiredView(source, R.id.commentLayout, "field 'commentLayout'");
    target.commentLayout = view;
    view = finder.findRequiredView(source, R.id.commentendLayout, "field 'commentendLayout'");
    target.commentendLayout = view;
    // This view is both stored in a field and given a click listener, which is why its description
    // names the field and the onClick method together.
    view = finder.findRequiredView(source, R.id.commentendLayout_more, "field 'commentendLayout_more' and method 'onClick'");
    target.commentendLayout_more = view;
    // The listener is built with this binder and the target activity; the description above names
    // onClick as the method that handles the click.
    view.setOnClickListener(
      new StoreDetailMoreCommentsClickRelay(this, target)
    );
    view = finder.findRequiredView(source, R.id.store_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.store_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.mUserImage, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.mUserImage, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.mPageBottomBar, "field 'mPageBottomBar'");
    target.mPageBottomBar = finder.castView(view, R.id.mPageBottomBar, "field 'mPageBottomBar'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The address, phone and back layouts are looked up only to attach listeners; no field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.detailAddressLayout, "method 'onClick'");
    view.setOnClickListener(
      new StoreDetailAddressClickRelay(this, target)
    );
    view = finder.findRequiredView(source, R.id.phoneLayout, "method 'onClick'");
    view.setOnClickListener(
      new StoreDetailPhoneClickRelay(this, target)
    );
    view = finder.findRequiredView(source, R.id.backLayout, "method 'onClick'");
    view.setOnClickListener(
      new StoreDetailBackClickRelay(this, target)
    );
  }

  /**
   * Sets every view field that bind assigned back to null, so the activity no longer holds its
   * views. The four click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.coverImg = null;
    target.titleTv = null;
    target.addressTv = null;
    target.storeTv = null;
    target.moneyTv = null;
    target.tagflowgLayout = null;
    target.detailAddressTv = null;
    target.phoneTv = null;
    target.timeTv = null;
    target.imagesGridView = null;
    target.strategyListView = null;
    target.commentListView = null;
    target.storeImgLayout = null;
    target.storeStrageLayout = null;
    target.commentLayout = null;
    target.commentendLayout = null;
    target.commentendLayout_more = null;
    target.mUserName = null;
    target.userImg = null;
    target.mPageBottomBar = null;
    target.scrollView = null;
  }
}
