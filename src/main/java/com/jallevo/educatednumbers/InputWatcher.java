package com.jallevo.educatednumbers;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Must be a TextWatcher: passed to EditText.addTextChangedListener. */
public class InputWatcher implements TextWatcher {
    public InputWatcher(Context context, GameSettings config, AlertDialog dialog, EditText nameInput, Object unknown1, Object unknown2, EditText[] jokerInputs) { }
    public InputWatcher(AlertDialog dialog, EditText nameInput, Object unknown1, Object unknown2, EditText[] numberInputs, EditText numberInput, int numberIndex, EditText[] jokerInputs, int jokerIndex, Object unknown3, Object unknown4, Context context, String dbName, GameSettings config, boolean flag) { }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override public void afterTextChanged(Editable s) { }
}
