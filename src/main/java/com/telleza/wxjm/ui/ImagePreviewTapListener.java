package com.telleza.wxjm.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import uk.co.senab.photoview.l;

class ImagePreviewTapListener implements l {
  final BigImagePagerAdapter2 owner;

  ImagePreviewTapListener(BigImagePagerAdapter2 owner){
    this.owner=owner;
  }

  @Override
  public void a(View view, float x, float y) {
    Intent data=new Intent();
    // The caller must read this same "imageList" key.
    data.putParcelableArrayListExtra("imageList", this.owner.getImages());
    this.owner.activity.setResult(Activity.RESULT_OK, data);
    this.owner.activity.finish();
  }
}
