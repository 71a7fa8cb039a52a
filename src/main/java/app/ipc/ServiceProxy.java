/*
 * RemoteService proxy that passes the remote binder, interface token and transaction mask straight
 * to its Y3.a_2 base.
 */
package app.ipc;

import android.os.IBinder;

public final class ServiceProxy extends Y3.a_2 implements RemoteService {
	public ServiceProxy(IBinder remoteBinder, String interfaceToken, int transactionMask) {
		super(remoteBinder, interfaceToken, transactionMask);
	}
}
