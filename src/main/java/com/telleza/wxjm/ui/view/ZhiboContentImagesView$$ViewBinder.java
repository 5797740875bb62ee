/*
 * Sets the ten view fields of a ZhiboContentImagesView from its inflated layout by resource id,
 * and clears them on unbind. Each lookup is required, so findRequiredView raises an error naming
 * the quoted field when an id is absent. castView converts the found view to the field's declared
 * type, such as ImageView, LinearLayout or LinearLayoutGridView.
 */
package com.telleza.wxjm.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.telleza.wxjm.R;

public class ZhiboContentImagesView$$ViewBinder<T extends ZhiboContentImagesView> implements ButterKnife.ViewBinder<T> {
  /**
   * Invoked when ZhiboContentImagesView.initView calls ButterKnife.bind with the view as target
   * and the inflated layout as source. That happens in every constructor, so a layout missing any
   * of these ids fails when the view is created rather than when images are shown.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.single_image, "field 'mSingleImage'");
    target.mSingleImage = finder.castView(view, R.id.single_image, "field 'mSingleImage'");
    view = finder.findRequiredView(source, R.id.two_image_layout, "field 'mTwoImagesLayout'");
    target.mTwoImagesLayout = finder.castView(view, R.id.two_image_layout, "field 'mTwoImagesLayout'");
    view = finder.findRequiredView(source, R.id.image_1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image_1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.image_2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image_2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.four_images_layout, "field 'mFourImagesLayout'");
    target.mFourImagesLayout = finder.castView(view, R.id.four_images_layout, "field 'mFourImagesLayout'");
    view = finder.findRequiredView(source, R.id.image_1_1, "field 'mImage41'");
    target.mImage41 = finder.castView(view, R.id.image_1_1, "field 'mImage41'");
    view = finder.findRequiredView(source, R.id.image_1_2, "field 'mImage42'");
    target.mImage42 = finder.castView(view, R.id.image_1_2, "field 'mImage42'");
    view = finder.findRequiredView(source, R.id.image_2_1, "field 'mImage43'");
    target.mImage43 = finder.castView(view, R.id.image_2_1, "field 'mImage43'");
    view = finder.findRequiredView(source, R.id.image_2_2, "field 'mImage44'");
    target.mImage44 = finder.castView(view, R.id.image_2_2, "field 'mImage44'");
    view = finder.findRequiredView(source, R.id.graid_image, "field 'mScrollGridView'");
    target.mScrollGridView = finder.castView(view, R.id.graid_image, "field 'mScrollGridView'");
  }

  /**
   * Sets back to null every field that bind assigned, so the view stops referencing its children.
   * The show methods must not be called after this.
   */
  @Override public void unbind(T target) {
    target.mSingleImage = null;
    target.mTwoImagesLayout = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mFourImagesLayout = null;
    target.mImage41 = null;
    target.mImage42 = null;
    target.mImage43 = null;
    target.mImage44 = null;
    target.mScrollGridView = null;
  }
}
