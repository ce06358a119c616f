package com.brivevio.harpal.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.brivevio.harpal.R;
import com.brivevio.harpal.controller.Constents;
import com.brivevio.harpal.controller.utils.CommonUtils;
import com.brivevio.harpal.view.fragment.AddImagesFragment;
import com.brivevio.harpal.view.fragment.AddPropertyFormFragment;

/**
 * The two-step property form: step 0 the details, step 1 the images. The intent's "propid", when
 * present, edits that property; "header" is the screen's title.
 */
public class SellMyPropertyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_my_property);
        ((TextView) findViewById(R.id.tv_header)).setText(getIntent().getStringExtra("header"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            // each form session starts afresh, so an edit never shows another session's form
            CommonUtils.plotFormData = null;
            Constents.repetedBefore = false;
            setCurrentFragment(0);
        }
    }

    /**
     * Shows step 0 or 1 in place of the other, without a back stack, so Back leaves the form.
     */
    public void setCurrentFragment(int index) {
        Fragment fragment = index == 0 ? new AddPropertyFormFragment() : new AddImagesFragment();
        Bundle arguments = new Bundle();
        arguments.putString("propid", getIntent().getStringExtra("propid"));
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
