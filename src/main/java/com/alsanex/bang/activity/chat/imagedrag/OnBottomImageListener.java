/*
 * Callbacks through which the gallery adapter hands an item to its host.
 */
package com.alsanex.bang.activity.chat.imagedrag;

import android.widget.CheckBox;

public interface OnBottomImageListener {
	public void onSendImage(PHOTO_LOCAL photo);
	public void onShareImage(PHOTO_LOCAL photo);
	public void onChangeChecked(PHOTO_LOCAL photo, CheckBox checkBox);
}
