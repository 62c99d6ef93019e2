/*
 * Binder plumbing for a service that exposes one call, run, which returns a boolean. Stub is the
 * service-side base, and asInterface gives callers either the in-process Stub itself or a Proxy.
 * The Proxy marshals run into a transaction that Stub.onTransact unpacks, so both sides must agree
 * on the descriptor, the transaction code and the reply layout.
 */
package com.ixvivia.appiron.android.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppIronService extends IInterface {

    abstract class Stub extends Binder implements IAppIronService {
        private static final String DESCRIPTOR = "com.ixvivia.appiron.android.service.IAppIronService";
        static final int TRANSACTION_run = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Registers this object under DESCRIPTOR so queryLocalInterface finds it when caller and
         * service share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder; otherwise it prefers the local object, which avoids
         * parceling, and wraps a remote binder in a Proxy.
         */
        public static IAppIronService asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if(iin != null && iin instanceof IAppIronService) {
                return (IAppIronService)iin;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_run:
                    // Rejects a parcel whose interface token does not match DESCRIPTOR, then
                    // replies with the no-exception marker followed by 1 or 0; Proxy.run reads
                    // them in that same order.
                    data.enforceInterface(DESCRIPTOR);
                    boolean val = this.run();
                    reply.writeNoException();
                    reply.writeInt(val ? 1 : 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IAppIronService {
            private IBinder mRemote;

            Proxy(IBinder remote){
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }
            @Override
            public boolean run() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean val;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_run, data, reply, 0);
                    // Rethrows an exception reported by the remote side before the result int is
                    // read.
                    reply.readException();
                    val = reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
                return val;
            }
        }
    }

    boolean run() throws RemoteException;
}
