/*
 * Defines a Binder IPC contract for four argument-less archive events: upload success, start game,
 * download success and failure. A receiver extends Stub, whose onTransact reads an incoming
 * transaction code and calls the matching method. A caller wraps a remote IBinder with asInterface
 * and gets either the local object or a Proxy that packs each call into a Parcel and sends it.
 * Both processes must agree on DESCRIPTOR and the transaction numbers. A process-wide default
 * implementation can take calls the remote side does not recognise.
 */
package app.archive;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ArchiveActionListener extends IInterface {

    void uploadSuccess() throws RemoteException;

    void startGame() throws RemoteException;

    void onDownloadSuc() throws RemoteException;

    void onFail() throws RemoteException;

    abstract class Stub extends Binder implements ArchiveActionListener {
        /**
         * The Proxy writes this string as the interface token, and enforceInterface in onTransact
         * checks it, so both processes must use the identical value; queryLocalInterface also
         * looks objects up by it.
         */
        public static final String DESCRIPTOR = "com.vd.animalbs.tool.interfaces.archive.OnArchiveActionListener";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, running from uploadSuccess = +0 to onFail
         * = +3; renumbering or reordering them makes a peer built with the old numbers call the
         * wrong method.
         */
        public static final int TRANSACTION_uploadSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_startGame = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_onDownloadSuc = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_onFail = (IBinder.FIRST_CALL_TRANSACTION + 3);

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it directly and no Proxy is needed.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when the binder lives in this process,
         * and otherwise a new Proxy that forwards every call over IPC.
         */
        public static ArchiveActionListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ArchiveActionListener))) {
                return ((ArchiveActionListener) iin);
            }
            return new Proxy(obj);
        }

        public static ArchiveActionListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set only once: a second call made while one is already set throws
         * IllegalStateException, and a null argument leaves it unset and returns false.
         */
        public static boolean setDefaultImpl(ArchiveActionListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query; any code not listed here
            // falls through to Binder.onTransact, and the caller's transact then reports false.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_uploadSuccess: {
                    // Throws SecurityException when the caller's interface token differs from
                    // DESCRIPTOR, so a mismatched client never reaches the handler.
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadSuccess();
                    // Marks the reply as successful, so readException in the Proxy finds nothing
                    // to rethrow.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startGame: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startGame();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadSuc: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDownloadSuc();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFail: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onFail();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ArchiveActionListener {
            /**
             * Shared by every Proxy in the process and set only through Stub.setDefaultImpl.
             */
            public static ArchiveActionListener sDefaultImpl;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void uploadSuccess() throws RemoteException {
                // Both Parcels come from the pool and go back in the finally block on every path,
                // including the early return to the default implementation and a transact that
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written first, because enforceInterface on the receiving
                    // side reads it before anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking call that waits for the reply. transact returns
                    // false when the remote side does not handle this code, and only in that case
                    // does the default implementation run.
                    boolean _status = remote.transact(Stub.TRANSACTION_uploadSuccess, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().uploadSuccess();
                        return;
                    }
                    // Rethrows an exception that the remote handler recorded in the reply; a clean
                    // reply returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startGame() throws RemoteException {
                // Same marshalling sequence as uploadSuccess, using TRANSACTION_startGame.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_startGame, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startGame();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDownloadSuc() throws RemoteException {
                // Same marshalling sequence as uploadSuccess, using TRANSACTION_onDownloadSuc.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_onDownloadSuc, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDownloadSuc();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFail() throws RemoteException {
                // Same marshalling sequence as uploadSuccess, using TRANSACTION_onFail.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = remote.transact(Stub.TRANSACTION_onFail, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onFail();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation whose asBinder returns null; it can serve as a placeholder or be
     * passed to setDefaultImpl.
     */
    class Default implements ArchiveActionListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onDownloadSuc() throws RemoteException {}

        @Override
        public void onFail() throws RemoteException {}

        @Override
        public void startGame() throws RemoteException {}

        @Override
        public void uploadSuccess() throws RemoteException {}
    }
}
