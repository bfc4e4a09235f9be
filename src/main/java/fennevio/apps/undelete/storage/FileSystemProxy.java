package fennevio.apps.undelete.storage;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of FileSystemStub: each call is one transaction with the stub's code. */
final class FileSystemProxy implements IFileSystem {

    private final IBinder remote;

    FileSystemProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(FileSystemStub.element);
        return data;
    }

    /** Runs the call and returns the reply past its exception header; the caller recycles it. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private void callVoid(int code, Parcel data) throws RemoteException {
        call(code, data).recycle();
    }

    private void sendCallback(int code, FileSystemCallback cb, Integer flags) throws RemoteException {
        Parcel data = obtainData();
        data.writeStrongBinder(cb != null ? cb.asBinder() : null);
        if (flags != null) {
            data.writeInt(flags);
        }
        callVoid(code, data);
    }

    /** The calls that declare no RemoteException: with the file system gone, nothing happens and a flag reads false. */
    private void callQuietly(int code) {
        try {
            callVoid(code, obtainData());
        } catch (RemoteException e) {
            // the file system is gone
        }
    }

    private boolean readFlag(int code) {
        try {
            Parcel reply = call(code, obtainData());
            boolean res = reply.readInt() != 0;
            reply.recycle();
            return res;
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void addCallback(FileSystemCallback cb) throws RemoteException {
        sendCallback(FileSystemStub.TRANSACTION_ADD_CALLBACK, cb, null);
    }

    @Override
    public void addCallbackWithFlags(FileSystemCallback cb, int flags) throws RemoteException {
        sendCallback(FileSystemStub.TRANSACTION_ADD_CALLBACK_W_FLAGS, cb, flags);
    }

    @Override
    public void start() throws RemoteException {
        callVoid(FileSystemStub.TRANSACTION_START, obtainData());
    }

    @Override
    public void stop() throws RemoteException {
        callVoid(FileSystemStub.TRANSACTION_STOP, obtainData());
    }

    @Override
    public void pause() {
        callQuietly(FileSystemStub.TRANSACTION_PAUSE);
    }

    @Override
    public void resume() {
        callQuietly(FileSystemStub.TRANSACTION_RESUME);
    }

    @Override
    public boolean isRunning() {
        return readFlag(FileSystemStub.TRANSACTION_IS_RUNNING);
    }

    @Override
    public boolean isPaused() {
        return readFlag(FileSystemStub.TRANSACTION_IS_PAUSED);
    }

    @Override
    public boolean readBlock(long offset, byte[] buffer) throws RemoteException {
        Parcel data = obtainData();
        data.writeLong(offset);
        data.writeInt(buffer != null ? buffer.length : -1);
        Parcel reply = call(FileSystemStub.TRANSACTION_READ_BLOCK, data);
        try {
            boolean rc = reply.readInt() != 0;
            if (buffer != null) {
                reply.readByteArray(buffer);
            }
            return rc;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean isRecoverable(long offset) throws RemoteException {
        Parcel data = obtainData();
        data.writeLong(offset);
        Parcel reply = call(FileSystemStub.TRANSACTION_IS_RECOVERABLE, data);
        boolean ok = reply.readInt() != 0;
        reply.recycle();
        return ok;
    }

    @Override
    public long getFreeSpace() throws RemoteException {
        Parcel reply = call(FileSystemStub.TRANSACTION_GET_FREE_SPACE, obtainData());
        long space = reply.readLong();
        reply.recycle();
        return space;
    }

    @Override
    public int getStatus() throws RemoteException {
        Parcel reply = call(FileSystemStub.TRANSACTION_GET_STATUS, obtainData());
        int status = reply.readInt();
        reply.recycle();
        return status;
    }

    @Override
    public StorageVolume getVolume() throws RemoteException {
        Parcel reply = call(FileSystemStub.TRANSACTION_GET_VOLUME, obtainData());
        StorageVolume volume = reply.readInt() != 0 ? StorageVolume.CREATOR.createFromParcel(reply) : null;
        reply.recycle();
        return volume;
    }

    @Override
    public void refresh() throws RemoteException {
        callVoid(FileSystemStub.TRANSACTION_REFRESH, obtainData());
    }

    @Override
    public int getBlockSize() throws RemoteException {
        Parcel reply = call(FileSystemStub.TRANSACTION_GET_BLOCK_SIZE, obtainData());
        int blockSize = reply.readInt();
        reply.recycle();
        return blockSize;
    }
}
