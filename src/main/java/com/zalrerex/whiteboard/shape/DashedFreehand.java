/*
 * Draws a freehand segment with a dash effect; the dash and gap lengths are recomputed from the
 * unscaled stroke width and the scale whenever either one changes.
 */
package com.zalrerex.whiteboard.shape;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

public final class DashedFreehand extends FreehandPath {

    public DashedFreehand() {
        type = 6;
    }

    private void updateDashEffect() {
        // For width 2 at scale 1, the dashes are 10 long and the gaps 8.
        float dashLine = (8.0f + baseStrokeWidth) * scale;
        float dashGap = (2 + 3 * baseStrokeWidth) * scale;
        PathEffect effects = new DashPathEffect(new float[]{dashLine, dashGap}, 1F);
        if (paint != null) {
            paint.setPathEffect(effects);
        }
    }

    @Override
    public void setStrokeWidth(float newWidth) {
        super.setStrokeWidth(newWidth);
        updateDashEffect();
    }

    @Override
    public void setScale(float newScale) {
        super.setScale(newScale);
        updateDashEffect();
    }
}
