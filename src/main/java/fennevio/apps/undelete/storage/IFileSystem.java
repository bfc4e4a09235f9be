/*
 * Binder interface to a scanned file system; FileSystemStub implements its server side and decodes
 * each method from a transaction code.
 */
package fennevio.apps.undelete.storage;

import android.os.IInterface;
import android.os.RemoteException;

public interface IFileSystem extends IInterface {
    void                addCallback(FileSystemCallback cb) throws RemoteException;
    void                addCallbackWithFlags(FileSystemCallback cb, int flags) throws RemoteException;
    void                start() throws RemoteException;
    void                stop() throws RemoteException;
    void                pause();
    void                resume();
    boolean             isRunning();

    boolean             isPaused();
    boolean             isRecoverable(long offset) throws RemoteException;

    long                getFreeSpace() throws RemoteException;

    int                 getStatus() throws RemoteException;

    StorageVolume       getVolume() throws RemoteException;
    void                refresh() throws RemoteException;

    /**
     * Fills buffer with data from the given offset and reports success. Through the stub, the
     * buffer is allocated at the requested length and sent back after the flag.
     */
    boolean readBlock(long offset, byte[] buffer) throws RemoteException;

    int getBlockSize() throws RemoteException;
}
