/*
 * Search field widget that keeps a search icon on the left and shows a clear icon on the right
 * only while text is present. Tapping the clear icon empties the field, Enter key presses are
 * swallowed, and input is capped at MAX_LENGTH characters. All three listeners share the captured
 * clearIcon and serchIcon drawables. The text watcher decides whether the clear icon is visible,
 * and the touch listener's setText("") re-runs that watcher.
 */
package welvovel.ergaliev.entapps.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import welvovel.ergaliev.entapps.R;

public class MyEditText extends EditText{

    /**
     * Upper bound on the number of characters kept; afterTextChanged trims anything longer and
     * puts the cursor at this index.
     */
    private static final int MAX_LENGTH = 100;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Before Ice Cream Sandwich the platform edit_text drawable is applied as the background.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            setBackgroundResource(android.R.drawable.edit_text);


        setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Returning true for an Enter ACTION_DOWN consumes it, so no action or line break
            // follows. Every other event, including a null event from a soft keyboard action, is
            // left to default handling.
            @Override
            public synchronized boolean onEditorAction(TextView v, final int actionId, KeyEvent event) {
                // swallow the Enter key press
                return event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        final Drawable clearIcon = getResources().getDrawable(R.drawable.clear);
        // Bounds span from -9 to 25 horizontally and 0 to 25 vertically, so the drawn icon is 34
        // px wide and 25 px tall, and it is shifted 9 px to the left of its slot.
        clearIcon.setBounds(-9, 0, 25, 25);
        // The field's height is set to the icon bounds height, which is 25.
        setHeight(clearIcon.getBounds().height());

        // Every comparison here is between literals, so the chain always takes the "editing"
        // branch with an empty-string test that is true. The field therefore starts with no clear
        // icon.
        Drawable clearButtonImage = "editing".equals("never") ? null : "editing".equals("always") ? clearIcon :
                "editing".equals("editing") ?
                        ("".equals("") ? null : clearIcon) :
                        ("".equals("") ? clearIcon : null);


        Drawable serchIcon = getResources().getDrawable(R.drawable.ic_search);
        serchIcon.setBounds(0, 0, 36, 36);
        // Compound drawable slots are left, top, right, bottom: the 36x36 search icon goes on the
        // left and the clear image on the right.
        setCompoundDrawables(serchIcon, null, "right".equals("right") ? clearButtonImage : null, null);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The literal test is false, so this checks the right-hand slot; with no clear
                // icon shown, the touch is ignored.
                if ("right".equals("left") ?
                        getCompoundDrawables()[0] == null : getCompoundDrawables()[2] == null)
                    return false;
                // Only the finger lift counts as a tap, so down and move events pass straight
                // through.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // a tap on the clear icon empties the field
                if ("right".equals("left")) {
                    if (event.getX() < getPaddingLeft()

                            + clearIcon.getIntrinsicWidth()) {

                        Drawable clearButtonImage = "editing".equals("never") ? null : "editing".equals("always") ? clearIcon :

                                "editing".equals("editing") ?
                                        ("".equals("") ? null : clearIcon) :

                                        ("".equals("") ? clearIcon : null);
                        setText("");

                        setCompoundDrawables(serchIcon, null, "right".equals("right") ? clearButtonImage : null, null);

                    }
                } else {
                    // The tap counts when x falls inside the icon's intrinsic width measured in
                    // from the right padding. For example, with width 300, right padding 10 and
                    // intrinsic width 24, any x above 266 clears the field.
                    if (event.getX() > getWidth() - getPaddingRight()  - clearIcon.getIntrinsicWidth()) {

                        Drawable clearButtonImage = "editing".equals("never") ? null : "editing".equals("always") ? clearIcon :
                                "editing".equals("editing") ?
                                        ("".equals("") ? null : clearIcon) :
                                        ("".equals("") ? clearIcon : null);

                        setText("");
                        setCompoundDrawables(serchIcon, null, "right".equals("right") ? clearButtonImage : null, null);
                    }
                }
                // Always returns false, so the EditText still handles the touch, for example
                // cursor placement and focus.
                return false;
            }

        });

        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // The literal tests reduce this to one rule: the clear icon is shown when the text
                // is non-empty and hidden when it is empty.
                Drawable image = "editing".equals("never") ? null : "editing".equals("always") ? clearIcon : "editing".equals("editing") ? (getText().toString().equals("") ? null : clearIcon) : ("editing".equals("unlessEditing") ? (getText().toString().equals("") ? clearIcon : null) : null);

                setCompoundDrawables(serchIcon, null,

                        "right".equals("right") ? image: null, null);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writing back with setText fires this watcher again, but the text is then exactly
                // MAX_LENGTH, so the check fails and there is no further recursion.
                if (s != null && s.length() > MAX_LENGTH) // if entered value is greater than maximum length
                {
                    setText(s.subSequence(0, MAX_LENGTH)); // modify edit text to contain no more than maximum length
                    // setText moves the cursor to the start, so it is put back at the end, index
                    // 100.
                    setSelection(MAX_LENGTH);   // place cursor at the end of edit text
                }
            }

        });
    }
}
