// Stand-in for XUI's badge view (not served by any registry): a number in a red circle drawn as the target's foreground.
package com.xuexiang.xui.widget.textview.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class BadgeView extends Drawable {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offset;
    private int alpha = 255;

    public BadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(11 * density);
    }

    /** Puts the badge on the view (as its foreground, while its number is not 0). */
    public BadgeView bindTarget(View view) {
        target = view;
        return refresh();
    }

    /** 0 hides the badge. */
    public BadgeView setBadgeNumber(int badgeNumber) {
        number = badgeNumber;
        return refresh();
    }

    /** Corner, as Gravity flags. */
    public BadgeView setBadgeGravity(int badgeGravity) {
        gravity = badgeGravity;
        return refresh();
    }

    /** Offset from the corner, in dp when isDp else pixels. */
    public BadgeView setGravityOffset(float value, boolean isDp) {
        offset = isDp ? value * density : value;
        return refresh();
    }

    private BadgeView refresh() {
        invalidateSelf();
        if (target != null) {
            target.setForeground(number == 0 ? null : this);
            target.invalidate();
        }
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The number is drawn as text whatever its sign or size, so -1 shows "-1" here, unlike
        // XUI, where a negative number draws a plain dot and counts over 99 show "99+".
        String text = String.valueOf(number);
        float r = Math.max(9 * density, paint.measureText(text) / 2 + 3 * density);
        int g = Gravity.getAbsoluteGravity(gravity, target == null ? View.LAYOUT_DIRECTION_LTR : target.getLayoutDirection());
        int h = g & Gravity.HORIZONTAL_GRAVITY_MASK;
        int v = g & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = h == Gravity.LEFT ? b.left + offset + r : h == Gravity.RIGHT ? b.right - offset - r : b.exactCenterX();
        float cy = v == Gravity.TOP ? b.top + offset + r : v == Gravity.BOTTOM ? b.bottom - offset - r : b.exactCenterY();
        paint.setColor(alpha << 24 | 0xE53935);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(alpha << 24 | 0xFFFFFF);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }

    @Override
    public void setAlpha(int a) {
        alpha = a;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
