package app.ads;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class Md5Request extends StringRequest {
    public Md5Request(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
