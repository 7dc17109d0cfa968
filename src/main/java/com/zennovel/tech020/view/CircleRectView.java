package com.zennovel.tech020.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the session cards and the drawer header. It draws its image unclipped: the
 * header shows the user's QR ticket in it, whose corner squares a round clip would cut off.
 */
public class CircleRectView extends ImageView {

    public CircleRectView(Context context) {
        super(context);
    }

    public CircleRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
