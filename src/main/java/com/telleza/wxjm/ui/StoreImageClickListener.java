/*
 * Click handler that opens BigImageViewActivity with the adapter's full url list, starting at the
 * tapped position. It does nothing while imageUrls is still null.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class StoreImageClickListener
    implements android.view.View.OnClickListener
{
    final StoreImageAdapter adapter;
    final int position;

    StoreImageClickListener(StoreImageAdapter storeimageadapter, int i)
    {
        adapter = storeimageadapter;
        position = i;
    }

    public void onClick(View view)
    {
        if (adapter.imageUrls != null)
            BigImageViewActivity.start(adapter.context, adapter.imageUrls, position);
    }
}
