/*
 * Abstract contract for insert, existence check and remove-by-URL, which the table DAOs override.
 */
package com.cyvolix.dao;

public abstract class ObjectDao {
    public ObjectDao() {

    }

    public abstract void insertWithObject(Object obj);
    public abstract Boolean isExist(Object obj);
    public abstract void removeMFileWithUrl(String strUrl);
}
