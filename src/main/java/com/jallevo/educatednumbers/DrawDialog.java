package com.jallevo.educatednumbers;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class DrawDialog {

	Context context;
	/**
	 * Passed to saveDraw as combinationsCalculate, so it gates sending a saved draw to the server.
	 */
	boolean				combinations;
	protected String 	dbName;
	protected String 	drawName;
	protected GameSettings config;
	View			dialogView;
	InputViews 		views;

	//Custom constructor to create the screen dialog that allows saving a new lottery draw into the user archive
	public DrawDialog(Context ctx, GameSettings config, String dbName, String drawName, boolean combinations)
	{
		//general init
 		this.context 		= ctx;
		// Inflated without a parent; createDialog attaches it to the builder with setView.
		this.dialogView 	= LayoutInflater.from(context).inflate(Layouts.W0, null);
		this.views 			= new InputViews(dialogView);
		this.dbName 		= dbName;
		this.config			= config;
		this.drawName		= drawName;
		this.combinations 	= combinations;
		
		//organize views inside
		configureFields(ctx, config, views);
	}	

	//Constructor without a dialog view, used for storing only
	public DrawDialog(Context ctx, GameSettings config, String dbName)
	{
		// This constructor leaves dialogView, views and drawName null, so only saveAndAnnounce and
		// saveQuietly can be used. combinations stays false.
		this.context 		= ctx;
		this.config			= config;
		this.dbName 		= dbName;
	}

	//Constructor for the dialog showing only the joker fields and the option checkboxes
	public DrawDialog(Context ctx, GameSettings config, String dbName, boolean publishEnabled)
	{
		this.context 		= ctx;
		this.dialogView 	= LayoutInflater.from(ctx).inflate(Layouts.W0, null);
		this.views 			= new InputViews(dialogView);
		this.dbName 		= dbName;
		this.config			= config;

		//hide all number fields
		for(int i=0;i<views.numberInputs.length;i++){
			views.numberInputs[i].setVisibility(View.GONE);
			views.numberLabels[i].setVisibility(View.GONE);
		}
		// configureInputs runs whatever hasJokers says and shows only the first jokerCount joker
		// fields. drawName stays null and combinations false here.
		configureInputs(ctx, config, views);
		views.combinationCheckBox.setVisibility(View.VISIBLE);
		views.publishCheckBox.setVisibility(View.VISIBLE);
		views.publishCheckBox.setEnabled(publishEnabled);
		dialogView.findViewById(R.id.f6).setVisibility(config.rules.hasJokers ? View.VISIBLE : View.GONE);
	}
		
	////Common fill-in-view logic -- start
	//Define which fields should be visible and their callback linking, dependent on numbers count and currently used game config
	private static void setupSpinner(final ArrayAdapter<String> spinnerArrayAdapter, 
			final EditText targetInput, final Spinner triggerControl, final TextView idLabel)
	{
		triggerControl.setAdapter(spinnerArrayAdapter);
		triggerControl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

    	    @Override
    	    public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
    	    	// Position 0 is the blank entry added in configureInputs and clears the field. Any
    	    	// other position is written as its own number, so picking the third string of the
    	    	// array stores "3".
    	    	String value = arg2>0?String.valueOf(arg2):"";
    	    	targetInput.setText(value);
    	    }

    	    @Override
    	    public void onNothingSelected(AdapterView<?> arg0) {
    	    }

       	}
    	);

		//shrink the text of the selected item once the spinner is laid out
		triggerControl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				TextView tv = (TextView) triggerControl.getSelectedView();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				// The listener removes itself after the first layout, so the 12sp size is set
				// once, on the item selected at that time.
				ViewUtils.removeLayoutListener(tv, this);
			}
		});
		idLabel.setVisibility(View.VISIBLE);
		idLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		
	}
	
	//This is done for the groups of input JOKERS, based on current configuration (switch between number or list based selection, and the number of joker fields)
	private void configureInputs(Context context, GameSettings config, InputViews views)
	{
		//setup the list of joker fields visibility
		if (config.rules.jokerLetters == false ) //joker numbers
		{
			// jokerCount must be at most 6, the number of joker fields in InputViews.
			for(int i=0;i<config.fields.jokerCount ;i++){
				views.jokerInputs[i].setVisibility(View.VISIBLE);
				views.jokerSpinners[i].setVisibility(View.GONE);
				if(i+1<config.fields.jokerCount)
					views.jokerInputs[i].setNextFocusDownId(views.jokerInputs[i+1].getId());
				else //configure final editor field IME/submit button
					views.jokerInputs[i].setImeOptions(EditorInfo.IME_ACTION_DONE);
				views.jokerLabels[i].setVisibility(View.VISIBLE);
			}
		}
		else //joker values picked from a dropdown
		{
			String[] items = context.getResources().getStringArray(ArrayIds.a);
			List<String> arrayList = new ArrayList<String>(Arrays.asList(items));
			// The leading blank entry lets a spinner stand for no joker and shifts each array
			// string to position index+1.
			arrayList.add(0, "");

			// setting up the adapter
			final ArrayAdapter<String> spinnerArrayAdapter =
					new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, arrayList);

			//setup the list of joker dropdowns visibility
			for(int i=0;i<config.fields.jokerCount ;i++)
			{ 	
				views.jokerSpinners[i].setVisibility(View.VISIBLE);
				// All spinners share one adapter. Each writes its choice into the hidden
				// jokerInputs field at the same index, so saving and validation read jokers from
				// the text fields in both modes.
				setupSpinner(spinnerArrayAdapter, views.jokerInputs[i], views.jokerSpinners[i], views.jokerLabels[i]);
				//disable the duplicate input editor
				views.jokerInputs[i].setVisibility(View.GONE);
				
				//prepare focus order between fields
				if(i+1<config.fields.jokerCount) //add where the focus needs to go next
					views.jokerSpinners[i].setNextFocusDownId(views.jokerSpinners[i+1].getId()); 
				
				
			}
			
		}
		for(int i=config.fields.jokerCount;i<views.jokerInputs.length ;i++){ //the ones in the list not being used 
			views.jokerInputs[i].setVisibility(View.GONE);
			views.jokerSpinners[i].setVisibility(View.GONE);
			views.jokerLabels[i].setVisibility(View.GONE);
		}
		
	}
	

	private void configureFields(Context context, GameSettings config, InputViews views)
	{
		//setup the list of fields visibility ( numbers )
		int i;
		// numberCount must be between 1 and 50. An odd count also needs index numberCount to
		// exist, which limits it to 49.
		for(i=0;i<config.fields.numberCount;i++)
		{
			views.numberInputs[i].setVisibility(View.VISIBLE);
			//ensure focus goes down first among the available numbers allocated for the new draw
			if(i+1<config.fields.numberCount)
				views.numberInputs[i].setNextFocusDownId(views.numberInputs[i+1].getId());
			views.numberLabels[i].setVisibility(View.VISIBLE);
		}
		//disable last held field when odd numbers
		int incrementor=0;
		// INVISIBLE keeps the unused slot's space in the layout, unlike GONE. With numberCount 5,
		// inputs 0-4 are shown, 5 is invisible and 6-49 are gone.
		if(config.fields.numberCount % 2 !=0)	{
			views.numberInputs[config.fields.numberCount].setVisibility(View.INVISIBLE);
			views.numberLabels[config.fields.numberCount].setVisibility(View.INVISIBLE);
			incrementor=1;
		}
		for(i=config.fields.numberCount + incrementor;i<views.numberInputs.length;i++) //the ones in the list not being used
		{
			views.numberInputs[i].setVisibility(View.GONE);
			views.numberLabels[i].setVisibility(View.GONE);
		}
		
		//prepare focus order in between the game number inputs groups
		views.nameInput.setNextFocusDownId(views.numberInputs[0].getId());
		if(config.rules.hasJokers==false) //no jokers used
		{
			views.numberInputs[config.fields.numberCount-1].setImeOptions(EditorInfo.IME_ACTION_DONE); //configure final editor field IME/submit button
			for(i=0;i<views.jokerInputs.length;i++){
				views.jokerInputs[i].setVisibility(View.GONE);
				views.jokerLabels[i].setVisibility(View.GONE);
			}
		}
		else //use the joker field configuration next
		{
			// Focus moves to the first spinner or the first text field, matching the joker mode
			// configureInputs shows.
			views.numberInputs[config.fields.numberCount-1].setNextFocusDownId(config.rules.jokerLetters ? views.jokerSpinners[0].getId() : views.jokerInputs[0].getId());
			configureInputs(context, config, views);
		}
	}
	////Common fill-in-view logic -- complete
	
	void prepareDialog(Context ctx, GameSettings config,  AlertDialog.Builder builder)
	{
		final AlertDialog dialog = builder.create();
		if(config.rules.hasJokers==true){ //joker fields are defined and with configured rules
			for(int i=0;i<views.jokerInputs.length;i++){
				// Number fields get no watcher here; only the jokers and the name drive the button
				// state.
				views.jokerInputs[i].addTextChangedListener(new InputWatcher(ctx, config, dialog, views.nameInput, null, null, views.jokerInputs));
			}
		}
			
		views.nameInput.addTextChangedListener(new InputWatcher(ctx, config, dialog, views.nameInput, null, null, views.jokerInputs));
			
		// getButton returns the button only after show(), so the disabling must come after this
		// call.
		dialog.show();
		// Initially disable the button...
		final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setEnabled(false);
		ViewUtils.showKeyboard(context, views.numberInputs[0]);
	}

	//Saves a number selection draw game to local database
	String saveDraw(Context context, SQLiteDatabase db, final ConnectionChecker lcl, String lottery_draw_ids,
                            String sColumn_id, final List<String> numbers, List<String> jokers,
                            boolean usePublish, boolean numbers_already_saved, boolean combinationCalc,
                            boolean combinationsCalculate)
	{
		String msg 		= null; //output message
		String drawList	= lottery_draw_ids; //the draw ids followed by the stored values

		// The three flags become the SQL literals 0 or 1 for is_shared, is_sync and
		// is_combination_calc.
		String jsShared	= "0";
		String jsSync 	= "0";
		String jsComb 	= "0";
		if(usePublish)
			jsShared = "1";
		if(numbers_already_saved)
			jsSync = "1";
		if(combinationCalc)
			jsComb = "1";

		//common timestamp for all db records
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// yyyy-MM-dd keeps only the day, in the device's default time zone. Every row written by
		// this call shares it.
		String date = formatter.format(new Date());

		try{
		db.beginTransaction();
		
		String col_id = "user_draw_column";
		// A new column and an overwrite report the same message, so only a database error returns
		// null. saveAndAnnounce reads null as failure.
		msg=MessageFormat.format(this.context.getResources().getString(StringIds.i0), 
				lottery_draw_ids);
		if(sColumn_id==null || sColumn_id.length()==0)
		{
			//the column number is not provided, so generate a new one now

			//get the nextColumnIndex
			Cursor resultSet3 = db.rawQuery("select ifnull(max("+col_id+"),0)+1 nextColumnID from userarchivenumbers where "+ "user_draw_id"+"="+lottery_draw_ids+";",null);
			// ifnull(max,0)+1 gives the column after the highest stored one for this draw, or 1
			// when the draw has none. With columns 1, 2 and 4 the next is 5.
			resultSet3.moveToFirst();
			sColumn_id		= resultSet3.getString(resultSet3.getColumnIndex("nextColumnID"));				
			resultSet3.close();
		}
		else //column already stored, so must overwrite them with the new selection picked by user
		{
			//delete the joker numbers first
			db.execSQL("DELETE from userarchivejokers where "+"user_draw_id"+"="+lottery_draw_ids+
					" and "+col_id+"="+sColumn_id+";");
			//delete numbers from that column
			db.execSQL("DELETE from userarchivenumbers where "+"user_draw_id"+"="+lottery_draw_ids+
					" and "+col_id+"="+sColumn_id+";");
		}

		//add all numbers one after another..
		for(int k=0;k<numbers.size();k++){
			// Entries that fail StringUtils.isNumeric are skipped without error and are left out
			// of drawList too.
			if(StringUtils.isNumeric(numbers.get(k)))
			{
				db.execSQL("INSERT INTO userarchivenumbers ("+"user_draw_id"+", user_draw_number, "+col_id+", user_date, user_deleted, user_input, is_shared, is_sync, is_combination_calc) " +
								"VALUES ("+lottery_draw_ids+", "+numbers.get(k)+", "+sColumn_id+", '"+date+"', 0, 1, "+jsShared+", "+jsSync+", "+jsComb+");");

				drawList += ","+numbers.get(k);
			}
		}

		for(int k=0;k<jokers.size();k++){
			if(StringUtils.isNumeric(jokers.get(k)))
			{
				db.execSQL("INSERT INTO userarchivejokers ("+"user_draw_id"+", user_draw_number_joker, "+col_id+", user_date, user_deleted, user_input, is_shared, is_sync, is_combination_calc) " +
								"VALUES ("+lottery_draw_ids+", "+jokers.get(k)+", "+sColumn_id+", '"+date+"', 0, 1, "+jsShared+", "+jsSync+", "+jsComb+");");

				// The '*' prefix sets jokers apart from numbers in drawList. Draw 12 with numbers
				// 3 and 17 and joker 5 gives "12,3,17,*5".
				drawList += ","+"*"+jokers.get(k);
			}
		}

		
		db.setTransactionSuccessful();
		// Ending the transaction commits before the optional send below. The send runs only when
		// lcl is non-null and connected, combinationsCalculate is true and numbers_already_saved
		// is false.
		db.endTransaction();
		
		//optionally hand the newly added draw selection on to the server client
		if(lcl!=null && lcl.isConnected() && combinationsCalculate && !numbers_already_saved )
			ServerClient.sendDraw(context, drawName, drawList, usePublish);


		}
		catch (SQLiteException e)
		{
			// Any SQLite failure is reported as a null message. An open transaction is rolled back.
			if(db.inTransaction())
				db.endTransaction();
			msg = null;
		}

		return msg;
	}

	//validates the dialog input and stores it, returns the error or result message
	public String submitNumbers(InputViews views)
	{
		// A title set by createDialog is the draw id. The description label holds the column id,
		// and an empty one makes saveDraw start a new column.
		String sDraws 		= views.titleLabel.getText().toString();
		String sColumn_id 	= views.descriptionLabel.getText().toString();
		if(sDraws.equals("")){ //if a title was not passed in previously, the IDs will be used instead
			sDraws = views.nameInput.getText().toString();
		}

		//transfer input values into persistence ready values
		int uv=0;
		// The first pass counts non-empty fields so the array is sized exactly. The second fills
		// it in field order and skips gaps, so "4", "", "9" becomes [4, 9].
		for(int k=0;k<views.numberInputs.length;k++){
			if(views.numberInputs[k].getText().toString().length()>0)
				uv+=1;
		}

		int[] numbersVal = new int[uv];
		
		uv=0;
		for(int k=0;k<views.numberInputs.length;k++){
			if(views.numberInputs[k].getText().toString().length()>0)
			{
				// Integer.parseInt throws NumberFormatException for text that is not a whole
				// number in int range.
				numbersVal[uv] = Integer.parseInt((views.numberInputs[k]).getText().toString());
				uv++;}
		}

		uv=0;
		for(int k=0;k<views.jokerInputs.length;k++){
			if(views.jokerInputs[k].getText().toString().length()>0)
				uv+=1;
		}

		int[] jokerVal = new int[uv];

		uv=0;
		for(int k=0;k<views.jokerInputs.length;k++){
			if(views.jokerInputs[k].getText().toString().length()>0)
			{
				jokerVal[uv] = Integer.parseInt((views.jokerInputs[k]).getText().toString());
				uv++;}
		}

		//validate the input numbers change next
		int invalidInput =0;
		for(int k=0;k<numbersVal.length;k++){
			// Bounds are inclusive. Each value outside them adds one, and any count above zero
			// adds one message line.
			if(numbersVal[k]<config.rules.minNumber || numbersVal[k]>config.rules.maxNumber)
				invalidInput+=1;
		}
		for(int k=0;k<jokerVal.length;k++){
			if(jokerVal[k]<config.rules.minJoker || jokerVal[k]>config.rules.maxJoker)
				invalidInput+=1;
		}
		
		//check the number value pools
		String outputHelper  = "";
		// Each error is a line starting with a newline and a dash. Saving runs only when none was
		// added.
		if(ListUtils.isInvalid(numbersVal) || ListUtils.isInvalid(jokerVal))
			outputHelper+="\n-"+ context.getString(StringIds.n1);
		if(invalidInput>0)
			outputHelper+="\n-"+ context.getString(StringIds.u1);
			
		//save case
		if(outputHelper.equals(""))
		{
			//Read users setting value in what should happen next
			SQLiteDatabase db		= context.openOrCreateDatabase(dbName, config.rules.dbMode, null);
			boolean usePublish 	= AppLog.getPreferences(context).getBoolean("usrChoosePublishColumns",false);
			final ConnectionChecker lcl = new ConnectionChecker(context);
			context.getString(StringIds.j1);

			try{

				//transform input array to list suitable for saveDraw method
				String[] out = new String[numbersVal.length];
				for(int k=0;k<out.length;k++){
					out[k] = String.valueOf(numbersVal[k]);
				}
				String[] joutr = new String[jokerVal.length];
				for(int k=0;k<joutr.length;k++){
					joutr[k] = String.valueOf(jokerVal[k]);
				}

				// numbers_already_saved and combinationCalc are false here, so rows get is_sync 0 and
				// is_combination_calc 0. The result is saveDraw's message: null after a database
				// error.
				outputHelper = saveDraw(context, db, lcl, sDraws, sColumn_id, Arrays.asList(out), Arrays.asList(joutr), usePublish, false,
						false, combinations);

			}finally {
				// The database opened for this save is closed even when saveDraw throws.
				db.close();
			}
		}
		return outputHelper;
	}

	/**
	 * Saves each comma-separated set in itemSet as a new column of the draw in nameInput, with the
	 * same jokers. Returns a count message, or null after an SQLite error.
	 */
	String storeCombinations(Context context, InputViews views, ArrayList<String> itemSet)		
	{
		// An Integer, so null can mark a database error for the message at the end.
		Integer cnt = 0;
		final String lottery_draw_ids = views.nameInput.getText().toString();

    	//get the non-empty joker values from the input fields
    	ArrayList<String> mval = new ArrayList<String>();
		for(int k=0;k<views.jokerInputs.length;k++){
			if(views.jokerInputs[k].getText().toString().length()>0)
				mval.add(views.jokerInputs[k].getText().toString());
		}
    	
		SQLiteDatabase db		= this.context.openOrCreateDatabase(dbName, config.rules.dbMode, null);
		Cursor crr=null;

		try{
			
			//Filter away the ones in this generated set that are already in the database, for the current lottery_draw_ids
			if(views.combinationCheckBox.isChecked())
			{
				String sColumn_id = null;
				for(int i = 0;i<itemSet.size();i++)
				{
					//determine if the current set is already included into the db
					String[] itk = itemSet.get(i).split(",");
					// A column matches when as many of its rows fall in the set as the set has
					// values. It then holds every value of the set and may hold more: set "3,7,12"
					// also matches a column storing 3, 7, 12 and 20.
					crr= db.rawQuery("select "+"user_draw_id"+", user_draw_column, count(*) from userarchivenumbers where "+"user_draw_id"+"="+lottery_draw_ids+
							" " +
						"  and " + "user_draw_number"+" in ("+itemSet.get(i)+") " +
						"group by " + "user_draw_id" +", user_draw_column " +
						"having count(*) ="+String.valueOf(itk.length)+";", null);
					crr.moveToFirst();
					if(crr.getCount()>0) //column with the exact match is already there, don't put
					{
						if(mval.size()>0){ //joker indicators are available, so insert/merge them into the columns that apply
								// Only the first matching column gets the jokers, and jokers
								// already stored in it are not inserted again.
								sColumn_id=crr.getString(1);
								@SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
								String date = formatter.format(new Date());                        		
							
	                    Cursor cr = null;
						for(int u=0;u<mval.size();u++){ //loop over joker indicators to put
							// needs to check for the existence of the joker, if not there add in there, else no
                       		cr = db.rawQuery("select count(*) from userarchivejokers where "+"user_draw_id"+"="+lottery_draw_ids+
                                       "   and "+"user_draw_column"+"="+sColumn_id +
                                       "   and " + "user_draw_number_joker"+"="+mval.get(u)+";",null);
                            cr.moveToFirst();
                       		if(cr.getInt(0) == 0 ) //no joker with that number in the existing column, so put it
                       			db.execSQL("INSERT INTO userarchivejokers ("+"user_draw_id"+", user_draw_number_joker, "+"user_draw_column"+", user_date, user_deleted, user_input, is_shared, is_sync) " +
                       					"VALUES ("+lottery_draw_ids+", "+mval.get(u)+", "+sColumn_id+", '"+date+"', 0, 1, 0, 0);");
                       		cr.close();
						}	
	                     if(cr!=null)
	                 	    cr.close();
					}
					}
					else {
						//no column with those numbers exists yet, so store a new one
                       		saveDraw(this.context, db, null, lottery_draw_ids, null, Arrays.asList(itk), mval, false, false, true, combinations);
                       		// cnt counts new columns only. Jokers merged into existing columns are
                       		// not counted.
                       		cnt = cnt+1;
					}
					crr.close();
				}//itemSet for each
				if(crr!=null && !crr.isClosed())
					crr.close();
			}
			else //no check against stored columns, insert all from given list
			{
				for(int i = 0;i<itemSet.size();i++)
				{
					// Each set gets its own saveDraw transaction. lcl is null, so nothing is sent
					// to the server, and combinationCalc true marks the rows as combination results.
					saveDraw(this.context, db, null, lottery_draw_ids, null, Arrays.asList(itemSet.get(i).split(",")), mval, false, false, true, combinations);
					cnt = cnt+1;
				}
			}
			
		} catch (SQLiteException e)
		{
			cnt = null;
			AppLog.log("storeCombinations", e.toString());
		}
		finally {
			db.close();
		}
	
		if(cnt!=null)
		{
			return MessageFormat.format(context.getResources().getString(StringIds.y0), String.valueOf(cnt));
			
		}
		else
			return null;
		
	}

	CheckBox getCheckBox()
	{
		return views.publishCheckBox;
	}
	
	EditText getNameInput()
	{
		return views.nameInput;
	}

	/**
	 * Each input array runs parallel to its label array, with 50 number slots and 6 joker slots.
	 * Array order, not id, sets the fill and focus order.
	 */
	public class InputViews
	{
		EditText[] numberInputs;
		TextView[] numberLabels;
		final EditText[] jokerInputs;
		Spinner[] jokerSpinners;
		TextView[] jokerLabels;
		final EditText nameInput;
		
		final TextView descriptionLabel;
		final TextView titleLabel;
		final Button nextIdButton; //fills in the next free draw id
		
		CheckBox combinationCheckBox; //when checked, combinations already stored for the draw are skipped
		CheckBox publishCheckBox; //optional checkbox, enabled on request
		
		InputViews(View v)
		{
			numberInputs =  new EditText[] {
			(EditText) v.findViewById(R.id.t8),
			(EditText) v.findViewById(R.id.E8),
			(EditText) v.findViewById(R.id.P8),
			(EditText) v.findViewById(R.id.a9),
			(EditText) v.findViewById(R.id.l9),
			(EditText) v.findViewById(R.id.n9),
			(EditText) v.findViewById(R.id.o9),
			(EditText) v.findViewById(R.id.p9),
			(EditText) v.findViewById(R.id.q9),
			(EditText) v.findViewById(R.id.u8),
			(EditText) v.findViewById(R.id.v8),
			(EditText) v.findViewById(R.id.w8),
			(EditText) v.findViewById(R.id.x8),
			(EditText) v.findViewById(R.id.y8),
			(EditText) v.findViewById(R.id.z8),
			(EditText) v.findViewById(R.id.A8),
			(EditText) v.findViewById(R.id.B8),
			(EditText) v.findViewById(R.id.C8),
			(EditText) v.findViewById(R.id.D8),
			(EditText) v.findViewById(R.id.F8),
			(EditText) v.findViewById(R.id.G8),
			(EditText) v.findViewById(R.id.H8),
			(EditText) v.findViewById(R.id.I8),
			(EditText) v.findViewById(R.id.J8),
			(EditText) v.findViewById(R.id.K8),
			(EditText) v.findViewById(R.id.L8),
			(EditText) v.findViewById(R.id.M8),
			(EditText) v.findViewById(R.id.N8),
			(EditText) v.findViewById(R.id.O8),
			(EditText) v.findViewById(R.id.Q8),
			(EditText) v.findViewById(R.id.R8),
			(EditText) v.findViewById(R.id.S8),
			(EditText) v.findViewById(R.id.T8),
			(EditText) v.findViewById(R.id.U8),
			(EditText) v.findViewById(R.id.V8),
			(EditText) v.findViewById(R.id.W8),
			(EditText) v.findViewById(R.id.X8),
			(EditText) v.findViewById(R.id.Y8),
			(EditText) v.findViewById(R.id.Z8),
			(EditText) v.findViewById(R.id.b9),
			(EditText) v.findViewById(R.id.c9),
			(EditText) v.findViewById(R.id.d9),
			(EditText) v.findViewById(R.id.e9),
			(EditText) v.findViewById(R.id.f9),
			(EditText) v.findViewById(R.id.g9),
			(EditText) v.findViewById(R.id.h9),
			(EditText) v.findViewById(R.id.i9),
			(EditText) v.findViewById(R.id.j9),
			(EditText) v.findViewById(R.id.k9),
			(EditText) v.findViewById(R.id.m9),};
	
			numberLabels =  new TextView[] {
				(TextView) v.findViewById(R.id.wL),
				(TextView) v.findViewById(R.id.HL),
				(TextView) v.findViewById(R.id.SL),
				(TextView) v.findViewById(R.id.dM),
				(TextView) v.findViewById(R.id.oM),
				(TextView) v.findViewById(R.id.qM),
				(TextView) v.findViewById(R.id.rM),
				(TextView) v.findViewById(R.id.sM),
				(TextView) v.findViewById(R.id.tM),
				(TextView) v.findViewById(R.id.xL), 
				(TextView) v.findViewById(R.id.yL), 
				(TextView) v.findViewById(R.id.zL),
				(TextView) v.findViewById(R.id.AL),
				(TextView) v.findViewById(R.id.BL),
				(TextView) v.findViewById(R.id.CL),
				(TextView) v.findViewById(R.id.DL),
				(TextView) v.findViewById(R.id.EL),
				(TextView) v.findViewById(R.id.FL),
				(TextView) v.findViewById(R.id.GL),
				(TextView) v.findViewById(R.id.IL),
				(TextView) v.findViewById(R.id.JL),
				(TextView) v.findViewById(R.id.KL), 
				(TextView) v.findViewById(R.id.LL), 
				(TextView) v.findViewById(R.id.ML),
				(TextView) v.findViewById(R.id.NL),
				(TextView) v.findViewById(R.id.OL),
				(TextView) v.findViewById(R.id.PL),
				(TextView) v.findViewById(R.id.QL),
				(TextView) v.findViewById(R.id.RL),
				(TextView) v.findViewById(R.id.TL),
				(TextView) v.findViewById(R.id.UL),
				(TextView) v.findViewById(R.id.VL),
				(TextView) v.findViewById(R.id.WL), 
				(TextView) v.findViewById(R.id.XL), 
				(TextView) v.findViewById(R.id.YL),
				(TextView) v.findViewById(R.id.ZL),
				(TextView) v.findViewById(R.id.aM),
				(TextView) v.findViewById(R.id.bM),
				(TextView) v.findViewById(R.id.cM),
				(TextView) v.findViewById(R.id.eM),
				(TextView) v.findViewById(R.id.fM),
				(TextView) v.findViewById(R.id.gM),
				(TextView) v.findViewById(R.id.hM),
				(TextView) v.findViewById(R.id.iM),
				(TextView) v.findViewById(R.id.jM),
				(TextView) v.findViewById(R.id.kM), 
				(TextView) v.findViewById(R.id.lM), 
				(TextView) v.findViewById(R.id.mM),
				(TextView) v.findViewById(R.id.nM),
				(TextView) v.findViewById(R.id.pM),
			};
			
			jokerInputs =  new EditText[] {
				(EditText) v.findViewById(R.id.n8),
				(EditText) v.findViewById(R.id.o8),
				(EditText) v.findViewById(R.id.p8),
				(EditText) v.findViewById(R.id.q8),
				(EditText) v.findViewById(R.id.r8),
				(EditText) v.findViewById(R.id.s8),
			};
			
			jokerSpinners = new Spinner[]{
				(Spinner) v.findViewById(R.id.fy),
				(Spinner) v.findViewById(R.id.gy),
				(Spinner) v.findViewById(R.id.hy),
				(Spinner) v.findViewById(R.id.iy),
				(Spinner) v.findViewById(R.id.jy),
				(Spinner) v.findViewById(R.id.ky),
			};
			
			jokerLabels = new TextView[] {
				(TextView) v.findViewById(R.id.qL),
				(TextView) v.findViewById(R.id.rL),
				(TextView) v.findViewById(R.id.sL),
				(TextView) v.findViewById(R.id.tL),
				(TextView) v.findViewById(R.id.uL),
				(TextView) v.findViewById(R.id.vL),
			};
			
			nameInput 			= (EditText) v.findViewById(R.id.r9);
			descriptionLabel 	= (TextView) v.findViewById(R.id.MM);
			titleLabel 			= (TextView) v.findViewById(R.id.LM);
			nextIdButton 		= (Button) v.findViewById(R.id.H2);
			
			combinationCheckBox = (CheckBox) v.findViewById(R.id.t3);
			publishCheckBox		= (CheckBox) v.findViewById(R.id.u3);
		}
	}

	public AlertDialog.Builder createDialog(String name, String description, String jsNums, String jsJns)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(dialogView);
		
		//move the cursor to the end of the text when a field gains focus
		final View.OnFocusChangeListener focusHandler = new View.OnFocusChangeListener() {
	        public void onFocusChange(View v, boolean hasFocus) {
	            if (hasFocus) {
	                final EditText edittext = (EditText) v;
	                int position = edittext.getText().length();
	                edittext.setSelection(position);
	            }
	        }
	    };

		InputViews views = getViews();
		
		SQLiteDatabase db		= context.openOrCreateDatabase(dbName, config.rules.dbMode, null);

		//limit the id input length to the length of the next draw id
		Cursor crs= db.rawQuery("select ifnull(max("+"draw_id"+"),0)+1 nextDrawID from drawsnumbers;", null);
		crs.moveToFirst();
		// The length limit is the digit count of the next free draw id. A max draw_id of 998 gives
		// 999 and allows 3 digits; 999 gives 1000 and allows 4. Longer ids cannot be typed.
		views.nameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(crs.getString(crs.getColumnIndex("nextDrawID")).length())});
		crs.close();
		db.close();

		// With no name or no description the id stays editable. Otherwise the name becomes a fixed
		// title, and nameInput, though hidden, still carries it for code that reads nameInput.
		if(name==null || description==null){
			views.nameInput.setText(name);
			views.nameInput.setSelection(name!=null ?name.length():0); //sets cursor position at end of input, if not null...
			views.nameInput.setOnFocusChangeListener(focusHandler);
			views.titleLabel.setVisibility(View.GONE);
			views.nextIdButton.setVisibility(View.VISIBLE);
		}
		else{
			views.titleLabel.setVisibility(View.VISIBLE);
			views.titleLabel.setText(name);
			views.nameInput.setVisibility(View.INVISIBLE);
			views.nameInput.setText(name);
			views.nextIdButton.setVisibility(View.GONE);
		}
		
		if(description!=null){ //description label visible
			TextView ptl = (TextView) dialogView.findViewById(R.id.NM);
			ptl.setVisibility(View.VISIBLE);
			views.descriptionLabel.setVisibility(View.VISIBLE);
			views.descriptionLabel.setText(description);
		}
		else{
			TextView ptl = (TextView) dialogView.findViewById(R.id.NM);
			ptl.setVisibility(View.GONE);
			views.descriptionLabel.setVisibility(View.GONE);
			}
		
		//fill in the comma separated values
		if (jsNums != null)
		{
			// Values fill the fields from the first one on. jsNums may hold at most 50 values and
			// jsJns at most 6, or the index runs past the arrays. An empty string still sets the
			// first field to empty.
			String[] ggr= jsNums.split(",");
			int k;
			for(k=0;k<ggr.length;k++){
				views.numberInputs[k].setText(ggr[k]);
				views.numberInputs[k].setSelection(ggr[k].length());
				views.numberInputs[k].setOnFocusChangeListener(focusHandler);
			}
		}
		
		if (jsJns != null)
		{
			final String[] mgr= jsJns.split(",");
			for(int k=0;k<mgr.length;k++){
				views.jokerInputs[k].setText(mgr[k]);
				views.jokerInputs[k].setSelection(mgr[k].length());
				views.jokerInputs[k].setOnFocusChangeListener(focusHandler);
			}
		}

			
		views.nextIdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String dbDrawID;
				// The next id is read again on each click, so draws saved since the dialog opened
				// are counted.
				SQLiteDatabase db		= context.openOrCreateDatabase(dbName, config.rules.dbMode, null);

				//Suggests a new default input for this field, based on the latest increment
				Cursor crs= db.rawQuery("select ifnull(max("+"draw_id"+"),0)+1 nextDrawID from drawsnumbers;", null);
				crs.moveToFirst();
				dbDrawID = crs.getString(crs.getColumnIndex("nextDrawID"));
				crs.close();
				db.close();

				views.nameInput.setText(dbDrawID);
				views.nameInput.setSelection(dbDrawID.length());
			}
		});	

		return builder;
	}

	public InputViews getViews()
	{
		return views;
	}

	public EditText getJokerInput(int number)
	{
		// number must be 0 to 5.
		return views.jokerInputs[number];
	}

	public void setupDialog(AlertDialog.Builder builder, String name, String info, String segment_jsNums, String segment_jsJns)
	{
		String[] serializedJnums 	= null;
		String[] serializedJns		= null;

		// Null or blank segments leave the arrays null, which keeps the button disabled below.
		if(segment_jsNums!=null && segment_jsNums.trim().length()>0)
			serializedJnums =  segment_jsNums.split(",");
		if(segment_jsJns!=null && segment_jsJns.trim().length()>0)
			serializedJns =  segment_jsJns.split(",");
		
		final AlertDialog dialog = builder.create();

		for(int k=0;k<views.numberInputs.length;k++){
			views.numberInputs[k].addTextChangedListener(
					new InputWatcher(dialog,views.nameInput, null, null,views.numberInputs, views.numberInputs[k], k, views.jokerInputs, -1, null, null,
							context, dbName, config, false));
		}
			
		if(config.rules.hasJokers==true){
			for(int i = 0;i<views.jokerInputs.length;i++)
			{
				views.jokerInputs[i].addTextChangedListener(
					new InputWatcher(dialog,views.nameInput, null, null,views.numberInputs, null, -1, views.jokerInputs, i, null, null, context, dbName, config, false));
			}
		}

		views.nameInput.addTextChangedListener(
				new InputWatcher(dialog,views.nameInput, null, null,views.numberInputs, null, -1, views.jokerInputs, -1, null, null, context, dbName, config, false));

		dialog.show();
		// enable the button only when enough values are already given
		final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		// Enabled only if a name is given, at least requiredNumbers numbers were passed in and,
		// when jokers are used, at least requiredJokers jokers. The counts come from the passed
		// strings, not from the fields.
		positiveButton.setEnabled((name!=null && name.length()>0 && serializedJnums!=null && serializedJnums.length >= config.rules.requiredNumbers
					&& (!config.rules.hasJokers || (serializedJns!=null && serializedJns.length >= config.rules.requiredJokers) ))); 
		
		//focus on the first empty field
        if(name!=null){
			// Each loop walks backwards, so the last requestFocus lands on the lowest empty index.
			// Numbers run second, so an empty number field wins over an empty joker field.
			for(int i=views.jokerInputs.length-1;i>-1;i--){
				if(views.jokerInputs[i].getText().toString().length()==0){
					views.jokerInputs[i].requestFocus();
				}
			}			
			for(int i=views.numberInputs.length-1;i>-1;i--){
				if(views.numberInputs[i].getText().toString().length()==0){
					views.numberInputs[i].requestFocus();
				}
			}			
        }
        else
        {
			views.nameInput.requestFocus();
		}
		
		//open the keypad right away for user input
		ViewUtils.showKeyboard(context, views.numberInputs[0]);
		
		
	}

	//saves a number draw for each given id and announces the result
	public String saveAndAnnounce(final ArrayList<GameItem> ll, ListView lv,
			boolean closeDBLast, int[] lottery_draw_ids, final String[] numbers, String[] jokers, SQLiteDatabase db, boolean checkFloodFirstExternal)
	{
		String sColumn_id = null;
		
		//Read users setting value in what should happen next
		boolean usePublish 	= !checkFloodFirstExternal && AppLog.getPreferences(context).getBoolean("usrChoosePublishColumns",false);
		
		//determine next available ordinal for the draw numbers selection
		Cursor resultSet = db.rawQuery("select ifnull(max("+"user_draw_column"+"),0) user_draw_column_count from userarchivenumbers where "+"user_draw_id"+"="+String.valueOf(lottery_draw_ids[0]),null);
		// The column number shown to the user is the highest stored column of the first draw id
		// plus one, read before saving, as saveDraw numbers it. With columns 1, 2 and 4 it reports 5.
		resultSet.moveToFirst();
		int columnNumber = resultSet.getInt(resultSet.getColumnIndex("user_draw_column_count"))+1;		
		resultSet.close();
		// checkFloodFirstExternal turns publishing off and is passed as numbers_already_saved.
		// Rows then get is_sync 1 and nothing is sent to the server.
		final ConnectionChecker lcl = new ConnectionChecker(context);
		
		String lnr = "";
		String msg = null;
		// Each draw id gets a new column because the column id is "". msg keeps only the last
		// saveDraw result, so success is judged by the last draw.
		for(int z=0;z<lottery_draw_ids.length;z++){
			//save to db "for-each-draw"
			msg = saveDraw(context, db, lcl, String.valueOf(lottery_draw_ids[z]), "",
					Arrays.asList(numbers), Arrays.asList(jokers), usePublish, checkFloodFirstExternal,
							false, combinations);
			lnr = lnr +","+String.valueOf(lottery_draw_ids[z]);
		}			
		

		if(msg!=null) //success saving to DB
		{
			//update the numbers column ui
			AppUtils.refreshDrawList(context, config, dbName, ll, lv, "", "");
				
			sColumn_id = String.valueOf(columnNumber);
			// lottery_draw_ids must not be empty, since the query above reads index 0 and
			// substring(1) needs the leading comma. Ids 5 and 6 give ",5,6", then "5,6".
			lnr = lnr.substring(1); //shaves off the first comma
			if(lottery_draw_ids.length>1){
				msg= MessageFormat.format(context.getString(StringIds.n2), lnr, sColumn_id, String.valueOf(lottery_draw_ids[0])); 
				
				// Keeps only the first line of the multi-draw message.
				if(closeDBLast==false)
					msg = msg.split("\n")[0];
				
				AppLog.showMessage(context, msg, Toast.LENGTH_LONG, false);
			}
			else{
				AppLog.showMessage(context, MessageFormat.format(context.getString(StringIds.m2),
						sColumn_id, String.valueOf(lottery_draw_ids[0])), Toast.LENGTH_LONG, false);
			}				
			return sColumn_id;
		}
		return null;
	}

	//saves number draw from a simple flow logic
	public void saveQuietly(int[] lottery_draw_ids, final String[] numbers, String[] jokers,
                             SQLiteDatabase db, boolean checkFloodFirstExternal, boolean combinationsCalculate)
	{
		// An empty column id makes saveDraw add a new column for each draw id. The messages it
		// returns are discarded.
		String sColumn_id 	= "";
	
		final ConnectionChecker lcl = new ConnectionChecker(context);
		
		//Read users setting value in what should happen next
		boolean usePublish 	= AppLog.getPreferences(context).getBoolean("usrChoosePublishColumns",false);
		// This flag also reaches saveDraw as numbers_already_saved, which marks rows as synced and
		// stops the server send.
		if(checkFloodFirstExternal){
			usePublish = false;
		}
		
		//save to db
		for(int z=0;z<lottery_draw_ids.length;z++){
			saveDraw(context, db, lcl, String.valueOf(lottery_draw_ids[z]), sColumn_id,
					Arrays.asList(numbers), Arrays.asList(jokers), usePublish, checkFloodFirstExternal,
					false, combinationsCalculate);
		}			
		
	}

}
