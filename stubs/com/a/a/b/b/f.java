// Stand-in for the WeChat SDK's event handler.
package com.a.a.b.b;

public interface f {
    /** A request from WeChat. */
    void a(a_2 req);

    /** A reply from WeChat. */
    void a(b resp);
}
