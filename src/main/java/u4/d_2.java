package u4;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;

/**
 * Declares twenty-four abstract methods and no defaults, so every implementer must supply all of
 * them.
 */
public interface d_2 {
    boolean a();

    void b(RealConnection p0);

    void c(HttpUrl p0);

    void d(Handshake p0);

    void e(c_2 p0);

    void f(Connection p0, Route p1);

    void g(RealConnection p0);

    void h(RealConnection p0);

    void i(Route p0, Protocol p1);

    void j();

    Socket k();

    boolean l();

    void m(RealConnection p0);

    RealConnection n();

    void o(Route p0);

    void p(Connection p0);

    void q(c_2 p0);

    void r(String p0);

    void s(Route p0, Protocol p1, IOException p2);

    void t(String p0, List p1);

    void u(HttpUrl p0, List p1);

    void v(RealConnection p0);

    void w(Connection p0);

    void x(Route p0);
}
