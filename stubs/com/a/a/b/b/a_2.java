// Stand-in for the WeChat SDK's request.
package com.a.a.b.b;

public class a_2 {
}
