/*
 * Plain stand-in for the pages of outside SDKs (YXD games, YYT task walls) that are not part of
 * this build: it shows which page would open.
 */
package standin.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class SdkPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getIntent().getStringExtra("title"));
        setContentView(text);
    }
}
