/*
 * Declares the callbacks and queries an implementer gives to connection code. Most take a
 * connection, route, URL, host or handshake and return nothing, while a, l,
 * releaseConnectionNoEvents and candidateConnection hand values back.
 */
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
 *
 * <p>Where OkHttp's ConnectionUser has several members of one signature, nothing tells which
 * letter is which, so those keep their letter: a and l are doExtensiveHealthChecks and
 * isCanceled; b, g, h, m and v are acquireConnectionNoEvents, connectionConnectionAcquired,
 * connectionConnectionClosed, connectionConnectionReleased and noNewExchanges; e and q are
 * addPlanToCancel and removePlanToCancel; o and x are connectStart and
 * updateRouteDatabaseAfterSuccess; p and w are connectionAcquired and connectionReleased.
 */
public interface ConnectionUser {
    boolean a();

    /**
     * b, g, h, m and v share one signature, so a caller tells them apart only by letter, not by
     * type.
     */
    void b(RealConnection connection);

    void proxySelectStart(HttpUrl url);

    void secureConnectEnd(Handshake handshake);

    /**
     * e and q both take a ConnectPlan, a type that only passes through here.
     */
    void e(ConnectPlan connectPlan);

    void connectionConnectEnd(Connection connection, Route route);

    void g(RealConnection connection);

    void h(RealConnection connection);

    void callConnectEnd(Route route, Protocol protocol);

    void secureConnectStart();

    Socket releaseConnectionNoEvents();

    boolean l();

    void m(RealConnection connection);

    RealConnection candidateConnection();

    void o(Route route);

    void p(Connection connection);

    void q(ConnectPlan connectPlan);

    void dnsStart(String socketHost);

    /**
     * Carries the route, the protocol and the IOException of the failed attempt.
     */
    void connectFailed(Route route, Protocol protocol, IOException e);

    /**
     * The raw List parameters here and in proxySelectEnd leave element types unchecked at compile
     * time.
     */
    void dnsEnd(String socketHost, List result);

    void proxySelectEnd(HttpUrl url, List proxies);

    void v(RealConnection connection);

    void w(Connection connection);

    void x(Route route);
}
