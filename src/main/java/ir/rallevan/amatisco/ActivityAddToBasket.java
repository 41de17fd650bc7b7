/*
 * Shows a screen for choosing how many units of one product go into the shopping basket, then
 * adds, updates or removes that product in MyBasket. onCreate reads the product's prices, stock,
 * step (_up) and minimum (_min) from the launching Intent, displays them, and preloads the count
 * if MyBasket already holds the id. The plus and minus buttons move the count in steps, settext
 * normalises the typed count and refreshes the total, and the confirm button checks stock and
 * minimum before writing to the basket. The total saved with the entry comes from sump, so settext
 * must run before saving.
 */
package ir.rallevan.amatisco;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.amatisco.myClasses.PersianNumber;
import ir.rallevan.amatisco.myClasses.PriceDecor;
import ir.rallevan.amatisco.myClasses.ShowMessage;

import java.text.DecimalFormat;

public class ActivityAddToBasket extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    Button btnclose, btnOk, btnadd, btnRem;
    LinearLayout khat, mainLay;
    View parentLayout;
    EditText txtNumber;
    TextView txtTot, lblvahed, lblunit, lblstack, lblName, lblPrice, lblPriceHidden, lbloffprice;
    /**
     * Price after discount, kept as a string; every total is count times this value, while price
     * is only displayed.
     */
    String endPrice;
    String price;
    String name;
    String id;
    String stack;
    String up;
    String min;

    /**
     * Per-unit discount from the Intent, 0 when absent; the basket receives it multiplied by the
     * count.
     */
    double off;
    /**
     * Replaced in onCreate by MyBasket.GetOne; an id of "0" marks a product that is not yet in the
     * basket.
     */
    MyBasketDetail pro = new MyBasketDetail();
    /**
     * The pattern "#" prints whole numbers only, so prices and totals lose their fraction, e.g.
     * 12500.6 is shown as 12501.
     */
    DecimalFormat formatter = new DecimalFormat("#");
    /**
     * After onCreate both _up and _min are at least 1, and _min is never below _up.
     */
    int _up = 1;
    int _min = 1;
    String comment = "";
    /**
     * Last total computed by settext (count × endPrice), saved as the entry's total on confirm.
     */
    double sump = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_to_basket);
        parentLayout = findViewById(android.R.id.content);
        mainLay = findViewById(R.id.mainLay);
        btnclose = findViewById(R.id.btnno);
        btnOk = findViewById(R.id.btnyes);
        btnadd = findViewById(R.id.btnaddtoorder);
        btnRem = findViewById(R.id.btnremtoorder);
        txtNumber = findViewById(R.id.txtnumber);
        txtTot = findViewById(R.id.txttot);
        khat = findViewById(R.id.khat);
        lblvahed = findViewById(R.id.txtunit);
        lblunit = findViewById(R.id.unit);
        lblstack = findViewById(R.id.lblstack);
        lblName = findViewById(R.id.lblname);
        lblPrice = findViewById(R.id.MainPrice);
        lblPriceHidden = findViewById(R.id.pricehiden);
        lbloffprice = findViewById(R.id.offPrice);

        endPrice = PersianNumber.ChangeToEnglish(getIntent().getStringExtra("endprice"));
        price = PersianNumber.ChangeToEnglish(getIntent().getStringExtra("price"));
        name = getIntent().getStringExtra("name");
        comment = getIntent().getStringExtra("comment");
        id = getIntent().getStringExtra("id");
        stack = getIntent().getStringExtra("stack");
        up = getIntent().getStringExtra("up");
        min = getIntent().getStringExtra("min");
        off = getIntent().getDoubleExtra("off", 0);
        lblvahed.setText(getIntent().getStringExtra("unit"));
        if (comment.replace(" ", "").length() > 0)
            name += " - " + comment;
        // Example: up "3" and min "2" give _up 3 and _min 2, after which _min is raised to 3; a
        // missing or non-numeric up gives 1, and min "0" gives 1.
        try {
            _up = Integer.parseInt(up);
            if (_up <= 0) _up = 1;
        } catch (Exception ex) {
            _up = 1;
        }
        try {
            _min = Integer.parseInt(min);
            if (_min <= 0) _min = 1;
        } catch (Exception ex) {
            _min = 1;
        }
        // Raising _min to _up means the first plus tap never adds less than one step.
        if (_min < _up)
            _min = _up;

        // A missing stock becomes "0", which blocks the plus button and makes any positive count
        // fail the stock check on confirm.
        if (stack == null)
            stack = "0";
        lblunit.setText(MainInfo.getUnit());

        // Compared as strings, so "1000" and "1000.0" count as different and would show the khat
        // view and the discounted price.
        if (!endPrice.equals(price)) {
            khat.setVisibility(View.VISIBLE);
            lbloffprice.setVisibility(View.VISIBLE);
        }

        lbloffprice.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(Double.parseDouble(endPrice))))
                + " " + MainInfo.getUnit());
        lblPrice.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(Double.parseDouble(price))))
                + " " + MainInfo.getUnit());
        lblPriceHidden.setText(lblPrice.getText().toString());
        lblstack.setText("حد اکثر تعداد سفارش: " + stack + " عدد ");
        lblName.setText(name);

        // If the product is already in the basket, its saved count is shown and settext fills in
        // the total and sump.
        pro = MyBasket.GetOne(id);
        if (!pro.getId().equals("0")) {
            txtNumber.setText(pro.getNumber() + "");
            settext();
        }

        btnclose.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnadd.setOnClickListener(this);
        btnRem.setOnClickListener(this);
        mainLay.setOnTouchListener(this);


        // Pressing Done normalises the count through settext and hides the keyboard; returning
        // true stops the default Done handling.
        txtNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    settext();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtNumber.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        txtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnno:
                finish();
                break;
            // settext runs first so the field and sump match the count that is checked and saved.
            case R.id.btnyes:
                try {
                    settext();
                    float number = Float.parseFloat(PersianNumber.ChangeToEnglish(txtNumber.getText().toString()));
                    // Above stock, the field is reset to the stock value and nothing is saved; the
                    // user has to confirm again.
                    if (number > Float.parseFloat(PersianNumber.ChangeToEnglish(stack))) {
                        number = _up;
                        txtNumber.setText(stack + "");
                        settext();
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, "حداکثر سفارش این کالا " + stack + " عدد میباشد.", 0);
                        return;
                    }
                    // A count between 0 and _min is raised to _min and not saved; exactly 0 goes
                    // on to removal.
                    if (number < _min && number != 0) {
                        number = _min;
                        txtNumber.setText(_min + "");
                        settext();
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, "حداقل سفارش این کالا " + _min + " عدد میباشد.", 0);
                        return;
                    }


                    // Zero removes the product only if it was already in the basket; either way
                    // the screen closes after one second so the message stays visible.
                    if (number == 0) {
                        if (!pro.getId().equals("0")) {
                            MyBasket.RemovePro(this.id);
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "از سبد خرید حذف شد", 2);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else {

                        // A new entry gets every field, including _up, _min and stack, and is
                        // passed to AddPro with false; an existing entry only updates count,
                        // price, name, comment, discount and total, and is passed with true.
                        if (PersianNumber.ChangeToEnglish(pro.getId()).equals("0")) {
                            pro = new MyBasketDetail();
                            pro.setId(id);
                            pro.setNumber(number);
                            pro.setPrice(Double.parseDouble(endPrice));
                            pro.setName(name);
                            pro.setUp(_up);
                            pro.setMin(_min);
                            pro.setOff(off * number);   //فقط برای اینکه در سبد خرید نوشته شود چه مقدار تخفیف داره و لستش در پرداخت نهایی
                            pro.setTot(sump);
                            pro.setComment(comment);
                            pro.setStack(Float.parseFloat(PersianNumber.ChangeToEnglish(stack)));
                            MyBasket.AddPro(pro, false);
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "به سبد خرید اضافه شد", 1);
                        } else {
                            pro.setId(id);
                            pro.setNumber(number);
                            pro.setPrice(Double.parseDouble(endPrice));
                            pro.setName(name);
                            pro.setComment(comment);
                            pro.setOff(off * number);
                            pro.setTot(sump);

                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "سبد خرید ویرایش شد", 1);
                            MyBasket.AddPro(pro, true);

                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);

                    }
                } catch (Exception ex) {
                    // A parse failure, e.g. a non-numeric stock or endprice, appears as a toast
                    // and nothing is saved.
                    Toast.makeText(this.getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
            // Example with _up 2 and _min 3: 5 becomes 3, then 3 - 2 = 1 is below 3, so the count
            // drops to 0.
            case R.id.btnremtoorder:
                btnRem.requestFocus();

                int _temp = 0;
                try {
                    // Unparseable text leaves _temp at 0; the cast drops the fraction, so "4.0"
                    // written by settext reads as 4.
                    _temp = (int) Float.parseFloat(PersianNumber.ChangeToEnglish(txtNumber.getText().toString()));


                } catch (Exception ex) {
                }

                if (_temp - _up >= _min) {
                    _temp -= _up;
                    txtNumber.setText(_temp + "");
                    txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(_temp * (Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice)))))));
                } else {
                    txtNumber.setText(0 + "");
                    txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(0 * (Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice)))))));
                }
                // Rewrites the field in float form and updates sump, which this branch does not
                // set itself.
                settext();

                break;

            // Example with _min 3, _up 2 and stock 10: 0 goes to 3, then 5, 7 and 9, and 9 stays
            // because 11 exceeds the stock.
            case R.id.btnaddtoorder:
                btnadd.requestFocus();
                _temp = 0;
                try {
                    _temp = (int) Float.parseFloat(PersianNumber.ChangeToEnglish(txtNumber.getText().toString()));
                } catch (Exception ex) {
                }

                if (_temp == 0) {
                    if (_temp + _min <= Float.parseFloat(PersianNumber.ChangeToEnglish(stack))) {
                        _temp += _min;
                        txtNumber.setText(_temp + "");
                        txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(_temp * (Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice)))))));
                    }
                } else {
                    // A step that would pass the stock leaves the count unchanged, with no
                    // message.
                    if (_temp + _up <= Float.parseFloat(PersianNumber.ChangeToEnglish(stack))) {
                        _temp += _up;
                        txtNumber.setText(_temp + "");
                        txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(_temp * (Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice)))))));
                    }
                }
                break;
        }
    }

    /**
     * Touching the main layout normalises the count; returning true on the press consumes that
     * event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                settext();
                return true;
        }
        return false;
    }

    /**
     * Reads the count, treats unparseable text as 0 and clamps negatives to 0, then writes it back
     * in float form ("3" becomes "3.0"), shows count × endPrice rounded to a whole number and
     * stores the unrounded product in sump.
     */
    private void settext() {

        float number = 0;

        try {
            number = Float.parseFloat(PersianNumber.ChangeToEnglish(txtNumber.getText().toString()));
        } catch (Exception ex) {
        }
        if (number < 0)
            number = 0;
        if (number >= 0) {
            txtNumber.setText(number + "");
            txtTot.setText(PriceDecor.progress(PersianNumber.ChangeToEnglish(formatter.format(number * Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice))))));
            sump = number * Double.parseDouble(PersianNumber.ChangeToEnglish(endPrice));
        }
    }
}
