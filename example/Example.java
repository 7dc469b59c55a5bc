/*
 * Runs each part of the library once, in order, and prints the results. A block cipher round trip
 * uses a single wrapper instance. Two DHAgreement objects each compute a Diffie-Hellman secret,
 * and the two printed values should match. A cookie is stored in a CookieJar and read back for its
 * domain. Finally a PageLoader's status events are printed until three arrive or ten seconds pass,
 * and then finalize stops the loader.
 */
import app.crypto.agreement.DHAgreement;
import app.crypto.cipher.BlockCipherWrapper;
import app.crypto.params.DHPublicKeyParams;
import app.crypto.params.DomainParameters;
import app.event.Listener;
import app.event.StatusEvent;
import app.task.worker.PageLoader;
import app.task.worker.SimpleWorker;
import http.cookie.Cookie;
import http.cookie.CookieJar;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Uses each job of the library once and prints what comes back. */
public class Example {

    public static void main(String[] args) throws Throwable {
        // block cipher with the default engine and a random key
        BlockCipherWrapper cipher = new BlockCipherWrapper();
        // The same wrapper decrypts on the next line, so one key serves both directions.
        byte[] sealed = cipher.encrypt("Hello, block cipher".getBytes("UTF-8"));
        System.out.println("decrypted: " + new String(cipher.decrypt(sealed), "UTF-8"));

        // Diffie-Hellman between two parties on the same domain parameters
        BigInteger p = BigInteger.valueOf(2147483647L);
        // p is 2^31 − 1, and both parties must build every key on this same p and g. Each party is
        // handed the other's public value g^x mod p, computed here with modPow.
        BigInteger g = BigInteger.valueOf(7);
        SecureRandom random = new SecureRandom();
        // new BigInteger(30, random) lies in 0 to 2^30 − 1, so adding 2 keeps each private
        // exponent between 2 and 2^30 + 1, never 0 or 1.
        BigInteger a = new BigInteger(30, random).add(BigInteger.valueOf(2));
        BigInteger b = new BigInteger(30, random).add(BigInteger.valueOf(2));
        DHAgreement alice = new DHAgreement();
        alice.init(new DHPublicKeyParams(a, new DomainParameters(p, g)));
        DHAgreement bob = new DHAgreement();
        bob.init(new DHPublicKeyParams(b, new DomainParameters(p, g)));
        // Alice combines her exponent a with Bob's public value g^b mod p, and Bob does the
        // reverse, so both printed numbers should equal g^(ab) mod p.
        System.out.println("alice's secret: " + alice.calculateAgreement(
                new DHPublicKeyParams(g.modPow(b, p), new DomainParameters(p, g))));
        System.out.println("bob's secret:   " + bob.calculateAgreement(
                new DHPublicKeyParams(g.modPow(a, p), new DomainParameters(p, g))));

        // cookie parsing and the cookie jar
        CookieJar jar = new CookieJar();
        jar.add(new Cookie("example.org", "sid=abc123"));
        // getCookies returns an untyped collection, hence the cast to Cookie. CookieJarTest
        // expects a cookie with no path set to match any path on its domain.
        for (Object o : jar.getCookies("example.org", "/")) {
            Cookie cookie = (Cookie) o;
            System.out.println("cookie: " + cookie.getName() + "=" + cookie.getValue());
        }

        // page loader: print the first page requests, then stop it
        final CountDownLatch requests = new CountDownLatch(3);
        // A null thread group is passed. PageLoaderTest shows the constructor starting a thread,
        // so the listener below runs on that thread, not on main.
        PageLoader loader = new PageLoader("pages", null, 4, 3, 50L, 0L);
        loader.put(new SimpleWorker(null, null, "worker-1"));
        loader.addListener(new Listener() {
            public void onEvent(StatusEvent event) {
                System.out.println("load " + event.getStatus().getType() + " page "
                        + event.getStatus().getItem() + " for " + event.getStatus().getName());
                // Counting down here lets main wait on the latch instead of sleeping for a guessed
                // time.
                requests.countDown();
            }
        });
        // await returns after three events or after ten seconds, whichever comes first. Its result
        // is not checked, so the program goes on in either case.
        requests.await(10, TimeUnit.SECONDS);
        // finalize is called directly to stop the loader's thread, the same way PageLoaderTest
        // does before joining that thread.
        loader.finalize();
    }
}
