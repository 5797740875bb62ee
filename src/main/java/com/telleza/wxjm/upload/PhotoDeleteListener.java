/*
 * Callback the grid adapter calls with a tile's item when that tile's delete button is clicked.
 */
package com.telleza.wxjm.upload;

public interface PhotoDeleteListener {

	void onDeleteClick(UploadImageItem item);

}
