/*
 * Collects a search phrase, hands it back to the caller with RESULT_OK through setResult, then
 * closes. The keyboard search action, the Enter key and btn_search all lead to search(), while
 * ib_back closes without setting a result.
 */
package com.sylatia.android_10000care.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.android_10000care.R;

/**
 * 搜索: returns the typed keywords as the extra "keywords"; an empty search returns "" and so clears
 * the caller's search.
 */
public class SearchActivity extends AppActivity {

    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the key code is read only when event is non-null;
                // IME actions often arrive with a null event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    search();
                    // Returning true consumes the action, so the keyboard does not also handle it.
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void search() {
        Intent data = new Intent();
        // Trimmed, so input "  flu " returns "flu" and input of only spaces returns "".
        data.putExtra("keywords", etSearch.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }
}
