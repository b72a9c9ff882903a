/*
 * Writes a Volley string reply into the TextView given at construction, after trimming leading and
 * trailing whitespace.
 */
package network;

import android.widget.TextView;

import com.android.volley.Response;

/** Shows the IP that the reply gives. */
public class IpResponseListener implements Response.Listener<String> {
    public final TextView textView;

    public IpResponseListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onResponse(String response) {
        textView.setText(response.trim());
    }
}
