// Stand-in for the WeChat SDK's reply: a holds the result code.
package com.a.a.b.b;

public class b {
    public int a;
}
