package app.core;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK: its start-up manager. Starting it records the listeners and does nothing else.
 */
public class xr {
    private static final xr instance = new xr();
    public final Object b = new Object();
    public final List<d2.b_2> a = new ArrayList<>();
    public final Service c = new Service();
    public boolean d;
    public boolean e;
    public w7 g;

    public static xr b() {
        return instance;
    }

    public void a() {
    }

    public void d(Context context) {
    }

    public String c() {
        return "0";
    }

    /**
     * The SDK's remote service: every call is accepted and does nothing; as binder calls, they may
     * throw RemoteException.
     */
    public static class Service {
        public void H2(wr listener) throws RemoteException {
        }

        public void d3(h20 provider) throws RemoteException {
        }

        public void i() throws RemoteException {
        }

        public void I0(String appId, b3.b_2<?> wrapper) throws RemoteException {
        }
    }
}
