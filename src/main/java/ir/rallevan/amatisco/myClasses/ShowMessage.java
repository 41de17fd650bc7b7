/*
 * Gives the screens one call that shows a message as a long toast over the current screen.
 */
package ir.rallevan.amatisco.myClasses;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ShowMessage {
    /**
     * Shows the text over the screen. The type says what happened: 0 a refusal, 1 an addition or
     * a change, 2 a removal; the toast shows each the same way.
     */
    public static void MessageShow(Context context, View view, String text, int type) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
