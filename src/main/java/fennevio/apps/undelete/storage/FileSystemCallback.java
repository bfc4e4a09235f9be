package fennevio.apps.undelete.storage;

import android.os.IInterface;

/**
 * What a scanning file system reports back to the app. Calls go across processes but declare no
 * RemoteException: a lost listener is dropped quietly.
 */
public interface FileSystemCallback extends IInterface {
    void onProgress(int percent, String message);
    void onFileFound(FileObject file);
    void onError(int code, String message);
    void onFinished();
}
