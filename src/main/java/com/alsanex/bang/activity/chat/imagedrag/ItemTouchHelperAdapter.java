/*
 * Lets an adapter follow one item's vertical drag through start, move and end, each with its
 * offset.
 */
package com.alsanex.bang.activity.chat.imagedrag;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    void onDragStart(RecyclerView.ViewHolder viewHolder, float offsetY);

    void onDragging(RecyclerView.ViewHolder viewHolder, float offsetY);

    void onDragEnd(RecyclerView.ViewHolder viewHolder, float offsetY);

    void onDismiss();
}
