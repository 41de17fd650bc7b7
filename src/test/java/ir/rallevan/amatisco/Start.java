/*
 * Runs the add-to-basket screen on the JVM with a product described by -D system properties, then
 * prints what a user would see, so the screen can be checked without a device. print walks the
 * view tree from the main layout and skips hidden branches. It prints each text view with its
 * resource name, and prints a note in place of the strike line.
 */
package ir.rallevan.amatisco;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, in the phone's place: opens the add-to-basket screen with the
 * extras given as -D properties, as the product list would, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAddToBasket.class);
        // A key missing from the properties is put as a null string extra.
        for (String key : new String[]{"id", "name", "comment", "price", "endprice", "stack", "up", "min", "unit"})
            intent.putExtra(key, System.getProperty(key));
        // off goes in as a double, as in the tests; an unset off becomes 0, and a value that is no
        // number throws here before the screen opens.
        intent.putExtra("off", Double.parseDouble(System.getProperty("off", "0")));
        print(Robolectric.buildActivity(ActivityAddToBasket.class, intent).setup().get().findViewById(R.id.mainLay));
    }

    private void print(View view) {
        // Hidden views and their children are skipped, so a hidden sale price or strike line
        // prints nothing.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // TextView is tested first, so buttons and edit texts also print as text; a view without
        // an id prints its text alone.
        if (view instanceof TextView)
            System.out.println((view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ")
                    + ((TextView) view).getText());
        else if (view.getId() == R.id.khat)
            System.out.println("khat: the list price is struck through");
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
