/*
 * Abstract file-system cache. The constructor fixes the root directory, subclasses supply put and
 * contains, and the shared get maps a name to a two-level path and returns the whole file as
 * bytes.
 */
package com.cyvolix.newindex.filemanager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File-backed AvatarCache rooted at a directory. A name of at least four characters is stored at
 * dir/&lt;first two&gt;/&lt;next two&gt;/name; get reads that file back. Subclasses do the writing.
 * The directory is made when missing, so files can be written straight into it.
 */
public abstract class FileAvatarCache implements AvatarCache {

    protected final File mCacheDir;

    public FileAvatarCache(File dir) {
        mCacheDir = dir;
        // mkdirs also creates missing parents; an existing directory is left untouched.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public abstract void put(String uri, byte[] data) throws IOException;

    @Override
    public abstract void put(String uri, InputStream data) throws IOException;

    @Override
    public abstract boolean contains(String uri);

    /**
     * The stored bytes, or null when nothing is stored under the name.
     */
    @Override
    public byte[] get(String uri) throws IOException {
        // For example, "abcd1234" maps to mCacheDir/ab/cd/abcd1234. A name shorter than four
        // characters makes substring throw StringIndexOutOfBoundsException before any file access.
        File f = new File(mCacheDir, uri.substring(0, 2) + File.separator + uri.substring(2, 4)
                + File.separator + uri);
        if (!f.exists()) {
            return null;
        }
        // Reads 1 KB chunks until read returns -1, so the whole file ends up in memory. The
        // finally block closes the stream even when a read throws IOException, and that exception
        // still reaches the caller.
        InputStream in = new FileInputStream(f);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
