// Stand-in for EasyRetrofit's response base class (library not served): the fields NetWorkRequest fills.
package com.hly.easyretrofit.retrofit;

public class BaseResponseEntity {
    public int requestCode;
    public int responseCode;
    public String serverTip;
}
