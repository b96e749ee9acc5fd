// Stand-in for the Tencent location search SDK (com.tencent.lbssearch): its searches are answered by Tencent's
// location cloud, which is not available here.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
