/*
 * Receives item clicks; position leaves out the banner row when one is shown.
 */
package com.telleza.wxjm.ui.adapter;

import android.view.View;

public interface OnItemClickListener
{
    void onItemClick(View view, int position);
}
