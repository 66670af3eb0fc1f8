/*
 * Stores and reads files under the root directory given to the constructor, placing each keyed
 * entry two folders deep using the key's first four characters, so key "ab12xy" lives at
 * root/ab/12/ab12xy. put writes an entry, get reads it back, contains checks for it, and getUri
 * and getPath return its location. putFile, getFileBytes, getFile and delFile instead use names
 * directly under the root. Static helpers build the same two-level path under the app's audio or
 * image folders, or save bitmaps as PNG or JPEG files.
 */
package com.cyvolix.newindex.filemanager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.cyvolix.newindex.constant.AppConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class LocalFileManager extends FileAvatarCache {

    /**
     * Root shared by every method; the same directory is also handed to the superclass.
     */
    private File storedir;

    public LocalFileManager(File dir) {
        super(dir);
        storedir = dir;
    }

    @Override
    public void put(String uri, byte[] data) {
        //存储路径
        String lowerUri = uri;
        // A key shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException. The whole key is also the file name, so the same key
        // always maps to the same file.
        String first2 = lowerUri.substring(0, 2);
        String second2 = lowerUri.substring(2, 4);
        File dir = new File(storedir + "/" + first2 + "/" + second2);
        if (!dir.exists()) {
            // mkdirs creates both levels at once and its result is not checked. A failure shows up
            // below as an IOException from FileOutputStream, which is printed and not passed to
            // the caller.
            dir.mkdirs();
        }
        File f = new File(dir, lowerUri);
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(f));
            // Null data still creates an empty file, so contains reports true for that key
            // afterwards.
            if (data != null)
                os.write(data);
            // Closing flushes the buffered bytes to disk; the entry is incomplete until this runs.
            os.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Copies the stream into the entry in 1024-byte chunks until read returns -1, then closes the
     * caller's stream.
     */
    @Override
    public void put(String uri, InputStream in) {
        //存储路径
        String lowerUri = uri;
        String first2 = lowerUri.substring(0, 2);
        String second2 = lowerUri.substring(2, 4);
        File dir = new File(storedir + "/" + first2 + "/" + second2);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //文件名即为uri
        File f = new File(dir, lowerUri);
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(f));

            byte[] data = new byte[1024];
            int nbread = 0;
            while ((nbread = in.read(data)) != -1) {
                os.write(data, 0, nbread);
            }
            in.close();

            os.close();

        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so a truncated entry is not left behind for contains
            // or get to find.
            f.delete();
        }
    }

    /**
     * 文件名称检查 判断是否存在，如果存在则重命名
     *
     * @param fileName
     * @return
     */
    public String getFileName(String fileName) {
        // When the root does not exist, the name is returned unchanged without any check.
        if (storedir.exists()) {
            File saveFile = new File(storedir, fileName);
            while (saveFile.exists()) {
                // A "1" is inserted before the last extension until the name is free, so if
                // "a.png" and "a1.png" exist the result is "a11.png". A name without a dot makes
                // lastIndexOf return -1, and substring then throws.
                String[] fileTypes = fileName.split("\\.");
                String fileType = fileTypes[fileTypes.length - 1];
                int end = fileName.lastIndexOf(".");
                fileName = fileName.substring(0, end);
                fileName += "1." + fileType;
                saveFile = new File(storedir, fileName);

            }
        }
        return fileName;
    }


    /**
     * Copies file into the root under fileName, replacing any file already there. The copy is
     * skipped when both are the same path, because deleting the target first would otherwise
     * delete the source.
     */
    public void putFile(String fileName, File file) {
        if (!storedir.exists()) {
            storedir.mkdirs();

        }
        File saveFile = new File(storedir, fileName);
        if (!saveFile.equals(file)) {
            if (saveFile.exists()) {
                saveFile.delete();
                saveFile = new File(storedir, fileName);

            }

            FileInputStream inF = null;
            FileOutputStream outF = null;
            FileChannel in = null;
            FileChannel out = null;

            try {
                inF = new FileInputStream(file);
                outF = new FileOutputStream(saveFile);

                in = inF.getChannel();
                out = outF.getChannel();
                // Copies the whole source, from position 0 to its current size, straight into the
                // target's channel.
                in.transferTo(0, in.size(), out);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing a stream also closes its channel, and closing an already closed channel
                // has no effect, so this order is harmless.
                try {
                    if (inF != null) {
                        inF.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (outF != null) {
                        outF.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * The cast means any Drawable that is not a BitmapDrawable throws ClassCastException, which
     * this method does not catch. It returns the absolute path of path/imageName.png, or null when
     * the drawable or its bitmap is null or the write fails.
     */
    public static String putImage(Drawable drawable, String imageName, String path) {
        String result = null;
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                File file = new File(path + File.separator + imageName + ".png");
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                byte[] bitmapdata = bos.toByteArray();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    fos.write(bitmapdata);
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != fos) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Writes path/imageName.jpg at JPEG quality 100 and returns its absolute path, or null for a
     * null bitmap or any exception.
     */
    public static String putImage(Bitmap bitmap,
                                  String imageName, String path) {
        String result = null;
        if (bitmap != null) {
            File file = new File(path + File.separator + imageName + ".jpg");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                result = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * A missing entry throws FileNotFoundException from FileInputStream, so unlike put, errors
     * reach the caller here.
     */
    @Override
    public byte[] get(String uri) throws IOException {
        //存储路径
        String lowerUri = uri;
        String first2 = lowerUri.substring(0, 2);
        String second2 = lowerUri.substring(2, 4);
        File dir = new File(storedir + "/" + first2 + "/" + second2);
        File f = new File(dir, lowerUri);
        InputStream is = new BufferedInputStream(new FileInputStream(f));

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            int len = -1;

            // The buffer is sized from available(). For an empty file this is a zero-length array:
            // read then returns 0, the loop stops, and an empty array is returned.
            byte[] data = new byte[is.available()];

            while ((len = is.read(data)) > 0) {

                bos.write(data, 0, len);
                bos.flush();
            }
        } finally {
            if (bos != null) {
                bos.close();
            }
            if (is != null) {
                is.close();
            }
        }
        return bos.toByteArray();
    }

    /**
     * Reads root/url through a memory map of the whole file. Opening in "rwd" mode creates an
     * empty file when none exists, so a missing file yields a zero-length array rather than an
     * exception.
     */
    public byte[] getFileBytes(String url) throws IOException {
        File f = new File(storedir + File.separator + url);
        FileChannel fc = null;
        byte[] result;

        try {
            MappedByteBuffer byteBuffer;
            try {
                fc = new RandomAccessFile(f, "rwd").getChannel();
                byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size()).load();
                System.out.println(byteBuffer.isLoaded());
                result = new byte[(int) fc.size()];


                // Copies the mapped bytes into result; an empty file leaves nothing remaining, so
                // the copy is skipped.
                if (byteBuffer.remaining() > 0) {
                    byteBuffer.get(result, 0, byteBuffer.remaining());
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The exception is printed and rethrown, so the caller still sees it while finally
                // closes the channel.
                throw e;

            }

        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }

        return result;

    }

    /**
     * Checks the two-level directory first, so a missing subtree returns false without looking for
     * the file. Keys shorter than four characters still throw.
     */
    @Override
    public boolean contains(String uri) {
        //存储路径
        String lowerUri = uri;
        String first2 = lowerUri.substring(0, 2);
        String second2 = lowerUri.substring(2, 4);
        File dir = new File(storedir + "/" + first2 + "/" + second2);
        if (dir.exists()) {
            File f = new File(dir, lowerUri);
            return f.exists();
        }
        return false;
    }

    /**
     * Builds a file Uri for the entry's two-level path whether or not the file exists.
     */
    public Uri getUri(String uri) {
        //存储路径
        String lowerUri = uri;
        String first2 = lowerUri.substring(0, 2);
        String second2 = lowerUri.substring(2, 4);
        File dir = new File(storedir + "/" + first2 + "/" + second2);
        File f = new File(dir, lowerUri);
        return Uri.fromFile(f);

    }


    /**
     * Uses the flat path root/url, not the two-level layout that put and get use.
     */
    public File getFile(String url) {
        File f = new File(storedir + File.separator + url);
        return f;
    }

    /**
     * Returns the same absolute path that put writes to, as a string.
     */
    public String getPath(String uri) {
        //存储路径
        String lowerUri = uri;
        String first2 = lowerUri.substring(0, 2);
        String second2 = lowerUri.substring(2, 4);
        StringBuilder sb = new StringBuilder(storedir.getAbsolutePath());
        sb.append(File.separator).append(first2).append(File.separator).append(second2).append(File.separator).append(lowerUri);

        return sb.toString();
    }


    /**
     * Same two-level layout, but rooted at AppConstants.AUDIO_PATH, so it does not depend on any
     * instance's root.
     */
    public static String getAudioPathByName(String uri) {
        String lowerUri = uri;
        String first2 = lowerUri.substring(0, 2);
        String second2 = lowerUri.substring(2, 4);
        StringBuilder sb = new StringBuilder(AppConstants.AUDIO_PATH);
        sb.append(File.separator).append(first2).append(File.separator).append(second2).append(File.separator).append(lowerUri);
        return sb.toString();
    }

    public static String getImagePathByName(String uri) {
        String lowerUri = uri;
        String first2 = lowerUri.substring(0, 2);
        String second2 = lowerUri.substring(2, 4);

        StringBuilder sb = new StringBuilder(AppConstants.IMAGE_PATH);
        sb.append(File.separator).append(first2).append(File.separator).append(second2).append(File.separator).append(lowerUri);
        return sb.toString();
    }


    /**
     * Deletes root/fileName unless it is the same path as file, creating the root first when it is
     * missing.
     */
    public void delFile(String fileName, File file) {
        //存储路径
        if (!storedir.exists()) {
            storedir.mkdirs();
        }
        File saveFile = new File(storedir, fileName);
        if (!saveFile.equals(file)) {
            if (saveFile.exists()) {
                saveFile.delete();
            }

        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的路径
     * @return 单个文件删除成功返回true，否则返回false
     */
    public boolean deleteSingleFile(String filePath$Name) {
        // Returns true only when an existing regular file was deleted. Directories, missing paths
        // and failed deletes return false, and success is logged at error level.
        boolean ifdel = false;
        File file = new File(filePath$Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath$Name + "成功！");
                ifdel = true;
            }
        }
        return ifdel;
    }
}
