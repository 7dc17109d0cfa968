/*
 * Callback receiving a clicked view and its integer position.
 */
package com.zennovel.tech020;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
