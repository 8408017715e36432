/*
 * A Binder-backed listener that ignores all four archive events, for callers that must pass a
 * receiver but want no notifications.
 */
package app.archive;

import android.os.RemoteException;

public class EmptyArchiveListener extends ArchiveActionListener.Stub {

    @Override
    public void uploadSuccess() throws RemoteException {

    }

    @Override
    public void startGame() throws RemoteException {

    }

    @Override
    public void onDownloadSuc() throws RemoteException {

    }

    @Override
    public void onFail() throws RemoteException {

    }
}
