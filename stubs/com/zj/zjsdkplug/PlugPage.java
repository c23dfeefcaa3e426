// Stand-in for a plug-in page run by ZjCompatExtActivity: it shows one line of text.
package com.zj.zjsdkplug;

import android.os.Bundle;
import android.widget.TextView;

import com.zj.zjsdk.activity.PlugBaseActivity;

public class PlugPage extends PlugBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getProxyActivity());
        text.setText("plug-in page");
        setContentView(text);
    }
}
