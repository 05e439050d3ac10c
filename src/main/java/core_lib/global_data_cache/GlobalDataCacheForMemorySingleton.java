/*
 * Keeps process-wide state in a one-constant enum singleton: a cookie and a visibility flag. The
 * cookie is loaded from GlobalDataCacheForDiskTools when the enum initializes. Each write updates
 * memory and disk together under a write lock, while reads take a read lock.
 */
package core_lib.global_data_cache;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public enum GlobalDataCacheForMemorySingleton {
    getInstance, ;

    /**
     * This lock guards only the cookie. The visibility flag below is read and written without it.
     */
    private final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private String cookie;

    GlobalDataCacheForMemorySingleton() {
        this.cookie = GlobalDataCacheForDiskTools.getCookice();
    }

    public void init() {

    }

    public String getCookie() {
        final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
        try {
            readLock.lock();
            return cookie;
        } finally {
            readLock.unlock();
        }
    }

    public void setCookie(String cookie) {
        final ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();
        try {
            writeLock.lock();
            this.cookie = cookie;
            // The disk write happens inside the write lock, so readers see the new value only
            // after both the memory and disk updates are complete.
            GlobalDataCacheForDiskTools.setCookice(cookie);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * This flag is an unlocked, non-volatile field, so it is meant to be accessed from a single
     * thread.
     */
    private boolean isFansPostsListFragmentVisible;

    public boolean isFansPostsListFragmentVisible() {
        return isFansPostsListFragmentVisible;
    }

    public void setIsFansPostsListFragmentVisible(boolean isFansPostsListFragmentVisible) {
        this.isFansPostsListFragmentVisible = isFansPostsListFragmentVisible;
    }
}
