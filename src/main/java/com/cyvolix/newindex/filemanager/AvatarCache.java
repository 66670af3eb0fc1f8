package com.cyvolix.newindex.filemanager;

import java.io.IOException;
import java.io.InputStream;

/**
 * 缓存接口
 *
 */
public interface AvatarCache {

    /**
     * 根据目标的URI，保存对应的数据
     */
    void put(String uri, byte[] data) throws IOException;

    /**
     * 根据目标的URI，将输入流中的数据保存为对应的数据
     */
    void put(String uri, InputStream data) throws IOException;

    /**
     * 根据对应的URI，取出缓存中的数据
     */
    byte[] get(String uri) throws IOException;

    /**
     * 根据对应的URI，判断缓存中是否存在对应的数据
     */
    boolean contains(String uri);
}
