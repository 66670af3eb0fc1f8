/*
 * Gives hit tests on board coordinates where rects are given by their edges and touching counts as
 * meeting. isLineIntersectRect first checks the segment's endpoints, then tests the segment
 * against the rect's four edges with an orientation test from cross and onSegment.
 */
package com.zalrerex.whiteboard.util;

import android.graphics.PointF;

/**
 * Hit tests of the whiteboard's visible area (edges count as inside).
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    public static boolean isPointInRect(PointF p, float left, float top, float right, float bottom) {
        return p.x >= left && p.x <= right && p.y >= top && p.y <= bottom;
    }

    /** Whether two rects given by their edges share any point. */
    public static boolean isRectOverlap(float left1, float top1, float right1, float bottom1,
                                        float left2, float top2, float right2, float bottom2) {
        // Edges are inclusive, so [0,10] and [10,20] on x overlap at 10; the test fails only when
        // one rect lies wholly past the other on some axis.
        return left1 <= right2 && left2 <= right1 && top1 <= bottom2 && top2 <= bottom1;
    }

    /** Whether the segment start-end touches the rect of the two corners. */
    public static boolean isLineIntersectRect(PointF start, PointF end, PointF leftTop, PointF rightBottom) {
        float left = leftTop.x, top = leftTop.y, right = rightBottom.x, bottom = rightBottom.y;
        if (isPointInRect(start, left, top, right, bottom) || isPointInRect(end, left, top, right, bottom)) {
            return true;
        }
        PointF lt = new PointF(left, top), rt = new PointF(right, top);
        PointF rb = new PointF(right, bottom), lb = new PointF(left, bottom);
        // Both endpoints are outside here, so the segment meets the rect only by crossing one of
        // the four edges, taken in turn round the rect.
        return segmentsCross(start, end, lt, rt) || segmentsCross(start, end, rt, rb)
                || segmentsCross(start, end, rb, lb) || segmentsCross(start, end, lb, lt);
    }

    private static boolean segmentsCross(PointF a, PointF b, PointF c, PointF d) {
        float d1 = cross(c, d, a), d2 = cross(c, d, b), d3 = cross(a, b, c), d4 = cross(a, b, d);
        // Strictly opposite signs on both pairs mean each segment's ends lie on opposite sides of
        // the other: a proper crossing.
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true;
        }
        // A zero cross product means collinear; the point then touches the other segment only if
        // it lies within that segment's bounding box.
        return (d1 == 0 && onSegment(c, d, a)) || (d2 == 0 && onSegment(c, d, b))
                || (d3 == 0 && onSegment(a, b, c)) || (d4 == 0 && onSegment(a, b, d));
    }

    /** The z of (q - p) x (r - p): which side of p-q the point r lies on. */
    private static float cross(PointF p, PointF q, PointF r) {
        return (q.x - p.x) * (r.y - p.y) - (q.y - p.y) * (r.x - p.x);
    }

    /**
     * Only checks r against the bounding box of p-q, which is enough because callers reach it only
     * once r is known to be collinear with p and q.
     */
    private static boolean onSegment(PointF p, PointF q, PointF r) {
        return Math.min(p.x, q.x) <= r.x && r.x <= Math.max(p.x, q.x)
                && Math.min(p.y, q.y) <= r.y && r.y <= Math.max(p.y, q.y);
    }
}
