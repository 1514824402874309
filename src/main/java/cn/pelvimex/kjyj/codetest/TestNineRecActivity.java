/*
 * Activity that only sets the activity_test_nine_rec layout as its content when created, with no
 * other behaviour.
 */
package cn.pelvimex.kjyj.codetest;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.pelvimex.kjyj.R;

public class TestNineRecActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_nine_rec);
    }
}
