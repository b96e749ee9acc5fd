/*
 * Takes a contract amount typed by the user, subtracts the online-payment discount passed in by
 * the previous screen, and forwards the result to HotelPayDetail. onPreOnCreate reads the extras
 * once, hides the discount row when the discount is zero, and wires up the buttons. The text
 * watcher recomputes the displayed totals and the amount field on every edit, and the pay button
 * sends whatever that field holds.
 */
package com.velvaria.ui.wx;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaria.R;
import com.velvaria.ui.BaseActivity;
import com.velvaria.utils.ToastUtil;
import com.zenmerel.wkxannotationlib.view.annotation.ContentView;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

/**
 * 输入合同金额，扣除在线支付优惠后进入支付详情
 *
 */
@ContentView(R.layout.hotel_pay_money)
public class HotelPayMoney extends BaseActivity{

    @ViewInject(R.id.hotel_pay_money_back)
    TextView backButton;
    @ViewInject(R.id.hotel_pay_btn)
    TextView payButton;

    @ViewInject(R.id.hotel_pay_money_discount)
    TextView discountText;
    @ViewInject(R.id.hotel_pay_money)
    TextView payAmountText;
    @ViewInject(R.id.hotel_pay_money_total)
    TextView totalAmountText;
    @ViewInject(R.id.hotel_pay_money_edit)
    EditText moneyEdit;
    @ViewInject(R.id.hotel_pay_money_label)
    TextView currencyLabel;

    @ViewInject(R.id.hotel_pay_money_discount_linear)
    LinearLayout discountLayout;

    /**
     * After the watcher runs, this holds the amount to pay: net of the discount when the typed
     * value exceeds it, otherwise the typed value. It stays zero until something is entered.
     */
    private long amount = 0;
    private String hotelId = "";
    private String hotelKey = "";
    private String hotelName = "";
    private String discountValue = "";
    /**
     * Whole-yuan discount parsed from the string extra; it is zero when the extra is missing or
     * empty.
     */
    private int discount;
    @Override
    public void onPreOnCreate(Bundle savedInstanceState) {
        moneyEdit.addTextChangedListener(moneyWatcher);
        hotelId = getIntent().getExtras().getString("hotel_id_pay");
        hotelName = getIntent().getExtras().getString("hotel_name_pay");
        discountValue = getIntent().getExtras().getString("hotel_discount_pay");
        // A null or empty extra falls back to "0", so Integer.valueOf always gets a number and the
        // discount row ends up hidden.
        if(discountValue !=null  && discountValue.length() != 0){}else {
            discountValue = "0";
        }
        discount = Integer.valueOf(discountValue);
        if(discount == 0){
            discountLayout.setVisibility(View.GONE);
        }else {
            discountLayout.setVisibility(View.VISIBLE);
        }
        discountText.setText("在线支付立减"+discountValue+"元");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // An empty field leaves amount at zero, so the user gets a prompt instead of an
             // order.
             if(amount>0){
                    Bundle bundle = new Bundle();
                    bundle.putInt("personalOrderHotel", 0);
                    bundle.putString("hotel_id_pay",hotelId);
                    bundle.putString("hotel_name_pay", hotelName);
                    // The discount is sent on as an int even though it arrived as a string, and
                    // hotel_pay carries the amount after the discount.
                    bundle.putInt("hotel_discount_pay", discount);
                    bundle.putLong("hotel_pay", amount);
                    openActivity(HotelPayDetail.class, bundle);
                    // Closing this screen after opening the detail screen keeps it out of the back
                    // stack.
                    finish();
                }else {
                    ToastUtil.showToast("请输入合同金额！",Toast.LENGTH_LONG);
                }
            }
        });

    }
    @Override
    public void releaseMemory() {

    }

    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            currencyLabel.setText("￥");
            if(moneyEdit.getText().toString() != null && moneyEdit.getText().toString().length() != 0){
                amount = Long.valueOf(moneyEdit.getText().toString());
            }else {
                amount = 0;
            }
            // With a discount of 20, typing 500 shows a total of ￥500 and a payment of ￥480, and
            // stores 480. Typing 15 shows ￥15 in both places and stores 15, because the discount
            // applies only when the amount is larger than it.
            if(amount > discount) {
                totalAmountText.setText("￥"+amount);
                payAmountText.setText("￥" + (amount - discount));
                amount = amount - discount;
            }else {
                totalAmountText.setText("￥"+amount);
                payAmountText.setText("￥" + amount);
            }
        }
};
}
