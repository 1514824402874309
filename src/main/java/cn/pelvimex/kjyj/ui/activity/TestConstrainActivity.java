/*
 * Bare activity that only inflates the fragment_first_page_constraint layout, with no binding,
 * data or listeners.
 */
package cn.pelvimex.kjyj.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.pelvimex.kjyj.R;

public class TestConstrainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_first_page_constraint);
    }
}
