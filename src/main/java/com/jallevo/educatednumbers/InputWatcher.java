package com.jallevo.educatednumbers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Enables the dialog's positive button only while the name (draw id) and enough numbers and, with
 * jokers, enough jokers are filled. Without number fields only the name and the jokers count.
 */
public class InputWatcher implements TextWatcher {
	private final AlertDialog dialog;
	private final EditText nameInput;
	private final EditText[] numberInputs;
	private final EditText[] jokerInputs;
	private final GameSettings config;

	/** Judges the name and the jokers only. */
	public InputWatcher(Context context, GameSettings config, AlertDialog dialog, EditText nameInput, Object unknown1, Object unknown2, EditText[] jokerInputs) {
		// A null numberInputs makes afterTextChanged skip the number check.
		this(dialog, nameInput, null, null, null, null, -1, jokerInputs, -1, null, null, context, null, config, false);
	}

	/** Judges the name, the numbers and the jokers; the field and index it watches play no part. */
	public InputWatcher(AlertDialog dialog, EditText nameInput, Object unknown1, Object unknown2, EditText[] numberInputs, EditText numberInput, int numberIndex, EditText[] jokerInputs, int jokerIndex, Object unknown3, Object unknown4, Context context, String dbName, GameSettings config, boolean flag) {
		// Only these five arguments are kept; the rest are ignored, so the same watcher can be
		// added to every field.
		this.dialog = dialog;
		this.nameInput = nameInput;
		this.numberInputs = numberInputs;
		this.jokerInputs = jokerInputs;
		this.config = config;
	}

	/**
	 * Counts fields holding any text, without checking what it is. Example: three of five fields
	 * filled gives 3.
	 */
	private static int filled(EditText[] inputs) {
		int count = 0;
		for (EditText input : inputs)
			if (input.getText().length() > 0)
				count++;
		return count;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This is judged again after every edit, so clearing a field disables the button again.
		boolean ready = nameInput.getText().length() > 0
				&& (numberInputs == null || filled(numberInputs) >= config.rules.requiredNumbers)
				&& (!config.rules.hasJokers || filled(jokerInputs) >= config.rules.requiredJokers);
		// The dialog must already be shown; before that getButton returns null.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(ready);
	}
}
