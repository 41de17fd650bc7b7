/*
 * Drives the add-to-basket screen under Robolectric. It opens the screen with the extras the
 * product list sends and checks the shown texts, the quantity buttons, typed quantities and
 * confirm, which writes to the static MyBasket. The basket and MainInfo's unit are static and
 * outlive each test, so the @Before step resets both. Tests that need a saved entry first confirm
 * one on a separate screen. The close is timed on the main looper's clock, which Robolectric moves
 * only when told.
 */
package ir.rallevan.amatisco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import ir.rallevan.amatisco.myClasses.PriceDecor;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddToBasketTest {
    @Before
    public void emptyBasket() {
        // Product 7 is the only id these tests save, so removing it empties the basket for them.
        // Without this, one test's entry would change the next test's toasts and quantities.
        MyBasket.RemovePro("7");
        // Reset because shownCurrencyIsTheOneSetInMainInfo switches it to another currency.
        MainInfo.setUnit("تومان");
    }

    /** Opens the screen as the product list does; pairs of key and value replace the defaults. */
    private ActivityAddToBasket open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAddToBasket.class)
                .putExtra("id", "7").putExtra("name", "چای").putExtra("comment", "")
                .putExtra("price", "15000").putExtra("endprice", "12000").putExtra("stack", "10")
                .putExtra("up", "2").putExtra("min", "4").putExtra("unit", "بسته").putExtra("off", 3000.0);
        // A later putExtra on the same key overrides the default, so open("comment", "سبز")
        // replaces only the comment.
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        // setup runs create, start and resume, so the views are filled before any caller reads
        // them.
        return Robolectric.buildActivity(ActivityAddToBasket.class, intent).setup().get();
    }

    private String text(ActivityAddToBasket screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void confirm(ActivityAddToBasket screen, String quantity) {
        ((EditText) screen.findViewById(R.id.txtnumber)).setText(quantity);
        screen.findViewById(R.id.btnyes).performClick();
    }

    /**
     * Gives true only when the screen is still open at 999 ms and finishing at 1000 ms, which pins
     * the close to a delay of exactly one second.
     */
    private boolean closesASecondLater(ActivityAddToBasket screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        boolean early = screen.isFinishing();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return !early && screen.isFinishing();
    }

    @Test
    public void opensDiscountedProductWithComment() {
        ActivityAddToBasket screen = open("comment", "سبز");
        assertEquals("چای - سبز", text(screen, R.id.lblname));
        // The price 15000 is grouped by PriceDecor and followed by the unit from MainInfo; the
        // next test sets endprice equal to price to see the sale line hidden.
        assertEquals("15,000 تومان", text(screen, R.id.MainPrice));
        assertEquals("12,000 تومان", text(screen, R.id.offPrice));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.khat).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.offPrice).getVisibility());
        assertEquals("حد اکثر تعداد سفارش: 10 عدد ", text(screen, R.id.lblstack));
        assertEquals("بسته", text(screen, R.id.txtunit));
        // A product not yet in the basket opens with an empty quantity.
        assertEquals("", text(screen, R.id.txtnumber));
    }

    @Test
    public void opensWithoutStrikeLineOrCommentWhenThereAreNone() {
        // A comment of only spaces must not add " - " to the name, and endprice equal to price
        // must hide the strike line and sale price.
        ActivityAddToBasket screen = open("comment", "  ", "endprice", "15000");
        assertEquals("چای", text(screen, R.id.lblname));
        assertEquals(View.GONE, screen.findViewById(R.id.khat).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.offPrice).getVisibility());
    }

    @Test
    public void plusStartsAtMinimumThenStepsUpToStock() {
        // With min 4, up 2 and stack 7, the first tap jumps from empty to 4 (4 × 12000 = 48,000)
        // and the second adds 2 to reach 6. A third would reach 8, over the stock, so it stays at
        // 6 (72,000).
        ActivityAddToBasket screen = open("stack", "7");
        View plus = screen.findViewById(R.id.btnaddtoorder);
        plus.performClick();
        assertEquals("4", text(screen, R.id.txtnumber));
        assertEquals("48,000", text(screen, R.id.txttot));
        plus.performClick();
        assertEquals("6", text(screen, R.id.txtnumber));
        plus.performClick();
        assertEquals("6", text(screen, R.id.txtnumber));
        assertEquals("72,000", text(screen, R.id.txttot));
    }

    @Test
    public void minusStepsDownThenDropsToZeroOnPersianDigits() {
        ActivityAddToBasket screen = open();
        ((EditText) screen.findViewById(R.id.txtnumber)).setText("۶");
        View minus = screen.findViewById(R.id.btnremtoorder);
        minus.performClick();
        // The minus path writes the float form "4.0", while plus wrote "4".
        assertEquals("4.0", text(screen, R.id.txtnumber));
        assertEquals("48,000", text(screen, R.id.txttot));
        minus.performClick();
        assertEquals("0.0", text(screen, R.id.txtnumber));
        assertEquals("0", text(screen, R.id.txttot));
    }

    @Test
    public void typedQuantityIsCommittedByDoneKeyOrBackgroundTap() {
        ActivityAddToBasket screen = open();
        EditText field = screen.findViewById(R.id.txtnumber);
        field.setText("۳");
        // The done key commits ۳ as 3 although it is under the minimum 4, so the minimum is held
        // only at confirm, as the refusal test shows.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3.0", text(screen, R.id.txtnumber));
        assertEquals("36,000", text(screen, R.id.txttot));
        field.setText("۱۲");
        // A touch on the background layout also commits the typed text: 12 × 12000 = 144,000.
        screen.findViewById(R.id.mainLay).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("12.0", text(screen, R.id.txtnumber));
        assertEquals("144,000", text(screen, R.id.txttot));
    }

    @Test
    public void confirmAddsNewProductAndClosesASecondLater() {
        // A stock given in Persian digits must still parse to 10 for the stock check.
        ActivityAddToBasket screen = open("stack", "۱۰");
        confirm(screen, "6");
        // GetOne returns the saved entry itself, so its quantity shows what confirm stored.
        assertEquals(6f, MyBasket.GetOne("7").getNumber(), 0);
        assertEquals("به سبد خرید اضافه شد", ShadowToast.getTextOfLatestToast());
        assertTrue(closesASecondLater(screen));
    }

    @Test
    public void reopenedProductShowsSavedQuantityAndConfirmChangesItsEntry() {
        // Saves 6 through a first screen, so the second one opens as an edit of that entry.
        confirm(open(), "6");
        ActivityAddToBasket screen = open();
        assertEquals("6.0", text(screen, R.id.txtnumber));
        assertEquals("72,000", text(screen, R.id.txttot));
        confirm(screen, "8");
        assertEquals(8f, MyBasket.GetOne("7").getNumber(), 0);
        assertEquals("سبد خرید ویرایش شد", ShadowToast.getTextOfLatestToast());
        assertTrue(closesASecondLater(screen));
        // After removal GetOne falls back to a fresh entry whose id is "0".
        MyBasket.RemovePro("7");
        assertEquals("0", MyBasket.GetOne("7").getId());
    }

    @Test
    public void confirmZeroTakesProductOutOfBasket() {
        confirm(open(), "6");
        ActivityAddToBasket screen = open();
        // A quantity of 0 on a saved product takes the entry out rather than keeping it empty.
        confirm(screen, "0");
        assertEquals("0", MyBasket.GetOne("7").getId());
        assertEquals("از سبد خرید حذف شد", ShadowToast.getTextOfLatestToast());
        assertTrue(closesASecondLater(screen));
    }

    @Test
    public void confirmRefusesOverStockUnderMinimumAndStockThatIsNoNumber() {
        ActivityAddToBasket screen = open();
        // 12 is over the stock 10, so the field is reset to 10 with a toast giving the limit;
        // next, 2 is under the minimum and becomes 4.
        confirm(screen, "12");
        assertEquals("10.0", text(screen, R.id.txtnumber));
        assertEquals("حداکثر سفارش این کالا 10 عدد میباشد.", ShadowToast.getTextOfLatestToast());
        confirm(screen, "2");
        assertEquals("4.0", text(screen, R.id.txtnumber));
        assertEquals("حداقل سفارش این کالا 4 عدد میباشد.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", MyBasket.GetOne("7").getId());
        // Refusals neither save the product nor close the screen.
        assertFalse(closesASecondLater(screen));

        // A stock that is no number makes confirm show the parse error's message as its toast.
        screen = open("stack", "نامعلوم");
        confirm(screen, "4");
        assertEquals("For input string: \"نامعلوم\"", ShadowToast.getTextOfLatestToast());
        assertFalse(closesASecondLater(screen));
    }

    @Test
    public void closeLeavesBasketUnchanged() {
        ActivityAddToBasket screen = open();
        ((EditText) screen.findViewById(R.id.txtnumber)).setText("6");
        // Close finishes at once, without the one-second delay and without saving the typed 6.
        screen.findViewById(R.id.btnno).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("0", MyBasket.GetOne("7").getId());
    }

    @Test
    public void shownCurrencyIsTheOneSetInMainInfo() {
        // The shown currency comes from MainInfo, while the intent's "unit" extra fills txtunit
        // instead.
        MainInfo.setUnit("ریال");
        ActivityAddToBasket screen = open();
        assertEquals("ریال", text(screen, R.id.unit));
        assertEquals("15,000 ریال", text(screen, R.id.MainPrice));
    }

    @Test
    public void priceDecorGroupsByThousands() {
        assertEquals("500", PriceDecor.progress("500"));
        assertEquals("1,000", PriceDecor.progress("1000"));
        assertEquals("1,234,567", PriceDecor.progress("1234567"));
    }
}
