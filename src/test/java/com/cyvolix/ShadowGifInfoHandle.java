/*
 * Replaces the native calls of android-gif-drawable's GifInfoHandle with glide's Java GIF decoder.
 * The constructor reads the GIF bytes from the asset descriptor, opens a Gif and stores its number
 * in the real object's gifInfoPtr, which the static methods later receive as their handle. Each
 * handle maps, in a static map, to a Gif holding the decoder plus the loop count, current loop and
 * completed flag. renderFrame advances and copies one frame and counts loops; reset rewinds; free
 * drops the entry.
 */
package com.cyvolix;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands in for the native part of android-gif-drawable (libpl_droidsonroids_gif.so), which is
 * built for Android devices and cannot load on the JVM the tests run on: the library's
 * GifInfoHandle decodes with glide's Java GIF decoder (served, already on the class path) instead.
 * Frames, delays and the loop count are the GIF's own; a handle is a number keyed to its decoder.
 * Only what GifDrawable(Resources, id) and its animation call is here; the rest return 0.
 * Registered for every test in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    @RealObject
    private Object real;

    /**
     * Handles start at 1 and only grow, so a handle is never 0 and never reused within the
     * process.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();

    /** One opened GIF: its decoder and the playing state the native side keeps. */
    private static class Gif {
        final StandardGifDecoder decoder;
        int loopCount;
        int currentLoop;
        boolean completed;

        Gif(byte[] bytes) {
            decoder = new StandardGifDecoder(new Bitmaps(), new GifHeaderParser().setData(bytes).parseHeader(), ByteBuffer.wrap(bytes));
            // A negative loop count becomes 0, which renderFrame treats as looping forever.
            loopCount = Math.max(0, decoder.getNetscapeLoopCount());
        }
    }

    /**
     * Hands out new arrays and bitmaps every time; the release methods do nothing and the garbage
     * collector reclaims them.
     */
    private static class Bitmaps implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }

    /** The real one loads the native library here. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    private static long open(byte[] bytes) {
        long handle = NEXT.getAndIncrement();
        GIFS.put(handle, new Gif(bytes));
        return handle;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * A GIF resource (GifDrawable(Resources, id)) or asset: its bytes from the descriptor. The real
     * one closes the descriptor afterwards, which Robolectric cannot do on this JDK (it moves a
     * private field of java.io.FileDescriptor), so here it is left open.
     */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        FileInputStream in = new FileInputStream(afd.getFileDescriptor());
        // The asset may sit inside a larger file, so reading starts at its offset; read then takes
        // everything to the end of the file.
        in.getChannel().position(afd.getStartOffset());
        byte[] bytes = read(in);
        // Cuts the bytes to the declared length when one is given, e.g. offset 100 and length 500
        // in a 2000-byte file reads 1900 bytes and keeps 500.
        if (afd.getLength() >= 0 && afd.getLength() < bytes.length) {
            bytes = Arrays.copyOf(bytes, (int) afd.getLength());
        }
        // The handle goes into the real object's field, which the library then passes as the
        // handle to the static methods below.
        ReflectionHelpers.setField(real, "gifInfoPtr", open(bytes));
    }

    /**
     * Draws the next frame into the bitmap; the delay before the one after, or -1 when done (or
     * when the drawable was recycled meanwhile).
     */
    @Implementation
    protected static long renderFrame(long handle, Bitmap bitmap) {
        Gif gif = GIFS.get(handle);
        // A handle already freed is no longer in the map, which yields -1, the same as a finished
        // animation.
        if (gif == null) {
            return -1;
        }
        // Locks the one Gif so a reset cannot rewind the decoder halfway through rendering a
        // frame.
        synchronized (gif) {
            gif.decoder.advance();
            Bitmap frame = gif.decoder.getNextFrame();
            int w = frame.getWidth();
            int h = frame.getHeight();
            // Pixels are copied into the top-left w×h of the target bitmap, so that bitmap must be
            // at least the frame's size.
            int[] pixels = new int[w * h];
            frame.getPixels(pixels, 0, w, 0, 0, w, h);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            int index = gif.decoder.getCurrentFrameIndex();
            // Showing the last frame finishes one pass. With loopCount 2, the second pass ends the
            // animation; a one-frame GIF completes on its first render; loopCount 0 never
            // completes.
            if (index == gif.decoder.getFrameCount() - 1) {
                gif.currentLoop++;
                gif.completed = gif.decoder.getFrameCount() == 1 || (gif.loopCount != 0 && gif.currentLoop >= gif.loopCount);
            }
            return gif.completed ? -1 : gif.decoder.getDelay(index);
        }
    }

    @Implementation
    protected static void free(long handle) {
        GIFS.remove(handle);
    }

    @Implementation
    protected static boolean reset(long handle) {
        Gif gif = GIFS.get(handle);
        if (gif == null) {
            return false;
        }
        synchronized (gif) {
            gif.decoder.resetFrameIndex();
            gif.currentLoop = 0;
            gif.completed = false;
        }
        return true;
    }

    @Implementation
    protected static long restoreRemainder(long handle) {
        // Reports -1 for a finished animation and 0 otherwise.
        return GIFS.get(handle).completed ? -1 : 0;
    }

    @Implementation
    protected static int getLoopCount(long handle) {
        return GIFS.get(handle).loopCount;
    }

    @Implementation
    protected static void setLoopCount(long handle, char loopCount) {
        // char is an unsigned 16-bit value, so it widens to an int from 0 to 65535 with no sign
        // change.
        GIFS.get(handle).loopCount = loopCount;
    }

    @Implementation
    protected static int getCurrentLoop(long handle) {
        return GIFS.get(handle).currentLoop;
    }

    @Implementation
    protected static boolean isAnimationCompleted(long handle) {
        return GIFS.get(handle).completed;
    }

    @Implementation
    protected static int getCurrentFrameIndex(long handle) {
        // Before the first advance the decoder reports a negative index, which is raised to 0.
        return Math.max(0, GIFS.get(handle).decoder.getCurrentFrameIndex());
    }

    @Implementation
    protected static int getWidth(long handle) {
        return GIFS.get(handle).decoder.getWidth();
    }

    @Implementation
    protected static int getHeight(long handle) {
        return GIFS.get(handle).decoder.getHeight();
    }

    @Implementation
    protected static int getNumberOfFrames(long handle) {
        return GIFS.get(handle).decoder.getFrameCount();
    }
}
