package com.telleza.wxjm.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class StoreDetailActivity$$ViewBinder<T extends com.telleza.wxjm.ui.StoreDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each id here must equal the R.id value named in the matching annotation in the activity, or
    // the wrong view is bound or the lookup fails.
    view = finder.findRequiredView(source, 2131493224, "field 'coverImg'");
    target.coverImg = finder.castView(view, 2131493224, "field 'coverImg'");
    view = finder.findRequiredView(source, 2131493225, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131493225, "field 'titleTv'");
    view = finder.findRequiredView(source, 2131493226, "field 'addressTv'");
    target.addressTv = finder.castView(view, 2131493226, "field 'addressTv'");
    view = finder.findRequiredView(source, 2131493227, "field 'storeTv'");
    target.storeTv = finder.castView(view, 2131493227, "field 'storeTv'");
    view = finder.findRequiredView(source, 2131493228, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, 2131493228, "field 'moneyTv'");
    view = finder.findRequiredView(source, 2131493229, "field 'tagflowgLayout'");
    target.tagflowgLayout = finder.castView(view, 2131493229, "field 'tagflowgLayout'");
    view = finder.findRequiredView(source, 2131493231, "field 'detailAddressTv'");
    target.detailAddressTv = finder.castView(view, 2131493231, "field 'detailAddressTv'");
    view = finder.findRequiredView(source, 2131493233, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, 2131493233, "field 'phoneTv'");
    view = finder.findRequiredView(source, 2131493154, "field 'timeTv'");
    target.timeTv = finder.castView(view, 2131493154, "field 'timeTv'");
    view = finder.findRequiredView(source, 2131493237, "field 'imagesGridView'");
    target.imagesGridView = finder.castView(view, 2131493237, "field 'imagesGridView'");
    view = finder.findRequiredView(source, 2131493240, "field 'strategyListView'");
    target.strategyListView = finder.castView(view, 2131493240, "field 'strategyListView'");
    view = finder.findRequiredView(source, 2131493243, "field 'commentListView'");
    target.commentListView = finder.castView(view, 2131493243, "field 'commentListView'");
    view = finder.findRequiredView(source, 2131493235, "field 'storeImgLayout'");
    // Fields declared as plain View are assigned without a cast.
    target.storeImgLayout = view;
    view = finder.findRequiredView(source, 2131493238, "field 'storeStrageLayout'");
    target.storeStrageLayout = view;
    view = finder.findRequiredView(source, 2131493241, "field 'commentLayout'");
    target.commentLayout = view;
    view = finder.findRequiredView(source, 2131493245, "field 'commentendLayout'");
    target.commentendLayout = view;
    // This view is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, 2131493244, "field 'commentendLayout_more' and method 'onClick'");
    target.commentendLayout_more = view;
    view.setOnClickListener(
      new StoreDetailClickRelay1(this, target)
    );
    view = finder.findRequiredView(source, 2131493223, "field 'mUserName'");
    target.mUserName = finder.castView(view, 2131493223, "field 'mUserName'");
    view = finder.findRequiredView(source, 2131493074, "field 'userImg'");
    target.userImg = finder.castView(view, 2131493074, "field 'userImg'");
    view = finder.findRequiredView(source, 2131493035, "field 'mPageBottomBar'");
    target.mPageBottomBar = finder.castView(view, 2131493035, "field 'mPageBottomBar'");
    view = finder.findRequiredView(source, 2131492987, "field 'scrollView'");
    target.scrollView = finder.castView(view, 2131492987, "field 'scrollView'");
    // Views that only need a click handler are looked up but not kept in any field.
    view = finder.findRequiredView(source, 2131493230, "method 'onClick'");
    view.setOnClickListener(
      new StoreDetailClickRelay2(this, target)
    );
    view = finder.findRequiredView(source, 2131493232, "method 'onClick'");
    view.setOnClickListener(
      new StoreDetailClickRelay3(this, target)
    );
    view = finder.findRequiredView(source, 2131493113, "method 'onClick'");
    view.setOnClickListener(
      new StoreDetailClickRelay4(this, target)
    );
  }

  /**
   * Clears every bound field so the activity no longer holds its views. Listeners set in bind stay
   * attached to the views themselves.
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
