/*
 * Static helpers for colour conversion, for keeping only the shapes that fall inside a scroll
 * rectangle, for percent-decoding, and for loading images through fallback URLs. loadImage builds
 * an ordered list of candidate URLs: it may swap the domain for each server in a matching redirect
 * list, and it pairs .jpg or .png with a .jpeg variant. loadImageCandidate then asks Glide for one
 * candidate and hands the result to an ImageLoaderTarget. On failure the target calls
 * loadImageCandidate again with the next index, until the list runs out and onLoadFail is
 * reported.
 */
package com.zalrerex.whiteboard.presenter.watch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.zalrerex.whiteboard.shape.CurvePath;
import com.zalrerex.whiteboard.shape.Shape;
import com.zalrerex.whiteboard.shape.ShapeGroup;
import com.zalrerex.whiteboard.shape.TextData;
import com.zalrerex.whiteboard.util.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader {
    /**
     * Masks off the alpha byte and formats the rest as six hex digits. Color.parseColor reads a
     * six-digit string as fully opaque, so 0x80112233 becomes "#112233" and then 0xFF112233.
     */
    public static int toOpaqueColor(int color) {
        return Color.parseColor("#" + String.format("%06X", (0xFFFFFF & color)));
    }

    /**
     * Picks the tests by shape type: types 1 and 4 as segments, 2 and 3 as corner boxes, 0 as
     * curves and 5 as text; other types are dropped. When nothing matches, it returns null instead
     * of an empty group; otherwise the group is built and set to not visible.
     */
    public static ShapeGroup filterDrawData(List<Shape> drawDataGroup, RectF scrollRect) {
        List<Shape> resultDrawData = new ArrayList<Shape>();
        for (int i = 0; i < drawDataGroup.size(); i++) {
            Shape drawData = drawDataGroup.get(i);
            int type = drawData.type;
            //按图形类型判断是否处于可见区域
            switch (type) {
                case 1:
                case 4:
                    // Points 0 and 1 are the segment ends. The shape is kept when either end lies
                    // inside the rectangle, or when the segment crosses the rectangle given by its
                    // top-left and bottom-right corners. A non-null list must hold at least two
                    // points.
                    List<PointF> points = drawData.points;
                    if (points != null) {
                        PointF start = points.get(0);
                        PointF end = points.get(1);
                        if (GeometryUtils.isPointInRect(start, scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom)
                                || GeometryUtils.isPointInRect(end, scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom)) {
                            resultDrawData.add(drawData);
                        }
                        //线与四边形
                        if (GeometryUtils.isLineIntersectRect(start, end, new PointF(scrollRect.left, scrollRect.top), new PointF(scrollRect.right, scrollRect.bottom))) {
                            resultDrawData.add(drawData);
                            break;
                        }
                        if (GeometryUtils.isLineIntersectRect(start, end, new PointF(scrollRect.left, scrollRect.top), new PointF(scrollRect.right, scrollRect.bottom))) {
                            resultDrawData.add(drawData);
                            break;
                        }
                        if (GeometryUtils.isLineIntersectRect(start, end, new PointF(scrollRect.left, scrollRect.top), new PointF(scrollRect.right, scrollRect.bottom))) {
                            resultDrawData.add(drawData);
                            break;
                        }
                        if (GeometryUtils.isLineIntersectRect(start, end, new PointF(scrollRect.left, scrollRect.top), new PointF(scrollRect.right, scrollRect.bottom))) {
                            resultDrawData.add(drawData);
                        }
                    }
                    break;
                // Types 2 and 3 use points 0 and 1 as opposite corners. Reading index 1 needs two
                // points, so shapes with fewer are skipped.
                case 2:
                case 3:
                    if (drawData != null && drawData.points != null) {
                        List<PointF> pos = drawData.points;
                        if (pos.size() > 1) {
                            PointF start = pos.get(0);
                            PointF end = pos.get(1);
                            // Orders the corners so that left ≤ right and top ≤ bottom, whatever
                            // the drag direction. For example, start (50,10) and end (20,40) give
                            // left 20, right 50, top 10 and bottom 40.
                            float left = start.x < end.x ? start.x : end.x;
                            float right = start.x < end.x ? end.x : start.x;
                            float top = start.y < end.y ? start.y : end.y;
                            float bottom = start.y < end.y ? end.y : start.y;
                            if (GeometryUtils.isRectOverlap(left, top, right, bottom, scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom)) {
                                resultDrawData.add(drawData);
                            }
                            if (GeometryUtils.isPointInRect(start, scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom)
                                    || GeometryUtils.isPointInRect(end, scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom)) {
                                resultDrawData.add(drawData);
                                break;
                            }
                        }
                    }
                    break;
                case 0:
                    // Curves are checked point by point in addIfVisible, which needs the shape to
                    // be a CurvePath.
                    addIfVisible(resultDrawData, scrollRect, drawData);
                    break;
                case 5:
                    // Text must be a TextData. Its box takes the width and height of the paint's
                    // measured text bounds, with (x, y) as the top-left corner. For example,
                    // x=100, y=200 and bounds of 40×12 give the box 100,200–140,212.
                    TextData textData = (TextData) drawData;
                    Paint paint = textData.paint;
                    Rect boundsRect = new Rect();
                    // Measures the whole string, so an empty text gives a zero-size box at (x, y).
                    paint.getTextBounds(textData.getText(), 0, textData.getText().length(), boundsRect);
                    int icoWidth = boundsRect.width();
                    int icoHeight = boundsRect.height();
                    int icoLeft = (int) textData.getX();
                    int icoTop = (int) textData.getY();

                    int icoRight = icoLeft + icoWidth;
                    int icoBottom = icoTop + icoHeight;
                    if (GeometryUtils.isRectOverlap(scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom,
                            icoLeft, icoTop, icoRight, icoBottom)) {
                        resultDrawData.add(drawData);
                    }

                    PointF leftTop = new PointF(icoLeft, icoTop);
                    PointF rightBottom = new PointF(icoRight, icoBottom);
                    if (GeometryUtils.isPointInRect(leftTop, scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom)
                            || GeometryUtils.isPointInRect(rightBottom, scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom)) {
                        resultDrawData.add(drawData);
                        break;
                    }

                    break;
                default:
                    break;
            }
        }
        ShapeGroup shapeGroup = resultDrawData.isEmpty() ? null : new ShapeGroup(resultDrawData);
        if (shapeGroup != null) {
            shapeGroup.setVisible(false);
        }
        return shapeGroup;
    }

    /**
     * Scans for '%'. "%uXXXX" turns four hex digits into one UTF-16 char, and "%XX" turns two hex
     * digits into one char; text between escapes is copied as is. For example, "a%41%u0042" gives
     * "aAB". '+' is kept as is. A cut-off escape throws StringIndexOutOfBoundsException, and
     * non-hex digits throw NumberFormatException.
     */
    public static String urlDecode(String source) {
        String result = "";
        int i = 0;
        char c;
        StringBuffer buffer = new StringBuffer();
        buffer.ensureCapacity(source.length());
        while (i < source.length()) {
            // Searches from i on each pass, so a plain run is copied in one piece and i then stops
            // on the next '%'.
            int m = source.indexOf("%", i);
            if (m == i) {
                c = source.charAt(m + 1);
                if (c == 'u') {
                    result = source.substring(m + 2, m + 6);
                    buffer.append((char) Integer.parseInt(result, 16));
                    i = m + 6;
                } else {
                    result = source.substring(m + 1, m + 3);
                    buffer.append((char) Integer.parseInt(result, 16));
                    i = m + 3;
                }
            } else if (m == -1) {
                buffer.append(source.substring(i));
                i = source.length();
            } else {
                buffer.append(source.substring(i, m));
                i = m;
            }
        }
        return buffer.toString();
    }

    /**
     * onLoad is called once per attempt, with the target for that attempt. onLoadFail is called
     * for an empty URL, for a context that is gone, or when the last candidate fails.
     */
    public interface OnImageLoaderListener {
        void onLoad(Target target);

        void onLoadSuccess(Bitmap bitmap);

        void onLoadFail(String reason, String failedUrl, Drawable errorDrawable);
    }

    /**
     * 获取图片的候选路径并加载
     *
     * @param imageUrl
     * @param redirectServerList
     */
    public static void loadImage(final Context context, String imageUrl, List<List<String>> redirectServerList, final OnImageLoaderListener listener) {
        // An empty or null URL fails at once, with a null URL and a null drawable. Here the
        // listener must not be null.
        if (TextUtils.isEmpty(imageUrl)) {
            listener.onLoadFail("load image url is null", null, null);
            return;
        }
        // Checks the whole string, so a scheme that appears anywhere, even inside the query,
        // counts as HTTP.
        final boolean isHttp = imageUrl.contains("http://") || imageUrl.contains("https://");
        List<String> urlList = new ArrayList<String>();
        if (!TextUtils.isEmpty(imageUrl)) {
            String protocol = "";
            if (imageUrl.indexOf("http://") >= 0) {
                protocol = "http://";
            } else if (imageUrl.indexOf("https://") >= 0) {
                protocol = "https://";
            }
            if (protocol == "http://" || protocol == "https://") {
                // 截断xxx.png?#etc xxx.png 即为filePath parameter 参数
                String parameters = "";
                // Splits at the first '?'. The query is removed before any path parsing and added
                // back to every candidate.
                if (imageUrl.indexOf("?") != -1) {
                    int index = imageUrl.indexOf("?");
                    parameters = imageUrl.substring(index + 1);//whole parameters
                    imageUrl = imageUrl.substring(0, index);//url without parameters
                }
                String redirectDomain = null;
                // The domain is the text from just after "://" up to and including the first
                // ".com". For example, a host of img.h.com gives "img.h.com". Without ".com" it
                // stays null, and the redirect branch is skipped.
                if (!TextUtils.isEmpty(imageUrl) && imageUrl.indexOf("://") >= 0) {
                    int startIndex = imageUrl.indexOf("://") + "://".length();
                    int comIndex = imageUrl.indexOf(".com");
                    if (comIndex >= 0) {
                        int endIndex = comIndex + ".com".length();
                        redirectDomain = imageUrl.substring(startIndex, endIndex);
                    }
                }
                // Takes the text from the last '.', lowercased, so ".PNG" matches ".png" in the
                // checks that follow.
                String extensionName = getFileExtension(imageUrl).toLowerCase();//file extension

                if (!TextUtils.isEmpty(redirectDomain) && redirectServerList != null && redirectServerList.size() > 0) {
                    // Example: for host img.h.com and path /a/b/c.png, the last '.' is the one
                    // before png and the last '/' is the one before c.
                    int dotPostion = imageUrl.lastIndexOf(".");
                    int slashPosition = imageUrl.lastIndexOf("/");
                    // A last '.' before the last '/' belongs to the host or a folder, not the
                    // file. For path /a/b/c, fileName becomes c and the extension is empty.
                    if (dotPostion < slashPosition) {
                        dotPostion = imageUrl.length();
                        extensionName = "";
                    }
                    // Continuing the example: folderPath is /a/b, fileName is c and extensionName
                    // is .png. The URL must contain a '/' after the domain; a file name without a
                    // '.' gets an empty extension.
                    String folderPath = imageUrl.substring(imageUrl.indexOf(redirectDomain) + redirectDomain.length(), slashPosition);
                    String fileName = imageUrl.substring(slashPosition + 1, dotPostion);
                    boolean needTransfer = false;
                    // The first inner list that contains the domain wins. Every server in that
                    // list becomes a candidate, in list order, and later lists are ignored.
                    for (int i = 0; i < redirectServerList.size(); i++) {
                        if (redirectServerList.get(i) != null && redirectServerList.get(i).contains(redirectDomain)) {
                            needTransfer = true;
                            addUrlCandidates(urlList, protocol, redirectServerList.get(i), folderPath, fileName, extensionName, parameters, isHttp);
                            break;
                        }
                    }
                    // No list named this domain, so the original URL and its extension variant are
                    // used instead.
                    if (!needTransfer) {
                        addUrlCandidate(urlList, protocol, imageUrl, parameters, isHttp);
                    }
                } else {
                    addUrlCandidate(urlList, protocol, imageUrl, parameters, isHttp);
                }
            } else {
                urlList.add(imageUrl);
            }
        }
        // Starts the chain at index 0. Each later index is requested only from ImageLoaderTarget
        // after the one before it fails.
        loadImageCandidate(context, urlList, 0, listener);
    }

    /**
     * Returns without any callback for an empty list or an index out of range. The last failure is
     * reported by the target, not here.
     */
    public static void loadImageCandidate(final Context context, final List<String> urlList, final int currentTryPostion, final OnImageLoaderListener listener) {
        if (urlList == null || urlList.size() == 0) {
            return;
        }
        if (currentTryPostion < 0 || currentTryPostion > urlList.size() - 1) {
            return;
        }
        final String currentUrl = urlList.get(currentTryPostion);

        // Checked before every attempt, including retries, so a chain stops once its Activity is
        // finishing or destroyed.
        if (!isContextAlive(context)) {
            if (listener != null) {
                listener.onLoadFail(" activity is destroyed", currentUrl, null);
            }
            return;
        }
        ImageLoaderTarget target = new ImageLoaderTarget(listener, currentTryPostion, urlList, context, currentUrl);
        // Glide ties the request to the context's lifecycle and delivers the bitmap or the failure
        // to the target later, not within this call.
        Glide.with(context)
                .asBitmap()
                .load(currentUrl)
                .into(target);
        // The listener gets the target only after the request has started.
        if (listener != null) {
            listener.onLoad(target);
        }
    }

    /**
     * Each segment is an "x,y" string. The first one inside the rectangle adds the shape once and
     * stops the scan. An empty coordinate reads as 0, and a segment with no comma throws
     * ArrayIndexOutOfBoundsException. For example, "12.5,40" gives (12.5, 40).
     */
    private static void addIfVisible(List<Shape> resultDrawData, RectF scrollRect, Shape shape) {
        CurvePath curvePath = (CurvePath) shape;
        List<String> points2 = curvePath.getSegments();
        if (points2 == null) {
            return;
        }
        for (int j = 0; j < points2.size(); j++) {
            String point = points2.get(j);
            String[] pointXY = point.split(",");
            PointF targetPoint = new PointF(parseFloatOrZero(pointXY[0]), parseFloatOrZero(pointXY[1]));
            if (GeometryUtils.isPointInRect(targetPoint, scrollRect.left, scrollRect.top, scrollRect.right, scrollRect.bottom)) {
                resultDrawData.add(shape);
                return;
            }
        }
    }

    /**
     * For HTTP .jpg or .png, the .jpeg variant comes first and then the original. For .jpeg, the
     * original comes first and then .jpg. Any other extension gives one candidate.
     */
    private static void addUrlCandidate(List<String> urlList, String protocol, String imageUrl, String parameters, boolean isHttp) {
        if (imageUrl != null) {
            if (!protocol.equals("http://")) {
                protocol.equals("https://");
            }
            String extensionName = getFileExtension(imageUrl).toLowerCase();
            boolean hasParameters = !TextUtils.isEmpty(parameters);
            if (isHttp && (extensionName.equals(".jpg") || extensionName.equals(".png"))) {
                // The variant comes from the lowercased URL, with every occurrence of the
                // extension text replaced. For example, .../c.PNG gives .../c.jpeg first, followed
                // by the unchanged .../c.PNG.
                String url2 = imageUrl.toLowerCase().replace(extensionName, ".jpeg");
                urlList.add(url2 + (hasParameters ? "?" + parameters : ""));
                urlList.add(imageUrl + (hasParameters ? "?" + parameters : ""));
            } else if (isHttp && extensionName.equals(".jpeg")) {
                String url2 = imageUrl.toLowerCase().replace(extensionName, ".jpg");
                urlList.add(imageUrl + (hasParameters ? "?" + parameters : ""));
                urlList.add(url2 + (hasParameters ? "?" + parameters : ""));
            } else {
                urlList.add(imageUrl + (!hasParameters ? "" : "?" + parameters));
            }
        }
    }

    /**
     * Builds each URL as protocol + server + folder + "/" + file + extension, with the query added
     * back. The candidates are grouped by server. For example, servers s1.com and s2.com with
     * folder /a/b, file c and extension .png give four URLs: s1 .jpeg, s1 .png, s2 .jpeg, s2 .png.
     */
    private static void addUrlCandidates(List<String> urlList, String protocol, List<String> redirectServerList
            , String folderPath, String fileName, String extensionName, String parameters, boolean isHttp) {
        for (int i = 0; i < redirectServerList.size(); i++) {
            String redirectDomain = redirectServerList.get(i);
            boolean hasParameters = !parameters.isEmpty();
            if (isHttp && (extensionName.equals(".jpg") || extensionName.equals(".png"))) {
                //jpeg must be the first
                urlList.add(protocol + redirectDomain + folderPath + "/" + fileName + ".jpeg"
                        + (hasParameters ? "?" + parameters : ""));
                urlList.add(protocol + redirectDomain + folderPath + "/" + fileName + extensionName
                        + (hasParameters ? "?" + parameters : ""));
            } else if (isHttp && extensionName.equals(".jpeg")) {
                urlList.add(protocol + redirectDomain + folderPath + "/" + fileName + extensionName
                        + (hasParameters ? "?" + parameters : ""));
                urlList.add(protocol + redirectDomain + folderPath + "/" + fileName + ".jpg"
                        + (hasParameters ? "?" + parameters : ""));
            } else {
                urlList.add(protocol + redirectDomain + folderPath + "/" + fileName + extensionName
                        + (hasParameters ? "?" + parameters : ""));
            }
        }
    }

    /**
     * Returns false for a null context and for an Activity that is finishing or destroyed. Any
     * other non-null context counts as alive.
     */
    public static boolean isContextAlive(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                if (activity.isDestroyed() || activity.isFinishing()){
                    return false;
                }
            }
        }else {
            return false;
        }
        return true;
    }

    /**
     * Keeps only the RGB bits. The hex round-trip equals color & 0xFFFFFF; for example, 0xFF336699
     * gives 0x336699.
     */
    public static int toRgbInt(int currentColor) {
        return Integer.parseInt(String.format("%06X", (0xFFFFFF & currentColor)), 16);
    }

    /**
     * Keeps the dot, as in ".png". The text must contain a '.', because lastIndexOf gives -1
     * otherwise and substring throws. An empty or null input returns null.
     */
    public static String getFileExtension(String fileUrl) {
        return TextUtils.isEmpty(fileUrl) ? null : fileUrl.substring(fileUrl.lastIndexOf("."), fileUrl.length());
    }

    /**
     * Null or empty text gives 0; text that is not a number throws NumberFormatException.
     */
    public static int parseIntOrZero(String parseStr) {
        return TextUtils.isEmpty(parseStr) ? 0 : Integer.parseInt(parseStr);
    }

    /**
     * Null or empty text gives 0, as for ints; text that is not a number throws
     * NumberFormatException.
     */
    public static float parseFloatOrZero(String parseStr) {
        return TextUtils.isEmpty(parseStr) ? 0 : Float.parseFloat(parseStr);
    }
}
