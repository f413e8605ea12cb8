/*
 * Asserts each "name=value" pair against a recorded request's query value, splitting at the first
 * '=' and using the whole pair as the failure message.
 */
package com.dranobex.shop.good;

import static org.junit.Assert.assertEquals;

import com.dranobex.shop.stub.ShopServer;

/** Checks query parameters of a recorded request, given as "name=value". */
final class ShopRequestAssert {
    static void query(ShopServer.Request r, String... pairs) {
        for (String p : pairs) {
            String[] kv = p.split("=", 2);
            assertEquals(p, kv[1], r.query(kv[0]));
        }
    }
}
