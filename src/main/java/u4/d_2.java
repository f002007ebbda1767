package u4;

import java.io.IOException;
import java.net.Socket;
import java.util.List;

import net.eltaria.B_2;
import net.eltaria.G_2;
import net.eltaria.u_2;
import net.eltaria.w_2;

/**
 * Declares twenty-four abstract methods and no defaults, so every implementer must supply all of
 * them.
 */
public interface d_2 {
    boolean a();

    void b(l_2 p0);

    void c(w_2 p0);

    void d(u_2 p0);

    void e(c_2 p0);

    void f(p4.j_2 p0, G_2 p1);

    void g(l_2 p0);

    void h(l_2 p0);

    void i(G_2 p0, B_2 p1);

    void j();

    Socket k();

    boolean l();

    void m(l_2 p0);

    l_2 n();

    void o(G_2 p0);

    void p(p4.j_2 p0);

    void q(c_2 p0);

    void r(String p0);

    void s(G_2 p0, B_2 p1, IOException p2);

    void t(String p0, List p1);

    void u(w_2 p0, List p1);

    void v(l_2 p0);

    void w(p4.j_2 p0);

    void x(G_2 p0);
}
